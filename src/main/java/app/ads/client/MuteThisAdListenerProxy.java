/*
 * Client proxy for the mute-this-ad listener; onMuteThisAd sends transaction code 1 with an empty
 * data parcel and expects no result.
 */
package app.ads.client;

import android.os.IBinder;

import app.ads.BinderProxy;

public final class MuteThisAdListenerProxy extends BinderProxy implements IMuteThisAdListener {
   public MuteThisAdListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
   }

   @Override
   public final void onMuteThisAd() {
      super.transactVoid(1, this.obtainData());
   }
}
