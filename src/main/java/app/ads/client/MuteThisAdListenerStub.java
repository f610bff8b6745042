package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.BinderStub;

/**
 * Base for receiving mute callbacks; asInterface turns a raw binder into a usable listener.
 */
public abstract class MuteThisAdListenerStub extends BinderStub implements IMuteThisAdListener {
   public static IMuteThisAdListener asInterface(IBinder binder) {
      // Null in, null out, so callers may pass an absent listener.
      if (binder == null) {
         return null;
      } else {
         IInterface listener = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
         return listener instanceof IMuteThisAdListener ? (IMuteThisAdListener)listener : new MuteThisAdListenerProxy(binder);
      }
   }

   protected MuteThisAdListenerStub() {
      super(null);
   }
}
