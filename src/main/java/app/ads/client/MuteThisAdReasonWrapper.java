/*
 * Holds an IMuteThisAdReason and reads its description once in the constructor, so toString
 * returns that stored text and makes no later call on the reason.
 */
package app.ads.client;

import android.os.RemoteException;

import app.ads.AdLog;

public final class MuteThisAdReasonWrapper {
   public final String description;
   public final IMuteThisAdReason reason;

   public MuteThisAdReasonWrapper(IMuteThisAdReason reason) {
      this.reason = reason;
      String text;
      try {
         // getDescription declares no RemoteException; this keeps the catch below legal
         if (false) {
            throw (RemoteException) null;
         }
         text = reason.getDescription();
      } catch (RemoteException e) {
         AdLog.error("", e);
         text = null;
      }
      this.description = text;
   }

   @Override
   public final String toString() {
      return this.description;
   }
}
