/*
 * Server side of the mute-reason interface: codes 1 and 2 return the subclass's description and
 * reason name as strings. asInterface turns a binder into an IMuteThisAdReason, either the local
 * object or a MuteThisAdReasonProxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.BinderStub;

public abstract class MuteThisAdReasonStub extends BinderStub implements IMuteThisAdReason {
   public MuteThisAdReasonStub() {
      super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
   }

   /**
    * A null binder gives null, a binder whose local interface is already an IMuteThisAdReason
    * gives that object, and anything else is wrapped in a proxy.
    */
   public static IMuteThisAdReason asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface reason = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
         return reason instanceof IMuteThisAdReason ? (IMuteThisAdReason)reason : new MuteThisAdReasonProxy(binder);
      }
   }

   @Override
   public final boolean handleTransaction(int code, Parcel rawData, Parcel rawReplyData, int flags) {
      // Each reply is the no-exception header and then one string, which may be null; other codes
      // return false.
      switch (code) {
         case 1:
            String description = this.getDescription();
            rawReplyData.writeNoException();
            rawReplyData.writeString(description);
            return true;
         case 2:
            String reasonName = this.getReasonName();
            rawReplyData.writeNoException();
            rawReplyData.writeString(reasonName);
            return true;
         default:
            return false;
      }
   }
}
