package app.sdk.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The certificate checks of Google Play services, called across the binder.
 */
public interface CertificateService extends IInterface {
    /**
     * Every call goes across the binder, so each one can throw RemoteException when the remote
     * process dies.
     */
    zzq getCertificateInfo(zzo request) throws RemoteException;

    boolean isCertificateValid() throws RemoteException;

    boolean verifyCertificate(zzs request, IObjectWrapper certificate) throws RemoteException;

    zzq getCertificateDetails(zzo request) throws RemoteException;
}
