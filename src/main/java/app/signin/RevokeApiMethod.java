/*
 * Sign-in API call that asks the sign-in service to revoke access. l1 sends the request through
 * the client's SignInServiceProxy with the client's options, and a RevokeStatusCallback routes the
 * reply Status back to this object. O returns the Status it receives, unchanged, as the result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.status.StatusResult;

public final class RevokeApiMethod extends SignInBaseCall {
    
    @Override
    public final StatusResult O(Status status) {
        return status;
    }
    
    @Override
    public final void l1(com.google.android.gms.common.api.qbxsmfdq_2.qbxsdq_2 client) throws RemoteException {
        SignInClient signInClient = (SignInClient)client;
        ((SignInServiceProxy)signInClient.getService()).revokeAccessAsync(new RevokeStatusCallback(this), signInClient.getSignInOptions());
    }
    
    public RevokeApiMethod(GoogleApiClient api) {
        super(api);
    }
}
