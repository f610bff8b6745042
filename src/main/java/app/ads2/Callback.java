/*
 * Load-result callback whose two handlers default to doing nothing.
 */
package app.ads2;

public abstract class Callback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
