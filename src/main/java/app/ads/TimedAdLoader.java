/*
 * Wraps an AdManager obtained from a request component and records the timestamp it was created
 * with. The constructor configures the builder with the context, a new zzq as ad size and the ad
 * unit id, then builds it and attaches a TimedAdListener. loadAd, stop and refresh then forward to
 * that manager.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

public final class TimedAdLoader implements AdLoaderHandle {
    public final long timestamp;
    public final AdManager adManager;

    public TimedAdLoader(long timestamp, Context context, LoadListener listener, AdComponentRoot adComponent,
            String adUnitId) {
        this.timestamp = timestamp;
        RequestComponentBuilder builder = adComponent.requestComponentBuilder();
        builder.setContext(context);
        builder.setAdSize(new zzq());
        builder.setAdUnitId(adUnitId);
        this.adManager = builder.build().getAdManager();
        // The listener receives this loader along with the caller's listener, and getTimestamp
        // reads the stored time.
        this.adManager.setAdListener(new TimedAdListener(this, listener));
    }

    public static long getTimestamp(TimedAdLoader loader) {
        return loader.timestamp;
    }

    @Override
    public final void loadAd(zzl zzl) {
        this.adManager.load(zzl);
    }

    @Override
    public final void stop() {
        this.adManager.destroy();
    }

    @Override
    public final void refresh() {
        this.adManager.attachView(l7.qbxsdq_2.d0(null));
    }
}
