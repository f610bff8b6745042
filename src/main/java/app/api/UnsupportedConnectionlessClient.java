/*
 * Wraps a GoogleApi as a GoogleApiClient, supplying that client's looper and sending enqueued
 * calls through it.
 */
package app.api;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiMethodImpl;

public final class UnsupportedConnectionlessClient extends UnsupportedMethodException {
    public final GoogleApi client;

    public UnsupportedConnectionlessClient(GoogleApi client) {
        super("Method is not supported by connectionless client. APIs "
                + "supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return client.getLooper();
    }

    @Override
    public final ApiMethodImpl enqueue(
            ApiMethodImpl call) {
        // Enqueued calls go through the wrapped client's doRead, and its return value is handed
        // back to the caller.
        return client.doRead(call);
    }
}
