/*
 * Describes a closeable byte channel with a movable position, region mapping and a size.
 */
package app.ads;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface MappedBuffer extends Closeable {
    ByteBuffer mapRegion(long offset, long length);

    long size();

    int write(ByteBuffer src);

    long getPosition();

    void setPosition(long position);
}
