/*
 * Wraps a MediationAdapter so that each public method forwards straight to it, and any Throwable
 * the call raises is rethrown as a zzfan carrying the original as its cause. Context arguments are
 * passed through ObjectWrapper.wrap before the call, and the wrapped view the adapter returns is
 * unwrapped and cast back to View. The wrapper keeps no state besides the adapter, so call order
 * and threading are entirely the adapter's concern.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.ads.client.VideoController;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzfan;

import java.util.List;

import dynamic.ObjectWrapper;

public final class AdsClientWrapper {

    /**
     * Receives every forwarded call; it is set once in the constructor and never reassigned.
     */
    public final MediationAdapter client;

    /**
     * The adapter is stored as given with no null check, so with a null adapter every later call
     * throws zzfan wrapping a NullPointerException.
     */
    public AdsClientWrapper(MediationAdapter client) {
        this.client = client;
    }

    /**
     * Catching Throwable rather than Exception means errors such as OutOfMemoryError also leave
     * here as zzfan, so callers only ever see that one checked type.
     */
    public final AdData getAdData() throws zzfan {
        try {
            return client.getAdData();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Request and ad unit id go through unchanged; no context is involved, so nothing is wrapped.
     */
    public final void loadAd(zzl request, String adUnitId) throws zzfan {
        try {
            client.loadAd(request, adUnitId);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The adapter receives the context in wrapped form, a step repeated in every context-taking
     * method of this class; the ad unit id and callback pass through as given.
     */
    public final void loadInterstitial(Context context, zzl request, String adUnitId, AdapterCallback loadCallback) throws zzfan {
        try {
            client.loadInterstitial(ObjectWrapper.wrap(context), request, adUnitId, loadCallback);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The options string and callback are forwarded untouched, so any parsing of options is left
     * to the adapter.
     */
    public final void loadNativeAd(Context context, zzl request, String adUnitId, String options, AdapterCallback loadCallback) throws zzfan {
        try {
            client.loadNativeAd(ObjectWrapper.wrap(context), request, adUnitId, options, loadCallback);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The banner size travels as a zzq alongside the wrapped context; all other arguments keep
     * their order.
     */
    public final void loadBannerAd(
            Context context, zzq bannerSize, zzl request, String adUnitId, String options, AdapterCallback loadCallback
    ) throws zzfan {
        try {
            client.loadBannerAd(ObjectWrapper.wrap(context), bannerSize, request, adUnitId, options, loadCallback);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Same argument shape as the banner loader, with the zzq passed as adConfig.
     */
    public final void loadRewardedAd(
            Context context, zzq adConfig, zzl request, String adUnitId, String options, AdapterCallback loadCallback
    ) throws zzfan {
        try {
            client.loadRewardedAd(ObjectWrapper.wrap(context), adConfig, request, adUnitId, options, loadCallback);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * A failure while asking becomes zzfan, never a false result, so false always means the
     * adapter itself answered not ready.
     */
    public final boolean isReady() throws zzfan {
        try {
            return client.isReady();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The cast sits inside the try, so a non-View object from the adapter surfaces as zzfan
     * wrapping a ClassCastException rather than escaping unchecked.
     */
    public final View getView() throws zzfan {
        try {
            return (View) ObjectWrapper.unwrap(client.getView());
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The result is returned inside the try, so only the adapter call itself can fail here.
     */
    public final VideoController getVideoController() throws zzfan {
        VideoController video;
        try {
            video = client.getVideoController();
            return video;
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Returns the adapter's first zzbqh accessor; the one further down calls a different adapter
     * method and is not interchangeable with this one.
     */
    public final zzbqh getMediationAdapter() throws zzfan {
        try {
            return client.getMediationAdapter();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final AdapterAdListener getAdListener() throws zzfan {
        AdapterAdListener result;
        try {
            result = client.getAdListener();
            return result;
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final ResponseInfo getResponseInfo() throws zzfan {
        ResponseInfo result;
        try {
            result = client.getResponseInfo();
            return result;
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Same shape as loadInterstitial but routed to the adapter's rewarded-interstitial entry
     * point.
     */
    public final void loadRewardedInterstitial(Context context, zzl request, String adUnitId, AdapterCallback loadCallback) throws zzfan {
        try {
            client.loadRewardedInterstitial(ObjectWrapper.wrap(context), request, adUnitId, loadCallback);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Pause, resume and destroy each hand the adapter a wrapped context; this class enforces no
     * order among them.
     */
    public final void pause(Context context) throws zzfan {
        try {
            client.pause(ObjectWrapper.wrap(context));
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void loadPublisherAd(Context context, zzl request, String adUnitId, AdapterCallback listener) throws zzfan {
        try {
            client.loadPublisherAd(ObjectWrapper.wrap(context), request, adUnitId, listener);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void destroy(Context context) throws zzfan {
        try {
            client.destroy(ObjectWrapper.wrap(context));
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void resume(Context context) throws zzfan {
        try {
            client.resume(ObjectWrapper.wrap(context));
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Takes no arguments; any setup state lives inside the adapter.
     */
    public final void initialize() throws zzfan {
        try {
            client.initialize();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final AppEventListener getAppEventListener() throws zzfan {
        AppEventListener result;
        try {
            result = client.getAppEventListener();
            return result;
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Second zzbqh accessor, backed by a separate adapter method from getMediationAdapter.
     */
    public final zzbqh getMediationAdapterResponse() throws zzfan {
        try {
            return client.getMediationAdapterResponse();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void stop() throws zzfan {
        try {
            client.stop();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The options list reference is handed to the adapter as received.
     */
    public final void initializeAdapters(Context context, InitializationListener responseInfo, List options) throws zzfan {
        try {
            client.initializeAdapters(ObjectWrapper.wrap(context), responseInfo, options);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void loadAdWithListener(
            Context context, zzl request, String adUnitId, InitializationListener responseInfo, String name
    ) throws zzfan {
        try {
            client.loadAdWithListener(ObjectWrapper.wrap(context), request, null, responseInfo, name);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Context is wrapped while the options object and the extras list pass through as given.
     */
    public final void setNativeAdOptions(Context context, AdapterOptions options, List extras) throws zzfan {
        try {
            client.setNativeAdOptions(ObjectWrapper.wrap(context), options, extras);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * As with isReady, false comes only from the adapter, since failures are converted to zzfan.
     */
    public final boolean isLoading() throws zzfan {
        try {
            return client.isLoading();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void clearAds() throws zzfan {
        try {
            client.clearAds();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void loadNativeAdWithMetadata(
            Context context, zzl request, String adUnitId, String options, AdapterCallback loadCallback, zzbef metadata, List extras
    ) throws zzfan {
        try {
            client.loadNativeAdWithMetadata(ObjectWrapper.wrap(context), request, adUnitId, options, loadCallback, metadata, extras);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * Forwards the flag unchanged; the wrapper adds no checks of its own.
     */
    public final void setImmersiveMode(boolean x) throws zzfan {
        try {
            client.setImmersiveMode(x);
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    /**
     * The context is wrapped before the adapter shows the ad.
     */
    public final void showAd(Context context) throws zzfan {
        try {
            client.showAd(ObjectWrapper.wrap(context));
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void dispose() throws zzfan {
        try {
            client.dispose();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

    public final void recycle() throws zzfan {
        try {
            client.recycle();
        } catch (Throwable cause) {
            throw new zzfan(cause);
        }
    }

}
