/*
 * Binder interface describing one mute reason by description and name.
 */
package app.ads.client;

import android.os.IInterface;

public interface IMuteThisAdReason extends IInterface {
   String getDescription();

   String getReasonName();
}
