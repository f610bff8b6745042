/*
 * Immutable major, minor and patch numbers with getters and a dotted string form.
 */
package app.ads2;

import java.util.Locale;

public abstract class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMinor() {
        return this.minor;
    }

    public int getPatch() {
        return this.patch;
    }

    public int getMajor() {
        return this.major;
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII regardless of the device locale, so 1, 2, 3 prints as
        // "1.2.3".
        return String.format(Locale.US, "%d.%d.%d", new Object[]{Integer.valueOf(this.major), Integer.valueOf(this.minor), Integer.valueOf(this.patch)});
    }
}
