/*
 * Base for listener holders that turn a status code and optional extras into a state change on the
 * client and an error report through onError.
 */
package app.sdk.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ResponseHandler extends ListenerHolder {
    public final BaseClient client;
    public final Bundle extras;
    public final int statusCode;

    public ResponseHandler(BaseClient client, int statusCode, Bundle extras) {
        super(client, Boolean.TRUE);
        this.client = client;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public abstract boolean canResolve();

    public abstract void onError(ConnectionResult connectionResult);

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(Object object) {
        // Status 0 stops here when canResolve() returns true; otherwise the client drops to state
        // 1 and reports code 8 with no intent.
        if (this.statusCode == 0) {
            if (this.canResolve()) {
                return;
            }
            BaseClient.setStateWithoutService(this.client, 1, null);
            this.onError(new ConnectionResult(8, null));
            return;
        }
        // Any nonzero status also drops the client to state 1. Example: status 6 with a
        // PendingIntent under the pendingIntent key reports ConnectionResult(6, thatIntent); with
        // null extras the intent is null.
        BaseClient.setStateWithoutService(this.client, 1, null);
        PendingIntent pendingIntent = this.extras != null ? (PendingIntent) extras.getParcelable("pendingIntent") : null;
        this.onError(new ConnectionResult(this.statusCode, pendingIntent));
    }

}
