/*
 * Runnable that records the given view on the AdEvent as a non-visible obstruction named Ad
 * overlay. It does so only when the overlay-check flag is on and overlay tracking is active.
 */
package app.ads;

import android.view.View;

import adsettings.FlagStore;
import com.google.android.gms.internal.ads.zzfhc;

public final class OverlayCheckTask implements Runnable {
    public final AdEvent overlayChecker;
    public final View overlayView;

    public OverlayCheckTask(AdEvent actionListener, View overlayView) {
        this.overlayChecker = actionListener;
        this.overlayView = overlayView;
    }

    @Override
    public void run() {
        AdEvent actionListener = this.overlayChecker;
        View view = this.overlayView;
        ConfigFlag flag = AdConstants.AD_OVERLAY_CHECK;
        // Both conditions are read when the task runs, not when it is built, so changes made
        // between scheduling and running take effect.
        if (!((Boolean) FlagStore.getInstance().getValue(flag)).booleanValue() || !OverlayTracking.isActive()) {
            return;
        }
        actionListener.registerObstruction(view, zzfhc.NOT_VISIBLE, "Ad overlay");
    }
}
