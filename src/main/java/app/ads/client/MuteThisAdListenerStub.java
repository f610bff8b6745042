/*
 * Server side of the mute-this-ad listener: incoming code 1 runs the subclass's onMuteThisAd, and
 * asInterface turns a received binder into a listener, either the local object or a
 * MuteThisAdListenerProxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.BinderStub;

public abstract class MuteThisAdListenerStub extends BinderStub implements IMuteThisAdListener {
   /**
    * Returns null for a null binder and the object itself when the binder's local interface is
    * already an IMuteThisAdListener; otherwise it wraps the binder in a proxy.
    */
   public static IMuteThisAdListener asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface listener = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
         return listener instanceof IMuteThisAdListener ? (IMuteThisAdListener)listener : new MuteThisAdListenerProxy(binder);
      }
   }

   protected MuteThisAdListenerStub() {
      super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Code 1, the proxy's onMuteThisAd, carries no arguments and returns nothing.
      if (code != 1) {
         return false;
      }
      this.onMuteThisAd();
      reply.writeNoException();
      return true;
   }
}
