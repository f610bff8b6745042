/*
 * Callback interface for four kinds of request, each of which is also given a RequestCallback.
 */
package app.ads;

public interface TokenCallbacks {
    void onLoadRequest(LoadRequest info, RequestCallback callback);
    void onTokenRequest(TokenInfo tokenInfo, RequestCallback callback);
    void onTokenInfo(TokenInfo tokenInfo, RequestCallback callback);
    void onSetupRequest(SetupRequest info, RequestCallback callback);
}
