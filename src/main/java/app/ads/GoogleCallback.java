/*
 * Listener that receives a loaded AdWebView and stores it in the owning ComponentHolder. It then
 * marks the source ready and sets the holder's ready flag. Failures are ignored.
 */
package app.ads;

public final class GoogleCallback implements ResultListener {
    public final ComponentHolder owner;
    public final String sourceName;

    public GoogleCallback(ComponentHolder owner, String name, boolean bool) {
        this.owner = owner;
        // The source name is always "Google", whatever name is passed in.
        sourceName = "Google";
    }

    @Override
    public final void onSuccess(Object o) {
        AdWebView webView = (AdWebView) o;
        // Stores the view before anything is flagged ready, so code reacting to the flag can
        // already find it.
        ComponentHolder.getWebViewStore(this.owner).setWebView(webView);

        owner.setSourceReady(sourceName, true);
        ComponentHolder.getReadyFlag(this.owner).setValue(Boolean.TRUE);
    }

    @Override
    public final void onFailure(Throwable error) {
    }
}
