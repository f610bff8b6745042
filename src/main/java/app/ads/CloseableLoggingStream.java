/*
 * Pushback stream with a one-byte buffer that, on close, releases the owner's resource through
 * StreamHelper before closing the wrapped stream.
 */
package app.ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class CloseableLoggingStream extends PushbackInputStream {
    public final StreamOwner owner;

    public CloseableLoggingStream(StreamOwner streamOwner, InputStream inputStream, int i) {
        super(inputStream, 1);
        this.owner = streamOwner;
    }

    @Override
    public final synchronized void close() throws IOException {
        StreamHelper.release(this.owner.resource);
        super.close();
    }
}
