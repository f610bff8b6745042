/*
 * Returns AdRuntime.getSettings() on each get; the stored AppContext2 is not consulted.
 */
package app.ads;

import app.ads.runtime.AdRuntime;

public final class SettingsSupplier implements ContextProvider3 {
    public final AppContext2 factory;

    public SettingsSupplier(AppContext2 appContext) {
        this.factory = appContext;
    }

    @Override // app.ads.ContextProvider3
    public final Object get() {
        return AdRuntime.getSettings();
    }
}
