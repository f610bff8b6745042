package app.security;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the device tells about its safety, for the statistics: a VPN or proxy in use, root, Xposed,
 * an emulator.
 */
public final class SecurityChecks {

    private SecurityChecks() {
    }

    /** Whether a VPN's network interface is up. */
    public static boolean isVpn() {
        try {
            // Any failure while listing the interfaces answers false, the same as having no VPN.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                // Only interfaces that are up count; a tun, ppp or pptp interface that is down is
                // ignored.
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isProxy() {
        // Looks only at the JVM's http.proxyHost system property; an empty value counts as no
        // proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** Whether an su binary is on the device. */
    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            // Only checks that the file exists, not whether it can be run.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXposed() {
        try {
            // If the class can be loaded from this app's class loader, Xposed counts as present.
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isEmulator(Context context) {
        // The answer comes from the Build fields alone; context is not read.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
            || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
            || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
