/*
 * Defers an ad load until an executor calls it, then asks the config snapshot for its loader and
 * loads with the stored context.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AdLoaderCallable implements Callable {
    public final ConfigSnapshot loader;
    public final Context context;

    public AdLoaderCallable(ConfigSnapshot configSnapshot, Context context) {
        this.loader = configSnapshot;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ConfigSnapshot configSnapshot = this.loader;
        Context context = this.context;
        // The loader is looked up when call runs, not when the callable is built.
        return configSnapshot.getLoader().load(context);
    }
}
