/*
 * Declares the operations of an ad loader builder that can be reached through a binder: setters
 * that register listeners and option objects, plus calls that add ad requests and produce the
 * loader. It extends IInterface, so the builder can be passed between processes as a binder.
 * getAdLoader is the only method that returns a value, and nothing in the declarations requires
 * the calls to come in any order.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbkr;

import app.ads.AdListenerCallback;
import app.ads.AppEventListener;
import app.ads.ContentAdListener;
import app.ads.CustomAdClickListener;
import app.ads.CustomAdListener;
import app.ads.CustomTemplateListener;
import app.ads.PublisherAdViewLoadedListener;

public interface AdLoaderBuilderApi extends IInterface {

    /**
     * Takes a zzq ad size with the listener, which is the same parcelable type that ClientApiStub
     * reads as the ad size.
     */
    void addAdRequest(PublisherAdViewLoadedListener listener, zzq adSize);

    AdLoaderApi getAdLoader();

    void addCustomAdListener(String templateId, CustomAdListener listener, CustomAdClickListener clickListener);

    void setAdListener(AdListenerCallback listener);

    void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions);

    void setVideoOptions(zzbef options);

    void setOnAdFailedListener(AdListener listener);

    void setOnCustomTemplateListener(CustomTemplateListener listener);

    void setNativeAdOptions(zzbkr nativeAdOptions);

    void setOnContentAdAvailable(ContentAdListener listener);

    void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions);

    void setAdOpenListener(CustomRenderedAdListener listener);

    void setAppEventListener(AppEventListener appEventListener);
}
