/*
 * Binder callback interface through which the sign-in service reports results: an account with a
 * status after sign-in, or a status after sign-out or revoke.
 */
package app.signin;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract interface SignInCallbacks extends IInterface {
    
    public abstract void onSignIn(GoogleSignInAccount account, Status status);
    
    public abstract void onSignOut(Status status);
    
    public abstract void onRevoke(Status status);
}
