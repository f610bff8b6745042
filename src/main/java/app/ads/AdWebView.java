/*
 * Defines the full contract an ad web view must meet: it merges fourteen listener, host and
 * provider interfaces with methods for loading content, tracking ad size, overlay and video state,
 * lifecycle and teardown. Several methods repeat the signatures of android.view.View and
 * android.webkit.WebView, so a WebView subclass implementing this interface inherits those from
 * its superclass. The ad-specific members have no such default and must be written by the
 * implementer.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.adsettings.AdClientListener;
import app.mobileads.AdEventListener;
import app.mobileads.LifecycleAware;
import app.wrapper.WrappedObject;

import com.google.android.gms.internal.ads.zzbzx;

public interface AdWebView extends AdClientListener, AdEventSink, PolicyProvider, JsMessageHandler, WebViewClientHost, AdLayoutHost, ScriptEvaluator, VisibilityObserver, AdOverlayListener, LifecycleAware, AdSizeHost, ActivityHost, VideoHost, ViewProvider {
    void clearCache();
    boolean isLoading();
    AdSizeInfo getAdSize();
    @Override
    void setClient(AdViewClient client);
    void reloadWebContent();
    void stopAdLoading();
    boolean isDestroyed();
    void showPopup();
    @Override
    View getView();
    @Override
    Activity getActivity();
    @Override
    AdEventListener getAdEventListener();
    com.google.android.gms.ads.internal.overlay.qbxsdq_2 getAdOverlay();
    Context getAdContext();
    AdRenderer getAdRenderer();
    void postWebMessage(String s, String s1, String s2);
    /**
     * setAdOverlay and setOverlay take the same overlay type, as getAdOverlay and getAdOverlayInfo
     * return it; the interface alone does not say whether they share one slot.
     */
    void setAdOverlay(com.google.android.gms.ads.internal.overlay.qbxsdq_2 overlay);
    boolean canGoBack();
    void setOverlayVisible(boolean v);
    boolean isExpanded();
    void setAdSize(AdSizeInfo size);
    void reloadAd();
    void setLoadingFlag(boolean v);
    void setAutoMeasure(boolean m);
    void destroy();
    @Override
    void registerListener(String s, AdEventReceiver listener);
    @Override
    AdPolicy getPolicy();
    void setPausedState(boolean p);
    boolean isWebViewReady();
    @Override
    RenderInfo getRenderInfo();
    void setAllowSkip(boolean b);
    void setVideoController(VideoController controller);
    @Override
    Context getContext();
    /**
     * getHeight through getWidth match public View methods of the same signature, so a View
     * subclass satisfies them without extra code.
     */
    int getHeight();
    ViewGroup.LayoutParams getLayoutParams();
    /**
     * Same signature as View.getLocationOnScreen, which writes x and then y into the first two
     * slots of the array.
     */
    void getLocationOnScreen(int[] arr);
    int getMeasuredHeight();
    int getMeasuredWidth();
    ViewParent getParent();
    int getWidth();
    void goBack();
    void setAdListener(AdStateListener listener);
    void attachContext(Context context);
    void setAdRequestInfo(AdPolicy policy, AdUnitConfig config);
    AdStateListener getAdListener();
    @Override
    zzbzx getAdTracker();
    @Override
    AdMetadata getAdMetadata();
    @Override
    AdViewClient getClient();
    /**
     * loadData, loadDataWithBaseURL and loadUrl share WebView's signatures; in the base URL
     * variant the last argument is the history URL.
     */
    void loadData(String data, String mime, String encoding);
    void loadDataWithBaseURL(String base, String data, String mime, String encoding, String history);
    void loadUrl(String url);
    void measure(int w, int h);
    void setOrientation(int orientation);
    void resetState();
    /**
     * Same signatures as WebView.onPause and onResume, so a WebView subclass already supplies
     * them.
     */
    void onPause();
    void onResume();
    void addJsInterface(String name, WrappedObject object);
    WebView getWebView();
    void refresh();
    void setOverlay(com.google.android.gms.ads.internal.overlay.qbxsdq_2 overlay);
    /**
     * Handlers are keyed by name; unregisterEventHandler takes the same name and handler pair that
     * was registered.
     */
    void registerEventHandler(String name, Handler2 handler);
    boolean hasAdContent();
    void unregisterEventHandler(String name, Handler2 handler);
    com.google.android.gms.ads.internal.overlay.qbxsdq_2 getAdOverlayInfo();
    @Override
    void setBackgroundColor(int color);
    void setOnClickListener(View.OnClickListener listener);
    void setOnTouchListener(View.OnTouchListener listener);
    void setWebChromeClient(WebChromeClient client);
    void setWebViewClient(WebViewClient client);
    WebViewClient getAdWebViewClient();
    boolean isAttached();
    ConvertedValue getRequestConfig();
    void setRenderer(RenderInfo renderer);
    void setAdLoadCallback(AdLoadCallback callback);
    boolean shouldOverrideBack(boolean hasPrevious, int value);
    void clearAdHistory();
    String getAdUrl();
    VideoController getVideoControllerInfo();
    @Override
    ConfigSnapshot getDisplayMode();
    void setAdVisibility(int v);
    void setTransparent(boolean t);
    @Override
    AdUnitConfig getAdConfig();
}
