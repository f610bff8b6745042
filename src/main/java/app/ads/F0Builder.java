/*
 * Fills the fields of an f0_2 message through a fluent builder whose base class holds that
 * message. Each setter first calls ensureMutable, then passes the cast message and its argument to
 * a static f0_2 mutator. It returns this, so calls can be chained.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgkj;
import com.google.android.gms.internal.ads.zzgoe;

public final class F0Builder extends BaseMessageBuilder implements ProtoBuilder {
    public F0Builder(F0BuilderToken builder) {
        // The base class stores the value returned by f0_2.jjs(), which each setter later casts
        // back to f0_2.
        super(com.google.android.gms.internal.ads.f0_2.jjs());
    }

    public final F0Builder setKey(zzgkj key) {
        ensureMutable();
        com.google.android.gms.internal.ads.f0_2.Ok1((com.google.android.gms.internal.ads.f0_2) this.message, key);
        return this;
    }

    public final F0Builder setName(String name) {
        ensureMutable();
        com.google.android.gms.internal.ads.f0_2.Oja((com.google.android.gms.internal.ads.f0_2) this.message, name);
        return this;
    }

    public final F0Builder setValue(zzgoe value) {
        ensureMutable();
        com.google.android.gms.internal.ads.f0_2.OI2((com.google.android.gms.internal.ads.f0_2) this.message, value);
        return this;
    }
}
