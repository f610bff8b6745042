/*
 * Immutable holder for a service's package name, class name and enabled flag, each set once by the
 * constructor and read back through its getter.
 */
package app.sdk.internal;

public final class ConnectionInfo {

    public final String packageName;
    public final String className;
    public final boolean enabled;

    public ConnectionInfo(String packageName, String className, boolean flag, int value, boolean enabled) {
        this.packageName = packageName;
        this.className = className;
        this.enabled = enabled;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getClassName() {
        return className;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
