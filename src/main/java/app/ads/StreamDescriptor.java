/*
 * Holder that describes an input stream together with a length and three boolean flags. Its fields
 * are set through create or the constructor and read through getters. It keeps the stream
 * reference, not the content, so reading through getStream consumes bytes for every holder of the
 * same descriptor.
 */
package app.ads;

import java.io.InputStream;

public final class StreamDescriptor {
    /**
     * Same as the constructor, with the same order of arguments: the length comes before flagC.
     */
    public static StreamDescriptor create(InputStream inputStream, boolean flagA, boolean flagB, long length, boolean flagC) {
        return new StreamDescriptor(inputStream, flagA, flagB, length, flagC);
    }

    public final boolean flagC;
    public final boolean flagA;
    public final boolean flagB;
    public final long length;
    public final InputStream stream;

    public StreamDescriptor(InputStream inputStream, boolean flagA, boolean flagB, long length, boolean flagC) {
        this.stream = inputStream;
        this.flagA = flagA;
        this.flagB = flagB;
        this.length = length;
        this.flagC = flagC;
    }

    public final InputStream getStream() {
        return this.stream;
    }

    public final boolean isFlagA() {
        return this.flagA;
    }

    public final boolean isFlagB() {
        return this.flagB;
    }

    public final long getLength() {
        return this.length;
    }

    public final boolean isFlagC() {
        return this.flagC;
    }
}
