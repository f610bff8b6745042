/*
 * Supplies the reward format label: "rewarded_interstitial" when the ad config's format value is
 * 3, otherwise "rewarded".
 */
package app.ads;

public final class RewardTypeSupplier implements ContextProvider3 {
    public final Provider2 provider;

    public RewardTypeSupplier(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider must be a RewardedAdComponent, or the cast throws ClassCastException.
        if (((RewardedAdComponent) this.provider).getAdConfig().format.value == 3) {
            return "rewarded_interstitial";
        }
        return "rewarded";
    }
}
