/*
 * Client-side proxy that writes setOverride's two strings and the callback binder into a parcel
 * and sends it as one-way transaction code 1 over the wrapped binder.
 */
package billing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BillingOverrideServiceProxy extends BinderProxy
  implements BillingOverrideService
{
  public BillingOverrideServiceProxy(IBinder paramIBinder)
  {
    // obtainData writes this descriptor as the interface token at the start of each outgoing
    // parcel.
    super(paramIBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
  }

  public final void setOverride(String paramString1, String paramString2, BillingOverrideCallback paramBillingOverrideCallback)
    throws RemoteException
  {
    Parcel localParcel = obtainData();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    int i = ParcelUtil.CODE;
    localParcel.writeStrongBinder((IBinder)paramBillingOverrideCallback);
    // One-way call: it does not wait for a reply, and transactOneWay recycles the parcel
    // afterward.
    transactOneWay(1, localParcel);
  }
}
