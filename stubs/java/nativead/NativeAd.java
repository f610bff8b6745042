package nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAd: the assets of one native ad of this app.
 */
public class NativeAd {
    public final String headline;
    public final String body;
    public boolean destroyed;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
