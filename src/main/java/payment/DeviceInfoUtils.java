/*
 * Static probes of the device and installed apps for payment requests: brand, network kind, screen
 * size, device id, MAC address, presence of payment apps, and a hash of the app's own signing
 * certificates. Most methods resolve a system service or the package manager from the given
 * Context on each call. The package version in getWechatVersion and the signature hash are
 * computed once under the class lock and kept in static fields. Many lookup failures are caught
 * and turned into an empty string.
 */
package payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.torsario.utils.PayLog;

public abstract class DeviceInfoUtils {

    /**
     * Cached versionName used by getWechatVersion; stays null until a non-empty version is found.
     */
    public static String wechatVersion;
    /**
     * Cached hash used by getAppSignatureMd5; stays null until a computation succeeds.
     */
    public static String appSignatureMd5;

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns "wifi", the active network's extra info (which NetworkInfo may report as null), or
     * "none" when no network is available.
     */
    public static String getNetworkType(Context context) {
        if (isNetworkAvailable(context)) {
            if (isWifiConnected(context)) {
                return "wifi";
            }
            String extraInfo = getActiveNetworkExtraInfo(context);
            return extraInfo;
        }
        return "none";
    }

    /**
     * 判断是否有网络
     *
     * @param context 必传
     * @return true(have network)/false(no network)
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when nothing is connected, and that case counts as no
        // network.
        NetworkInfo net = mgr.getActiveNetworkInfo();
        return net != null && net.isAvailable();
    }

    /**
     * 获取手机的 WIFI MAC 地址
     */
    public static String getWifiMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = manager.getConnectionInfo().getMacAddress();
            return mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断当前网络是不是WIFI
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState();
                // A Wi-Fi link that is still connecting also counts. If there is no Wi-Fi
                // NetworkInfo, getState throws, and the exception is logged before false is
                // returned.
                return (NetworkInfo.State.CONNECTED == wifiState
                        || NetworkInfo.State.CONNECTING ==
                        wifiState);
            }
        } catch (Exception e) {
            PayLog.logException(e);
        }
        return false;
    }

    /**
     * 获取网络模式-》运营商+数据类型
     */
    public static String getActiveNetworkExtraInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if ((netInfo != null) && (netInfo.isAvailable())) {
            return netInfo.getExtraInfo();
        }
        return "";
    }

    /**
     * 获取设备屏幕的宽度
     */
    public static String getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's width in pixels is returned as a decimal string, such as "1080".
        int width = wm.getDefaultDisplay().getWidth();
        return "" + width;
    }

    /**
     * 获取设备屏幕的高度
     */
    public static String getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return "" + height;
    }

    /**
     * 获取DeviceId
     */
    public static String getDeviceId2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            // Any failure, including a refused permission, is caught and becomes an empty string.
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断支付宝与微信的安装状态
     *
     * @return 1 均已安装, 2 未安装微信, 3 未安装支付宝, 4 均未安装
     */
    public static int getPayAppsInstallState(Context context, String wecahtVerison) {
        // The alipays URI is resolved against installed activities, and a null result or an
        // exception counts as not installed. The version argument is only tested for emptiness.
        ComponentName resolve = null;
        try {
            Intent zhifubaointent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
            resolve = zhifubaointent.resolveActivity(context.getPackageManager());
        } catch (Exception e) {
            PayLog.logTagError("获取支付宝的信息失败" + "：" + e.getMessage());
            e.printStackTrace();
        }
        String alipayVersion = resolve == null ? "" : "1"; //只判断是否安装，不是真实的版本号

        PayLog.logTagError("isInstallAliPayAndWechat:" + "wechatVersion:" + wecahtVerison + " alipay:" + alipayVersion);
        // Order matters: both missing is tested first, so 3 and 2 each mean exactly one app is
        // missing. An empty version with the scheme resolved gives 2.
        if (TextUtils.isEmpty(wecahtVerison) && TextUtils.isEmpty(alipayVersion)) {
            return 4;
        } else if (TextUtils.isEmpty(alipayVersion)) {
            return 3;
        } else if (TextUtils.isEmpty(wecahtVerison)) {
            return 2;
        }
        return 1;
    }

    /**
     * 获取微信客户端版本号.
     */
    public static String getWechatVersion(Context context) {
        try {
            // Double-checked caching. An empty versionName is not cached, so the next call queries
            // the package manager again.
            if (null == wechatVersion) {
                synchronized (DeviceInfoUtils.class) {
                    if (null == wechatVersion) {
                        PackageManager packageManager = context.getPackageManager();
                        final PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
                        if (null == packageInfo) {
                            PayLog.logRecharge("com.tencent.mm:没有找到微信客户端");
                            return "";
                        }
                        if (!TextUtils.isEmpty(packageInfo.versionName)) {
                            PayLog.logDebugRecharge("com.tencent.mm:" + packageInfo.versionName);
                            wechatVersion = packageInfo.versionName;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An absent package surfaces as NameNotFoundException, which leaves the cache null, so
            // "" is returned.
            PayLog.logException(e);
            PayLog.logDebugRecharge("com.tencent.mm:没有找到微信客户端");
        }
        if (null == wechatVersion) {
            return "";
        }
        return wechatVersion;
    }

    /**
     * app 签名 md5
     */
    public static String getAppSignatureMd5(Context context) {
        try {
            if (null == appSignatureMd5) {
                synchronized (DeviceInfoUtils.class) {
                    if (null == appSignatureMd5) {
                        // With no signatures the method returns null directly and skips the
                        // null-to-"" conversion at the end.
                        Signature[] signs = SignUtils.getSignatures(context);
                        if (signs == null || signs.length == 0) {
                            PayLog.logRecharge("signs is null");
                            return null;
                        }
                        int count = signs.length;
                        StringBuilder commSign = new StringBuilder();

                        // Each certificate's encoded form is joined with newlines, prefixed with
                        // the package name and passed to SignUtils.md5. Two certificates A and B
                        // hash packageName + A + "\n" + B.
                        for (int i = 0; i < count; i++) {
                            byte[] data = signs[i].toByteArray();
                            commSign.append(SignUtils.encodeSignature(data));
                            if (i != count - 1) {
                                commSign.append("\n");
                            }
                        }
                        PayLog.logDebugRecharge("appSignNature:" + commSign.toString());
                        appSignatureMd5 = SignUtils.md5(context.getPackageName() + commSign.toString(), "");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure leaves the cache null, so the whole computation runs again on the next
            // call.
            PayLog.logException(e);
        }
        PayLog.logDebugRecharge("appSignNatureMD5:" + appSignatureMd5);
        if (null == appSignatureMd5) {
            return "";
        }
        return appSignatureMd5;
    }

}
