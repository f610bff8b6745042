/*
 * Creates a new AdSettings on each get from the context of a ContextHolder and the adUnitId of an
 * AdUnitConfig; both providers are cast to those concrete classes.
 */
package app.ads;

import android.content.Context;

public final class AdSettingsFactory implements TrackSource {
    public final ViewComponents module;
    public final Provider2 contextProvider;
    public final Provider2 configProvider;

    public AdSettingsFactory(
            ViewComponents module, Provider2 contextProvider, Provider2 configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final AdSettings get() {
        Context context = ((ContextHolder) this.contextProvider).provide();
        AdUnitConfig config = ((ConfigFactory) this.configProvider).provide();
        // Only adUnitId from the config reaches AdSettings.
        return new AdSettings(context, config.adUnitId);
    }
}
