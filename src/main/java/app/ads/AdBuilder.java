/*
 * Collects what an ad loader needs (context, wrapper, load listener, extras, callback and config)
 * through chained setters, each of which stores its argument and returns the same builder.
 * createAdLoader hands the builder itself to a new AdLoader, and the static getters read its
 * fields back out for a given builder. No setter or createAdLoader checks anything, so any field
 * never set stays null.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

public final class AdBuilder {
    public LoadListener listener;
    public AdCallback callback;
    public Context context;
    public Bundle extras;
    public AdWrapper wrapper;
    public AdLoaderConfig config;

    /**
     * Static accessor that takes the builder explicitly; a null builder throws
     * NullPointerException.
     */
    public static AdWrapper getWrapper(AdBuilder adBuilder) {
        return adBuilder.wrapper;
    }

    public static LoadListener getListener(AdBuilder adBuilder) {
        return adBuilder.listener;
    }

    public static AdCallback getCallback(AdBuilder adBuilder) {
        return adBuilder.callback;
    }

    public static AdLoaderConfig getConfig(AdBuilder adBuilder) {
        return adBuilder.config;
    }

    public static Bundle getExtras(AdBuilder adBuilder) {
        return adBuilder.extras;
    }

    public static Context getContext(AdBuilder adBuilder) {
        return adBuilder.context;
    }

    public final AdBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public final AdBuilder setWrapper(AdWrapper wrapper) {
        this.wrapper = wrapper;
        return this;
    }

    public final AdBuilder setListener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public final AdBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public final AdBuilder setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    public final AdBuilder setConfig(AdLoaderConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Builds a new AdLoader on each call; the second constructor argument is always null here.
     */
    public final AdLoader createAdLoader() {
        return new AdLoader(this, null);
    }
}
