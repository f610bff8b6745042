/*
 * Wraps a zzbti record together with an int of flags and exposes them through read-only getters.
 * Each getter returns the wrapped field directly, so results follow whatever the zzbti instance
 * holds at call time.
 */
package app.ads;

import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzbti;

import java.util.List;

public final class AppPackageInfo {
    public final zzbti info;
    public final int flags;

    public AppPackageInfo(zzbti info, int flags) {
        this.info = info;
        this.flags = flags;
    }

    public final String getPackageName() {
        return info.b;
    }

    public final String getLabel() {
        return info.l;
    }

    public final List getEntries() {
        return info.c;
    }

    public final boolean isEnabled() {
        return info.e;
    }

    public final boolean isDebuggable() {
        return info.d;
    }

    public final String getIdentifier() {
        return info.final__3;
    }

    public final PackageInfo getPackageInfo() {
        return info.I;
    }

    /**
     * Returns the flags given to the constructor, not a field of info.
     */
    public final int getFlags() {
        return flags;
    }
}
