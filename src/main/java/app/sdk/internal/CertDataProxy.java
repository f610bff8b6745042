/*
 * Client side of the certificate interface. Each method sends a transaction with code 1 or 2 under
 * the same descriptor CertDataStub uses, reads the single result from the reply and then recycles
 * the reply.
 */
package app.sdk.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.collect.RemoteInterfaceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CertDataProxy extends RemoteInterfaceProxy implements CertData {
    public CertDataProxy(IBinder binder) { super(binder, "com.google.android.gms.common.internal.ICertData"); }

    @Override
    public final IObjectWrapper getCertificate() throws RemoteException {
        Parcel parcel = transact(1, createRequestParcel());
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The reply parcel goes back to the pool here, so the wrapper must be read before this
        // line.
        parcel.recycle();
        return asInterface;
    }

    @Override
    public final int getCertVersion() throws RemoteException {
        Parcel parcel = transact(2, createRequestParcel());
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }
}
