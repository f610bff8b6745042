/*
 * Receiving side of the certificate interface. asInterface hands back the local implementation
 * when the binder lives in this process and a CertDataProxy otherwise, while dispatchTransaction
 * routes codes 1 and 2 to the two abstract getters.
 */
package app.sdk.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.collect.InterfaceStub;
import app.collect.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends InterfaceStub implements CertData {
    public CertDataStub() { super("com.google.android.gms.common.internal.ICertData"); }

    public static CertData asInterface(IBinder binder) {
        // This is the same descriptor string as the constructor and the proxy use; if it differed,
        // in-process calls would also go through a proxy.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (iInterface instanceof CertData) {
            return (CertData) iInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            IObjectWrapper cert = getCertificate();
            reply.writeNoException();
            ParcelUtils.writeObjectWrapper(reply, cert);
            return true;
        }
        if (code == 2) {
            int version = getCertVersion();
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
        // Any other code returns false without touching the reply.
        return false;
    }
}
