/*
 * Receives ad lifecycle, load, reward and video callbacks and fans each one out to listeners kept
 * in separate AtomicReference slots. Setters fill the slots, and every callback hands a slot,
 * together with a lambda or notifier object, to SafeListenerCaller.notifyListener. A callback
 * reaches only the slots listed in its method, in the order written. For example, onAdImpression
 * notifies the interstitial slot, then the video slot, then the interstitial slot again for
 * onAdShown. Only onAdOpened touches shared state outside the slots, by calling recordOpen on the
 * request handler first.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import app.ads.client.EventCallback;
import ads.rewarded.AdListener;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Aggregates multiple ad listeners and routes ad callbacks to them.
 */
public final class AdListenerHub
        implements AdListener, LoadListener, ReportingSink, AdOpenedListener, AdClosedListener,
        AdImpressionListener, ChainedAdListener, SwipeGestureListener {
    /**
     * Used only by onAdOpened, which calls recordOpen before any listener runs.
     */
    public final AdRequestConfig requestHandler;
    /**
     * Each slot holds at most one listener, and its setter replaces the previous one; callbacks
     * pass the reference itself rather than its value, so a later setter call affects only later
     * callbacks.
     */
    public final AtomicReference adListener = new AtomicReference();
    public final AtomicReference rewardListener = new AtomicReference();
    public final AtomicReference interstitialListener = new AtomicReference();
    public final AtomicReference videoListener = new AtomicReference();
    public final AtomicReference onPaidEventListener = new AtomicReference();
    public final AtomicReference appEventListener = new AtomicReference();
    public final AtomicReference fullScreenCallback = new AtomicReference();

    public AdListenerHub(AdRequestConfig requestHandler) {
        this.requestHandler = requestHandler;
    }

    @Override
    public final void setNext(ChainedAdListener next) {
        throw null;
    }

    @Override
    public final void onAdClicked() {
        SafeListenerCaller.notifyListener(adListener, item -> ((AdListener) item).onAdClicked());
    }

    @Override
    public final void onAdClosed() {
        // A closed ad reaches only the rewarded and video listeners; the interstitial slot is not
        // notified here.
        SafeListenerCaller.notifyListener(rewardListener, item -> ((RewardedAdListener) item).onAdClosed());
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onAdClosed());
    }

    @Override
    public final void onAdImpression() {
        SafeListenerCaller.notifyListener(interstitialListener, item -> ((InterstitialAdListener) item).onAdImpression());
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onAdImpression());
        // The interstitial listener sees onAdImpression before onAdShown, with the video listener
        // notified between the two calls.
        SafeListenerCaller.notifyListener(interstitialListener, item -> ((InterstitialAdListener) item).onAdShown());
    }

    @Override
    public final void onAdOpened() {
        // The open is recorded even when every listener slot is empty, because recordOpen runs
        // before any dispatch.
        requestHandler.recordOpen();
        SafeListenerCaller.notifyListener(interstitialListener, item -> ((InterstitialAdListener) item).onAdOpened());
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onAdOpened());
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        SafeListenerCaller.notifyListener(interstitialListener, item -> ((InterstitialAdListener) item).onAdSwipeGestureClicked());
    }

    @Override
    public final void onResponseReceived(zzs response) {
        SafeListenerCaller.notifyListener(fullScreenCallback, new FullScreenCallbackNotifier(response));
    }

    @Override
    public final void onAdFailedToShow(zze error) {
        // The interstitial listener is notified twice for one failure, first by
        // InterstitialFailureNotifier and then by InterstitialErrorNotifier, both built from the
        // same error.
        SafeListenerCaller.notifyListener(interstitialListener, new InterstitialFailureNotifier(error));
        SafeListenerCaller.notifyListener(interstitialListener, new InterstitialErrorNotifier(error));
    }

    @Override
    public final void onSwipeGestureEnded() {
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        // The int read from error.O is shared by the two code-only notifiers, while the rewarded
        // slot also receives a notifier built from the whole error.
        int code = error.O;
        SafeListenerCaller.notifyListener(rewardListener, new RewardedFailureNotifier(error));
        SafeListenerCaller.notifyListener(rewardListener, new RewardedErrorCodeNotifier(code));
        SafeListenerCaller.notifyListener(videoListener, new VideoErrorCodeNotifier(code));
    }

    @Override
    public final void onRewardReceived(RequestInfo request, String content, String title) {
        // A reward goes to four slots in this order; the paid-event and app-event notifiers also
        // receive content and title, while the interstitial and video notifiers get only the
        // request.
        SafeListenerCaller.notifyListener(interstitialListener, new InterstitialRewardNotifier(request));
        SafeListenerCaller.notifyListener(onPaidEventListener, new PaidEventNotifier(request, content, title));
        SafeListenerCaller.notifyListener(videoListener, new VideoRewardNotifier(request));
        SafeListenerCaller.notifyListener(appEventListener, new AppEventNotifier(request, content, title));
    }

    @Override
    public final void onAdLeftApplication() {
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onAdLeftApplication());
    }

    @Override
    public final void onVideoStarted() {
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onVideoStarted());
    }

    @Override
    public final void onVideoCompleted() {
        SafeListenerCaller.notifyListener(videoListener, item -> ((VideoAdListener) item).onVideoCompleted());
    }

    public final void setInterstitial(InterstitialAdListener callback) {
        interstitialListener.set(callback);
    }

    public final void setAdListener(AdListener listener) {
        adListener.set(listener);
    }

    public final void setAppEventListener(AppEventListener listener) {
        appEventListener.set(listener);
    }

    public final void setRewardListener(RewardedAdListener listener) {
        rewardListener.set(listener);
    }

    public final void setFullScreenCallback(EventCallback callback) {
        fullScreenCallback.set(callback);
    }

    public final void setVideoListener(VideoAdListener listener) {
        videoListener.set(listener);
    }

    public final void setOnPaidEventListener(PaidEventListener listener) {
        onPaidEventListener.set(listener);
    }
}
