/*
 * Receiving side of the IRevocationService binder interface. Incoming transactions are mapped onto
 * the abstract signOut and revokeAccess methods that subclasses supply.
 */
package app.signin;

import android.os.Parcel;

import app.collect.InterfaceStub;

public abstract class RevocationServiceStub extends InterfaceStub implements IRevocationService {
    
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @java.lang.Override()
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        boolean handled = false;
        // Code 1 calls signOut and code 2 calls revokeAccess. Neither reads arguments from data or
        // writes to reply, and any other code returns false.
        if(code != 1) {
            if(code != 2) {
                handled = false;
            }
            else {
                this.revokeAccess();
                handled = true;
            }
        }
        else {
            this.signOut();
            handled = true;
        }

        return handled;
    }
}
