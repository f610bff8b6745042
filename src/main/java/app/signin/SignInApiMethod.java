/*
 * Sign-in API call whose l1 sends a signIn request through the client's SignInServiceProxy. The
 * request carries the client's options and a SignInStatusCallback bound to this object. O returns
 * the Status it receives, unchanged, as the result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.status.StatusResult;

public final class SignInApiMethod extends SignInBaseCall {
    
    @Override
    public final void l1(com.google.android.gms.common.api.qbxsmfdq_2.qbxsdq_2 client) throws RemoteException {
        SignInClient signInClient = (SignInClient)client;
        ((SignInServiceProxy)signInClient.getService()).signIn(new SignInStatusCallback(this), signInClient.getSignInOptions());
    }

    @Override
    public final StatusResult O(Status status) {
        return status;
    }

    public SignInApiMethod(GoogleApiClient api) {
        super(api);
    }
}
