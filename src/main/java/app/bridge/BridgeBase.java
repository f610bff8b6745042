/*
 * Abstract base that adds nothing to InterstitialAd; its constructor only calls super.
 */
package app.bridge;

import app.ads.interstitial.InterstitialAd;

public abstract class BridgeBase extends InterstitialAd {
    
    public BridgeBase() {
        super();
    }
}
