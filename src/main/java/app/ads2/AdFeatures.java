/*
 * Declares one versioned Play services Feature and exposes it in a one-element feature array.
 */
package app.ads2;

import com.google.android.gms.common.Feature;

public abstract class AdFeatures {
    public static final Feature ADDITIONAL_VIDEO_CSI = new Feature("additional_video_csi", 1L);
    public static final Feature[] FEATURES = {ADDITIONAL_VIDEO_CSI};
}
