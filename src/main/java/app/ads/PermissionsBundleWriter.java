/*
 * Writes the held permission list into a Bundle under the key android_permissions each time it is
 * accepted.
 */
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;

public final class PermissionsBundleWriter implements Consumer3 {
    public final ArrayList permissions;

    public PermissionsBundleWriter(ArrayList permissions) {
        this.permissions = permissions;
    }

    @Override // app.ads.Consumer3
    public final void accept(Object bundle) {
        // The argument must be a Bundle; the list is stored as given, so a null list stores a null
        // value.
        ArrayList permissions = this.permissions;
        ((Bundle) bundle).putStringArrayList("android_permissions", permissions);
    }
}
