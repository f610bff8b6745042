package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import binder.BaseProxy;
import binder.ParcelHelper;

/**
 * Client-side proxy that sends sign-in requests to the remote ISignInService.
 */
public final class SignInServiceProxy extends BaseProxy {
    
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void signIn(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        // The callback binder is written before the options. The service reads them in that order.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeBinder(parcel, (IInterface)callback);
        ParcelHelper.writeParcelable(parcel, options);
        // Transaction 102 is the sign-in request.
        sendTransaction(102, parcel);
    }

    public final void revokeAccessAsync(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeBinder(parcel, (IInterface)callback);
        ParcelHelper.writeParcelable(parcel, options);
        // Transaction 103 is revoke-access. The callback receives the result on its onRevoke path.
        sendTransaction(103, parcel);
    }
}
