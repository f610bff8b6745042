/*
 * Classifies the device's current connection into a numeric code and derives names and yes/no
 * checks from that code. getNetworkType is the core: it asks ConnectivityManager for the active
 * network and prefers Wi-Fi when Wi-Fi is connected or connecting. Otherwise it maps the active
 * network's mobile subtype to 2G, 3G, 4G or other. getNetworkTypeName, isNetworkConnected, isWifi,
 * isMobileConnected and getNetworkName each call it afresh, so every answer reflects the state at
 * call time. Separate helpers read the active network's extra info, test the JVM proxy properties,
 * ping the configured API host and detect a VPN connection.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.book.api.ApiHostConfig;
import app.image.AppGlobals;

import java.io.IOException;

public abstract class NetworkUtils {

    /**
     * 获取当前网络类型名称：wifi、2g、3g、4g，未联网返回空串
     */
    public static String getNetworkTypeName(Context context) {
        // Code 5 (other mobile) is also reported as "4g", and code 0 gives the empty string; for
        // example, an LTE subtype becomes 4, which gives "4g".
        int type = getNetworkType(context);
        if (type == 1) {
            return "wifi";
        }
        if (type == 2) {
            return "2g";
        }
        if (type == 3) {
            return "3g";
        }
        if (type == 4 || type == 5) {
            return "4g";
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        // Only this entry point guards against a null context; the other methods call
        // getSystemService on it directly.
        if (context == null) {
            return false;
        }

        return (getNetworkType(context) != 0);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    /**
     * 获取当前网络的类型（自定义的）
     *
     * @return 1: WIFI    2: 2G    3: 3G    4: 4G   5: 其他移动网络   0: 未联网
     */
    public static int getNetworkType(Context context) {
        // Stays 0 unless a Wi-Fi or mobile network is found connected or connecting, so an active
        // network of any other kind still yields 0.
        int netType = 0;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return netType;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            NetworkInfo networkInfo;
            State state;
            // wifi 是否已连接
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi wins even when a mobile link is also up, because this branch returns before
            // the mobile check runs.
            if (networkInfo != null) {
                state = networkInfo.getState();
                if (state != null
                        && (state == State.CONNECTED || state == State.CONNECTING)) {
                    netType = 1;
                    return netType;
                }
            }

            //移动网络是否已连接
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                state = networkInfo.getState();
                String subTypeName = networkInfo.getSubtypeName();
                if (state != null
                        && (state == State.CONNECTED || state == State.CONNECTING)) {
                    // The subtype comes from the active network, while the fallback subtype name
                    // below comes from the mobile network's info.
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = 4;
                            break;
                        default:
                            // Subtypes not listed above land here; a subtype name of TD-SCDMA,
                            // WCDMA or CDMA2000, in any letter case, still counts as 3G, and any
                            // other name gives 5.
                            if ("TD-SCDMA".equalsIgnoreCase(subTypeName) || "WCDMA".equalsIgnoreCase(subTypeName) || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                                netType = 3;
                            } else {
                                netType = 5;
                            }
                            break;
                    }
                    return netType;
                }
            }
        }
        return netType;
    }


    /**
     * 获取当前网络的附加信息，如cmwap，cmnet，3gnet等。
     */
    public static String getActiveNetworkExtraInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return activeNetwork.getExtraInfo();
        }
        return "";
    }

    /**
     * 用于检测是否设置了http代理
     */
    public static boolean isProxySet() {
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, which the return treats as no proxy; the host must
        // also be non-empty.
        int port = Integer.parseInt(portStr != null ? portStr : "-1");
        return (!TextUtils.isEmpty(host) && port != -1);
    }

    /**
     * 判断当前是否为移动网络
     */
    public static boolean isMobileConnected(Context c) {
        int type = getNetworkType(c);
        // True for any code from 2 to 5; codes 0 and 1 give false.
        return type == 4 || type == 3 || type == 2 || type == 5;
    }

    /**
     * Ping指定的host，以此来检测网络的联接状态及DNS是否异常
     *
     * @return true表示网络正常，false表示异常
     */
    public static boolean pingHost() {
        // Stays -1 when exec or waitFor throws, so a failure reports false; only ping's exit code
        // 0 counts as success.
        int exitValue = -1;
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // -c 1 表示只发送一次
            String cmd = "ping -c 1 " + ApiHostConfig.getHost();
            // waitFor blocks the calling thread until the single ping finishes.
            process = runtime.exec(cmd);
            exitValue = process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return 0 == exitValue;
    }

    public static String getNetworkName(Context context) {
        String network = "none";
        if (isNetworkConnected(context)) {
            if (isWifi(context)) {
                network = "wifi";
            } else {
                // Connected but not Wi-Fi means a mobile code, so the active network's extra info
                // is used as the name.
                network = getActiveNetworkExtraInfo(context);
            }
        }
        return network;
    }


    /**
     * 当前是否通过VPN联网
     */
    public static boolean hasInternet() {
        ConnectivityManager connMgr = (ConnectivityManager) AppGlobals.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the active network's capabilities are checked for VPN transport first. If
        // that check does not succeed, or on older versions, the legacy VPN NetworkInfo decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connMgr.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnected();
    }

}
