/*
 * Abstract description of an ad overlay host, exposing the ad unit id, activity, title, ad video
 * and overlay info that an overlay needs. createDefault is the entry point for building one.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.qbxsdq_2;

import video.AdVideo;

public abstract class AdOverlayHost {

    public abstract String getAdUnitId();

    public abstract Activity getActivity();

    public abstract String getTitle();

    public abstract AdVideo getAdVideo();

    public abstract qbxsdq_2 getOverlayInfo();

    /**
     * Returns a new DefaultOverlayBuilder on each call, so no builder state is shared between
     * callers.
     */
    public static OverlayBuilder createDefault() {
        return new DefaultOverlayBuilder();
    }
}
