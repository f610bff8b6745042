/*
 * Closeable base whose static factory returns a new DefaultResource on each call.
 */
package app.ads;

import java.io.Closeable;

public abstract class ClosableResource implements Closeable {
    public static DefaultResource create() {
        return new DefaultResource();
    }
}
