/*
 * Shows a full-screen ad overlay. launchOverlay gets the ad session from its task and marks the
 * web view as loading. It builds overlay parameters from the video controller and ad config, picks
 * a screen orientation, and passes one AdOverlayInfoParcel to AdOverlayStarter. All inputs are
 * final fields set in the constructor, so repeated calls reuse the same web view, config and
 * controllers.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.zzbzx;

import android.content.Context;

import overlay.AdOverlayStarter;
import services.AdServices;

public final class OverlayLauncher implements AdShowHandler {

    public final zzbzx adResponse;

    public final ListenableTask sessionProvider;

    public final AdConfig adConfig;

    public final AdWebView pauseController;

    public final AdLoaderConfig requestInfo;

    public final boolean overlayEnabled;

    public final VideoController videoController;

    public final SkipConfig skipConfig;

    public OverlayLauncher(zzbzx adResponse, ListenableTask sessionProvider, AdConfig adConfig, AdWebView pauseController, AdLoaderConfig requestInfo, boolean overlayEnabled, VideoController videoController, SkipConfig skipConfig) {
        this.adResponse = adResponse;
        this.sessionProvider = sessionProvider;
        this.adConfig = adConfig;
        this.pauseController = pauseController;
        this.requestInfo = requestInfo;
        this.overlayEnabled = overlayEnabled;
        this.videoController = videoController;
        this.skipConfig = skipConfig;
    }

    @Override
    public final void launchOverlay(boolean overlayFlag, Context context, ShowTimeoutScheduler showTimeoutScheduler) {
        // The session's overlay listener is placed into the parcel below, so the session must be
        // available when the overlay launches.
        AdSession session = (AdSession) FutureUtils.getResult(this.sessionProvider);
        this.pauseController.setLoadingFlag(true);
        // When overlayEnabled is false the video controller is never consulted, and the fixed
        // values true, false and 0.0f are used instead.
        boolean enabled = this.overlayEnabled ? this.videoController.checkEnabled(true) : true;
        boolean active = this.overlayEnabled ? this.videoController.isActive() : false;
        float level = this.overlayEnabled ? this.videoController.getLevel() : 0.0f;
        boolean customClose = this.adConfig.customClose;
        zzj overlayParams = new zzj(enabled, true, active, level, -1, overlayFlag, customClose, false);
        // The show timeout is scheduled before the overlay starts; a null scheduler skips this
        // step and is passed into the parcel as null.
        if (showTimeoutScheduler != null) {
            showTimeoutScheduler.scheduleShowTimeout();
        }
        AdServices.getOverlayHelper();
        OverlayListener overlayListener = session.getOverlayListener();
        AdWebView adWebView = this.pauseController;
        int orientation = this.adConfig.orientation;
        // A configured orientation of -1 is replaced from the request's targeting: targeting 1
        // becomes 7 and targeting 2 becomes 6.
        if (orientation == -1) {
            zzw requestOptions = this.requestInfo.requestOptions;
            if (requestOptions != null) {
                int targetOrientation = requestOptions.O;
                if (targetOrientation == 1) {
                    orientation = 7;
                } else if (targetOrientation == 2) {
                    orientation = 6;
                } else {
                    // This branch re-reads the configured value, which was -1 when checked above,
                    // so the parcel receives -1.
                    AdLog.error("Error setting app open orientation; no targeting orientation available.");
                    orientation = this.adConfig.orientation;
                }
            } else {
                AdLog.error("Error setting app open orientation; no targeting orientation available.");
                orientation = this.adConfig.orientation;
            }
        }
        zzbzx versionInfo = this.adResponse;
        AdConfig config = this.adConfig;
        String overlayUrl = config.overlayUrl;
        AdResponse adResponse = config.response;
        // The skip config is passed only when the config enables skipping; otherwise the parcel
        // gets null in that position.
        AdOverlayStarter.launch(context, new AdOverlayInfoParcel(null, overlayListener, null, adWebView, orientation, versionInfo, overlayUrl, overlayParams, adResponse.adBaseUrl, adResponse.adHtml, this.requestInfo.adUnitId, showTimeoutScheduler, config.skipEnabled ? this.skipConfig : null), true);
    }
}
