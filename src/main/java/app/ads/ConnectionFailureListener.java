/*
 * Turns any connection failure into a failed settable result carrying a RuntimeException.
 */
package app.ads;

import app.sdk.internal.BaseGmsClient;
import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureListener implements BaseGmsClient.OnConnectionFailedListener {
    public final SettableResult failureCallback;

    public ConnectionFailureListener(ConnectionSource connectionSource, SettableResult settableResult) {
        this.failureCallback = settableResult;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Details of the ConnectionResult are not passed on, so every failure carries the same
        // message.
        this.failureCallback.setException(new RuntimeException("Connection failed."));
    }
}
