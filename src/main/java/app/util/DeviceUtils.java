/*
 * Static helpers that probe the running device: brand and model checks, telephony, screen size,
 * total memory, the WebView user agent and the build channel. Each helper reads system services,
 * build constants, system properties or /proc on its own and shares no state with the others.
 * Several of them catch failures and return a fixed fallback value instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tormedex.lib.utils.ALog;

import app.image.AppGlobals;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class DeviceUtils {
    /**
     * Matched exactly against Build.MODEL by isKnownModel, and only on API levels below 28.
     */
    public static final String[] knownModels = {
            "vivo Y85A", "MI 8",
    };
    public static void init(Context context) {
    }

    /**
     * True only when a default-category activity resolves with a package name; any exception from
     * the package manager counts as not resolvable.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 品牌编号
     *
     * @return 1vivo 2oppo  default 3
     */
    public static int getBrandCode() {
        String phoneBrand = android.os.Build.BRAND;
        try {
            // A vivo device counts only on API 23 or lower; a newer vivo falls through to 3.
            if ("vivo".equalsIgnoreCase(phoneBrand) && android.os.Build.VERSION.SDK_INT <= 23) {
                return 1;
            } else if ("oppo".equalsIgnoreCase(phoneBrand)) {
                return 2;
            }
        } catch (Exception e) {
            ALog.aww(e);
        }
        return 3;
    }

    /**
     * 得到 是否存在电话通信功能
     *
     * @param context context
     * @return boolean
     */
    public static boolean hasTelephony(Context context) {
        boolean flag = true;
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            // A missing service or PHONE_TYPE_NONE means no telephony.
            if (tm == null || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                flag = false;
            }
            ALog.Ol(flag ? "设备有电话通信功能" : "设备无电话通信功能");
            return flag;
        } catch (Throwable e) {
            // Any failure while asking, even an Error, is reported as telephony being present.
            return true;
        }
    }

    public static boolean isKnownModel() {
        if(Build.VERSION.SDK_INT < 28){
            for (String model : DeviceUtils.knownModels) {
                if (TextUtils.equals(Build.MODEL , model)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*判断小米系列**/
    public static boolean isMiui() {
        Runtime runtime = Runtime.getRuntime();
        BufferedReader bufferedReader = null;
        try {
            // Runs getprop and reads its first output line; a version such as V9 gives true, while
            // V11 or V12 give false because only V8, V9 and V10 are matched.
            Process process = runtime.exec(
                    "getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            // With no output readLine returns null, and the resulting NullPointerException is
            // caught below as false.
            if (line.contains("V8") || line.contains("V9") || line.contains("V10")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 判断是否是大屏手机
     *
     * @param context context
     * @return 是否大屏
     */
    public static boolean isLargeScreen(Context context) {
        try {
            Configuration cfg = context.getResources().getConfiguration();
            // Only the xlarge size bucket qualifies; large, normal and small return false before
            // density is checked.
            boolean screenLayoutSize = (cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            if (screenLayoutSize) {
                ALog.Ol("xlarge screenLayout");
            } else {
                ALog.Ol("not xlarge screenLayout");
            }
            if (screenLayoutSize) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                final float density = displayMetrics.densityDpi;
                // densityDpi is widened to float and compared with the listed density constants;
                // any other density, including xxhigh and above, gives false.
                if (density == DisplayMetrics.DENSITY_MEDIUM || density == DisplayMetrics.DENSITY_TV
                        || density == DisplayMetrics.DENSITY_DEFAULT
                        || density == DisplayMetrics.DENSITY_XHIGH || density == DisplayMetrics.DENSITY_HIGH) {
                    ALog.Ol("MDPI以上");
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public static String getUserAgent() {
        String useragent = "";
        try {
            // Prefers the WebView default agent; if that throws, falls back to the http.agent
            // system property.
            useragent = android.webkit.WebSettings.getDefaultUserAgent(AppGlobals.getAppContext());
        } catch (Exception e) {
            try {
                useragent = System.getProperty("http.agent");
            } catch (Exception ex) {
                ex.printStackTrace();
                return useragent;
            }
        }
        try {
            StringBuffer buffer = new StringBuffer();
            // 将非ASCII字符替换为unicode编码，而常规的ASCII字符保留
            for (int i = 0, length = useragent.length(); i < length; i++) {
                char c = useragent.charAt(i);
                if (c > 31 && c < 127) {
                    buffer.append(c);
                } else {
                    buffer.append(String.format("\\u%04x", (int) c));
                }
            }
            useragent = buffer.toString();
        } catch (Exception e) {
            // Reached when useragent is null, for example with no http.agent property, so callers
            // get an empty string rather than null.
            useragent = "";
            e.printStackTrace();
        }
        return useragent;
    }

    /**
     * 获取系统内存大小
     *
     * @return 总内存，单位MB
     */
    public static long getTotalMemory() {
        String str1 = "/proc/meminfo";
        BufferedReader localBufferedReader = null;
        try {

            // Only the first line is read, which is the MemTotal line in the usual /proc/meminfo
            // layout.
            localBufferedReader = new BufferedReader(new FileReader(str1), 8);
            String str2 = localBufferedReader.readLine();
            if (str2 == null) {
                str2 = "";
            }
            if (!TextUtils.isEmpty(str2)) {
                ALog.O1("getMemoryTotalSize:" + str2);
                // Takes the number between ':' and the first 'k' and converts kB to MB; for
                // example "MemTotal: 3906080 kB" gives 3906080 / 1024 = 3814.
                return Integer.parseInt(str2.substring(str2.indexOf(':') + 1, str2.indexOf('k')).trim()) / 1024L;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty file or a read failure yields 0.
        return 0;
    }



    /** The channel that this build is for. */
    public static String getChannelCode() {
        return ChannelUtils.getChannel(AppGlobals.getAppContext());
    }

    /** A channel kept apart from the shelf's full fields: the packages that DeviceInfoUtil lists apart. */
    public static boolean isChannelRestricted(Context context) {
        return DeviceInfoUtil.isWhitelistedPackage(context);
    }
}
