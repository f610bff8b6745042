package app.api;

import android.os.Bundle;

/**
 * Callbacks for a connection and its suspension.
 */
public interface ConnectionCallbacks {
    /**
     * The bundle may carry connection hints; the cause is an integer code.
     */
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
