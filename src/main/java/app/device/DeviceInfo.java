/*
 * Finds the device's MAC address by trying the WifiManager value, then the wlan0 network
 * interface. The first usable one is kept in a shared static field. A value is usable when it is
 * non-empty and not 02:00:00:00:00:00.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public abstract class DeviceInfo {
    /**
     * Stays empty until a usable address is found; from then on, getMacAddress returns it without
     * querying again.
     */
    public static String cachedMac = "";

    // Cached MAC: WifiInfo first, then wlan0; otherwise the WifiInfo value is returned.
    public static String getMacAddress(Context context) {
        if (!TextUtils.isEmpty(cachedMac)) return cachedMac;
        String wifiMac = getWifiMacAddress(context);
        if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
            cachedMac = wifiMac;
            return cachedMac;
        }
        String wlanMac = getWlan0MacAddress();
        if (!TextUtils.isEmpty(wlanMac) && !"02:00:00:00:00:00".equals(wlanMac)) {
            cachedMac = wlanMac;
            return cachedMac;
        }
        // Neither source gave a usable value, so the WifiManager result is returned without
        // caching, and the next call queries again.
        return wifiMac;
    }

    // Hardware address of wlan0 as colon-separated hex.
    public static String getWlan0MacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = intf.getHardwareAddress();
                // A wlan0 interface with no hardware address gives the empty string, which
                // getMacAddress rejects.
                if (mac == null || mac.length == 0) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Bytes 0x0A and 0xFF become "0A:FF:", and the trailing colon is removed
                    // below.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ignored) {}
        // Reached when no interface is named wlan0 or the lookup throws.
        return "02:00:00:00:00:00";
    }

    // MAC reported by the WifiManager connection info.
    public static String getWifiMacAddress(Context context) {
        try {
            // A missing Wi-Fi service or any exception yields the empty string.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            if (info != null) {
                return info.getMacAddress();
            }
        } catch (Exception ignored) {}
        return "";
    }
}
