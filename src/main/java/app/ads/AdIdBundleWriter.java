/*
 * Writes an ad-id flag into a Bundle: key "adid_p" gets "1" when enabled at construction,
 * otherwise "0".
 */
package app.ads;

import android.os.Bundle;

public final class AdIdBundleWriter implements Consumer3 {
    public final boolean adidEnabled;

    public AdIdBundleWriter(boolean enabled) {
        this.adidEnabled = enabled;
    }

    @Override // app.ads.Consumer3
    public final void accept(Object target) {
        ((Bundle) target).putString("adid_p", this.adidEnabled ? "1" : "0");
    }
}
