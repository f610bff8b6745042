/*
 * Gives out a new TimingEventSpec named "t_load_as" on each get call, built with
 * zzfef.PRELOADED_LOADER and zzfef.RENDERER. create obtains its instance from
 * LoadAsTimingProviderHolder.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

public final class LoadAsTimingProvider implements ContextProvider3 {
    public static LoadAsTimingProvider create() {
        return LoadAsTimingProviderHolder.instance();
    }

    @Override
    public final Object get() {
        return new TimingEventSpec("t_load_as", zzfef.PRELOADED_LOADER, zzfef.RENDERER);
    }
}
