/*
 * Receives the revoke reply from the sign-in service and hands its Status to the RevokeApiMethod
 * that sent the request. Other replies keep the base class's throwing defaults.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public final class RevokeStatusCallback extends SignInCallbacksBase {
    
    public final RevokeApiMethod revokeMethod;
    
    @Override
    public final void onRevoke(Status status) {
        this.revokeMethod.O0(status);
    }
    
    public RevokeStatusCallback(RevokeApiMethod revokeMethod) {
        super();
        this.revokeMethod = revokeMethod;
    }
}
