/*
 * Receiving side of the sign-in callbacks binder interface. dispatchTransaction decodes
 * transaction codes 101, 102 and 103 into onSignIn, onSignOut and onRevoke. It reads each argument
 * with its CREATOR in the order it was written, and reports unknown codes as unhandled.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.collect.InterfaceStub;
import app.collect.ParcelUtils;

public abstract class SignInCallbacksStub extends InterfaceStub implements SignInCallbacks {
    
    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @java.lang.Override()
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        boolean handled = true;
        switch(code) {
            case 101: {
                // For 101 the account is read before the status; swapping these two reads would
                // misparse the parcel.
                GoogleSignInAccount googleAccount = (GoogleSignInAccount)ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                Status status1 = (Status)ParcelUtils.readParcelable(parcel, Status.CREATOR);
                this.onSignIn(googleAccount, status1);
                break;
            }
            case 102: {
                Status status2 = (Status)ParcelUtils.readParcelable(parcel, Status.CREATOR);
                this.onSignOut(status2);
                break;
            }
            case 103: {
                Status status3 = (Status)ParcelUtils.readParcelable(parcel, Status.CREATOR);
                this.onRevoke(status3);
                break;
            }
            default:
                handled = false;
        }

        // A no-exception marker goes into the reply only for handled codes; unknown codes leave
        // the reply untouched.
        if(handled) {
            reply.writeNoException();
        }
        return handled;
    }
}
