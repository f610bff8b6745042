/*
 * Writes the held string into a Bundle under the key "arek" and leaves the Bundle unchanged when
 * the string is null.
 */
package app.ads;

import android.os.Bundle;

public final class BundleStringWriter implements Consumer3 {
    public final String value;

    public BundleStringWriter(String value) {
        this.value = value;
    }

    @Override
    public final void accept(Object bundleObj) {
        Bundle bundle = (Bundle) bundleObj;
        String localValue = value;
        if (localValue != null) {
            bundle.putString("arek", localValue);
        }
    }
}
