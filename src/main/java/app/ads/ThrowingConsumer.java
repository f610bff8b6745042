/*
 * Single stateless callback that passes every value it receives to ErrorHelper.rethrow.
 */
package app.ads;

import app.support.ErrorHelper;

public final class ThrowingConsumer implements RemoteCallback {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    @Override
    public final void accept(Object obj) {
        ErrorHelper.rethrow(obj);
        // If rethrow returns, throwing null raises a NullPointerException, so accept never
        // completes normally.
        throw null;
    }
}
