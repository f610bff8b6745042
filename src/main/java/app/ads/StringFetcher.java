/*
 * Returns an app's label, running Checks.check on it first.
 */
package app.ads;

public abstract class StringFetcher implements Provider3 {
    public static String fetchString(AppPackageInfo appInfo) {
        String label = appInfo.getLabel();
        Checks.check(label);
        return label;
    }
}
