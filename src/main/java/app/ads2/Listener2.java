/*
 * Callback interface that receives an AdType through its single onInitialized method.
 */
package app.ads2;

import ads.rewarded.AdType;

public interface Listener2 {
    void onInitialized(AdType adType);
}
