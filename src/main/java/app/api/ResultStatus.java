/*
 * Holds an immutable pair of a non-null ConnectionResult and a separate int error code, which
 * ConnectionResolver reads.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

public final class ResultStatus {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ResultStatus(ConnectionResult connectionResult,
                        int errorCode) {
        // A null connection result fails here at construction, rather than later when a resolver
        // reads it.
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
