/*
 * Callback contract with five notifications: navigation changes, overlay display, load errors,
 * completed requests and size changes. AdWebView extends it, so every ad web view must implement
 * all five.
 */
package app.ads;

import app.adutil.ResponseEvent;

import com.google.android.gms.ads.internal.overlay.zzc;

public interface AdOverlayListener {
    void onNavigationChanged(boolean isLoading, int direction, String url, boolean canGoBack);
    void onOverlayShown(zzc info, boolean visible);
    void onReceivedError(boolean isMainFrame, int errorCode, String description, String failingUrl, boolean isForward);
    void onRequestCompleted(ResponseEvent response, String requestUrl, String mimeType, int statusCode);
    void onSizeChanged(boolean visible, int width, boolean forceResize);
}
