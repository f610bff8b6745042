/*
 * Ad manager in which nearly every operation is inert. Queries report not ready and not loading
 * and return null, except getAdMetadata, which returns an empty Bundle. Every setter except
 * setAdListener discards its argument, and load, show and lifecycle calls do nothing. The one
 * piece of kept state is the listener from setAdListener, readable through the static
 * getAdListener. The only active path is handleOutdatedPlayServices, which logs that Google Play
 * services is missing or outdated and posts a FallbackRunnable built from this manager onto
 * Threads.handler.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import app.ads.AdLog;
import app.ads.AdMetadataListener;
import app.ads.AdServiceCallback;
import app.ads.AdShowRequest;
import app.ads.DisplayWrapper;
import app.ads.OnPaidEventListener;
import app.ads.Threads;
import app.wrapper.ObjectWrapper2;

public final class NoOpAdManager extends AdManagerBase {
    /**
     * Within this class, only setAdListener writes this field, and it stays null until that call.
     */
    public AdListener adListener;

    /**
     * Static read of the listener field. It returns null if setAdListener has not run.
     */
    public static AdListener getAdListener(NoOpAdManager manager) {
        return manager.adListener;
    }

    @Override
    public final boolean isReady() {
        // Reports false unconditionally, consistent with loadAd doing nothing.
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final String getMediationAdapterName() {
        return null;
    }

    @Override
    public final zzq getAdSize() {
        return null;
    }

    @Override
    public final void setAdSizeOptions(zzq adSize) {
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void setAdMobCallback(zzdu callback) {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) {
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener listener) {
    }

    @Override
    public final void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    @Override
    public final void setAppEventListener(AppEventListener listener) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) {
    }

    @Override
    public final AdListener getCurrentAdListener() {
        return null;
    }

    @Override
    public final Bundle getAdMetadata() {
        // Returns a fresh empty Bundle on every call instead of null, so callers can read keys
        // without a null check. Writes to it are not kept.
        return new Bundle();
    }

    @Override
    public final void showAd(AdShowRequest request, String title) {
    }

    @Override
    public final void setOnCustomRenderedAdListener(CustomRenderedAdListener listener) {
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final void setUserId(String userId) {
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        return null;
    }

    @Override
    public final void setMediationTag(String tag) {
    }

    @Override
    public final void setCorrelator(Correlator correlator) {
    }

    @Override
    public final void loadAd(zzl adRequest, AdRequestOptions options) {
    }

    @Override
    public final boolean handleOutdatedPlayServices(zzl adRequest) {
        AdLog.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The runnable is posted, not run inline, so it executes after this method has already
        // returned false.
        Threads.handler.post(new FallbackRunnable(this));
        return false;
    }

    @Override
    public final void setContext(ObjectWrapper2 wrapper) {
    }

    @Override
    public final void setVideoControllerListener(VideoControllerListener listener) {
    }

    @Override
    public final void setDisplayWrapper(DisplayWrapper wrapper) {
    }

    @Override
    public final ObjectWrapper2 getWrappedAdListener() {
        return null;
    }

    @Override
    public final void setRequestCallback(zzfl callback) {
    }

    @Override
    public final void setAdSize(zzw adSize) {
    }

    @Override
    public final void setAdInspectorListener(AdServiceCallback callback) {
    }

    @Override
    public final void setPlacementListener(PlacementListener listener) {
    }

    @Override
    public final void setEventCallback(EventCallback callback) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final String getAdapterClassName() {
        return null;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void destroy() {
    }
}
