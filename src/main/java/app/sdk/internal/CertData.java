package app.sdk.internal;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper2;

/**
 * Binder interface for fetching a certificate wrapper and its version.
 */
public interface CertData extends IInterface {
    ObjectWrapper2 getCertificate() throws RemoteException;

    int getCertVersion() throws RemoteException;
}
