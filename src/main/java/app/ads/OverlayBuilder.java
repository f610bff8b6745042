/*
 * Abstract builder for an AdOverlayHost: each setter supplies one part, such as the activity,
 * request id, ad unit or overlay, and returns a builder for chaining before build.
 */
package app.ads;

import android.app.Activity;

public abstract class OverlayBuilder {
    public abstract OverlayBuilder setOverlayHandle(ui.OverlayHandle overlayHandle) ;

    public abstract AdOverlayHost build();

    public abstract OverlayBuilder setActivity(Activity activity) ;

    public abstract OverlayBuilder setRequestId(String str) ;

    public abstract OverlayBuilder setOverlay(com.google.android.gms.ads.internal.overlay.qbxsdq_2 overlay) ;

    public abstract OverlayBuilder setAdUnit(String str) ;
}
