package app.ads2;

/**
 * Showing and dismissal must be implemented; the rest default to no-ops.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    /**
     * Every subclass must give dismissal and showing; failure, impression and click may be left as
     * no-ops.
     */
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
