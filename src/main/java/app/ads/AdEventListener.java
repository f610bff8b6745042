/*
 * Maps many ad callback interfaces onto one AdStateTracker. Each callback that reacts forwards to
 * a single handler method on the tracker, and the remaining callbacks are empty no-ops. The
 * request callback is read only when signals arrive, so its result must be ready by then.
 * requestAd and getAdUrl let callers reach the tracker directly through this object.
 */
package app.ads;

import adsettings.AdClickListener;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzbue;
import common.RequestCallback;

public final class AdEventListener implements LoadListener, AdClickListener, AdListener, SimpleAction, VideoEventListener, AdLifecycleListener {
    /**
     * Supplies the value handed to the tracker in onSignalsReady, in place of the holder argument
     * that callback receives.
     */
    public final RequestCallback adRequestCallback;
    public final AdStateTracker adController;

    public AdEventListener(RequestCallback requestCallback, AdStateTracker controller) {
        this.adRequestCallback = requestCallback;
        this.adController = controller;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onRewardVerified(zzbue reward) {
    }

    @Override
    public void run() {
        this.adController.handleRun();
    }

    @Override
    public void onAdStarted() {
        this.adController.handleAdStarted();
    }

    @Override
    public void onVideoMuted(boolean z) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.internal.ads.tys_2 error) {
        // The error object is not passed on; the tracker only learns that loading failed.
        this.adController.handleLoadFailure();
    }

    @Override
    public void onAdVisibilityChanged() {
        // Any visibility change marks the tracker visible; no path in this class sets it back to
        // false.
        this.adController.setVisible(true);
    }

    @Override
    public void onSignalsReady(AdResponseHolder2 holder) {
        this.adController.handleSignals(this.adRequestCallback.getResult());
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onAdSkipped(com.google.android.gms.internal.ads.tys_2 error) {

    }

    @Override
    public void onAdCompleted() {

    }

    @Override
    public void onAdClicked() {
        this.adController.handleClick();
    }

    public void requestAd(zzl request) {
        this.adController.handleRequest(request);
    }

    public String getAdUrl() {
        return this.adController.getAdUrl();
    }

    @Override
    public void onAdMetadata(RequestInfo requestInfo, String str, String str2) {
    }

    @Override
    public void onAdDismissed(com.google.android.gms.internal.ads.tys_2 error) {
        this.adController.handleDismiss();
    }

    @Override
    public void onPlaybackChanged(boolean z) {
    }
}
