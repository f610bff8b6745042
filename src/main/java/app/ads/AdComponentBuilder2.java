/*
 * Collects a context, an app id and an ad size through chained setters, then builds an
 * AdComponentImpl from them and the module given at construction. Each setter rejects null at
 * once. build checks all three fields again, so it only succeeds after every setter has been
 * called.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdComponentBuilder2 implements ComponentBuilder {
    public String appId;
    public zzq adSize;
    public Context context;
    public final AdsComponent2 module;

    public AdComponentBuilder2(AdsComponent2 adsComponent2, ComponentParams componentParams) {
        this.module = adsComponent2;
    }

    @Override // app.ads.ComponentBuilder
    public final ComponentBuilder setContext(Context context) {
        // getClass() throws NullPointerException on null, so a null argument fails here rather
        // than in build.
        context.getClass();
        this.context = context;
        return this;
    }

    @Override // app.ads.ComponentBuilder
    public final ComponentBuilder setAppId(String str) {
        str.getClass();
        this.appId = str;
        return this;
    }

    @Override // app.ads.ComponentBuilder
    public final ComponentBuilder setAdSize(zzq adSize) {
        adSize.getClass();
        this.adSize = adSize;
        return this;
    }

    @Override // app.ads.ComponentBuilder
    public final AdComponent build() {
        // The fields start null, so these checks catch a setter that was never called.
        Checks.checkNotNull(this.context, Context.class);
        Checks.checkNotNull(this.appId, String.class);
        Checks.checkNotNull(this.adSize, zzq.class);
        return new AdComponentImpl(this.module, this.context, this.appId, this.adSize, null);
    }
}
