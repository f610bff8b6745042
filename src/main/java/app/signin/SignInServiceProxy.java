/*
 * Client-side binder proxy for the sign-in service. Each request writes the callback object and
 * then the options into a request parcel, sends it with transact, and recycles the parcel that
 * transact returns. signIn uses code 102 and revokeAccessAsync uses code 103.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.collect.ParcelUtils;
import app.collect.RemoteInterfaceProxy;

public final class SignInServiceProxy extends RemoteInterfaceProxy {
    
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void signIn(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeObjectWrapper(parcel, (IInterface)callback);
        ParcelUtils.writeParcelable(parcel, options);
        transact(102, parcel).recycle();
    }

    public final void revokeAccessAsync(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeObjectWrapper(parcel, (IInterface)callback);
        ParcelUtils.writeParcelable(parcel, options);
        transact(103, parcel).recycle();
    }
}
