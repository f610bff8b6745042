/*
 * Binder interface for two requests with no arguments: sign out and revoke access.
 */
package app.signin;

import android.os.IInterface;

public abstract interface IRevocationService extends IInterface {
    
    public abstract void revokeAccess();
    
    public abstract void signOut();
}
