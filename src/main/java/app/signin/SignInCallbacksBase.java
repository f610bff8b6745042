/*
 * Gives every SignInCallbacks method a default that throws UnsupportedOperationException. A
 * subclass overrides only the reply it expects, and any other reply it receives fails with that
 * exception.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksBase extends SignInCallbacksStub {
    
    @Override
    public void onSignOut(Status status) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void onRevoke(Status status) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void onSignIn(GoogleSignInAccount account, Status status) {
        throw new UnsupportedOperationException();
    }
}
