/*
 * Declares a binder interface that exposes a certificate as an IObjectWrapper and an integer
 * certificate version.
 */
package app.sdk.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {
    IObjectWrapper getCertificate() throws RemoteException;

    int getCertVersion() throws RemoteException;
}
