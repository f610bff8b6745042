/*
 * Client proxy for the setting-manager creator descriptor, whose single call asks the remote side
 * to build a setting-manager binder.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.BinderProxy;
import ads.ParcelHelper;
import wrapper.ObjectWrapper2;

public final class MobileAdsSettingManagerProxy extends BinderProxy {
   public MobileAdsSettingManagerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
   }

   /**
    * Sends the context wrapper as a strong interface and then a fixed integer as code 1, reads the
    * returned binder, and recycles the reply before returning it.
    */
   public final IBinder createSettingManager(ObjectWrapper2 context, int versionCode) {
      Parcel data = this.obtainData();
      ParcelHelper.writeStrongInterface(data, context);
      data.writeInt(232400000);
      Parcel reply = this.transactForReply(1, data);
      IBinder binder = reply.readStrongBinder();
      reply.recycle();
      return binder;
   }
}
