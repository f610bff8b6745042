/*
 * Binder callback interface with a single mute-this-ad notification.
 */
package app.ads.client;

import android.os.IInterface;

public interface IMuteThisAdListener extends IInterface {
   void onMuteThisAd();
}
