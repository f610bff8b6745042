/*
 * Client-side Binder proxy for a remote certificate-checking service. Each method packs its
 * arguments into a request parcel and sends it under a fixed transaction code through the
 * inherited transact. It then reads one typed result from the reply and recycles the reply. The
 * four calls share no state beyond what the superclass holds, so they may be called in any order.
 */
package app.sdk.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.collect.ParcelUtils;
import app.collect.RemoteInterfaceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public final class CertificateServiceProxy extends RemoteInterfaceProxy implements CertificateService {
	public CertificateServiceProxy(IBinder binder) {
	    // The descriptor names the remote interface that these transactions are addressed to.
	    super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
	}
	
	@Override
	public final zzq getCertificateInfo(zzo zzo)
	  throws RemoteException
	{
	    Parcel request = createRequestParcel();
	    ParcelUtils.writeParcelable(request, zzo);
	    // Each transaction code selects one remote operation, so codes 5 to 8 must stay paired
	    // with their methods on the service side.
	    Parcel reply = transact(6, request);
	    zzq result = (zzq)ParcelUtils.readParcelable(reply, zzq.CREATOR);
	    // The reply is recycled only after the result has been read out of it, so any read placed
	    // after this line would use a released parcel.
	    reply.recycle();
	    return result;
	}
	
	@Override
	public final boolean isCertificateValid()
			  throws RemoteException  {
	    Parcel reply = transact(7, createRequestParcel());
	    boolean result = ParcelUtils.readBoolean(reply);
	    reply.recycle();
	    return result;
	}
	
	@Override
	public final boolean verifyCertificate(zzs zzs, IObjectWrapper objectWrapper2)
	  throws RemoteException  {
	    Parcel request = createRequestParcel();
	    ParcelUtils.writeParcelable(request, zzs);
	    ParcelUtils.writeObjectWrapper(request, objectWrapper2);
	    Parcel reply = transact(5, request);
	    boolean result = ParcelUtils.readBoolean(reply);
	    reply.recycle();
	    return result;
	}
	
	@Override
	public final zzq getCertificateDetails(zzo zzo)
	  throws RemoteException  {
	    Parcel request = createRequestParcel();
	    ParcelUtils.writeParcelable(request, zzo);
	    Parcel reply = transact(8, request);
	    zzq result = (zzq)ParcelUtils.readParcelable(reply, zzq.CREATOR);
	    reply.recycle();
	    return result;
	}
}
