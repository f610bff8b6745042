/*
 * Client-side binder proxy for the IAdLoader descriptor: loadAd writes the request parcelable into
 * a fresh data parcel and sends it as transaction code 1, reading no reply value.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads.BinderProxy;
import ads.ParcelHelper;

public final class AdLoaderProxy extends BinderProxy implements IAdLoader {
   public AdLoaderProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdLoader");
   }

   @Override
   public final void loadAd(zzl adRequest) {
      Parcel data = this.obtainData();
      ParcelHelper.writeParcelable(data, adRequest);
      super.transactVoid(1, data);
   }
}
