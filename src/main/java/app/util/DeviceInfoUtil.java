/*
 * Static helpers that read device, display, locale and package data and keep several results in
 * public static fields, so the first successful lookup serves later calls for the life of the
 * process. Identifiers such as the MAC address, Android ID and IMEI are also written to
 * AppPreferences, and the MAC address to system settings as well, so a later lookup can use those
 * stores when the live source returns nothing. The save*Balance methods copy recharge and voucher
 * amounts from server response objects into preferences. The member-state and sync-time setters
 * post event-bus messages after they write. initApiHost picks the app key and API host from the
 * package name, and reportInstall classifies a launch as new, reinstalled or overwritten on a
 * background executor.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.mapping.UtilDalreren;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;
import com.ta.utdid2.device.UTDevice;

import app.image.AppGlobals;
import app.device.DeviceUuid;
import app.book.api.ApiHostConfig;
import app.notify.ScreenModeDetector;
import immersion.ScreenUtils;
import app.async.AsyncExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class DeviceInfoUtil {
    /**
     * Cached results of getUtdid and getMacAddressCached. An empty string means "not loaded yet",
     * so each getter retries its lookup until one yields a non-empty value.
     */
    public static String utdid = "";
    public static String macAddress = "";

    /**
     * Window width in pixels, cached by the width getters. 0 means not measured yet, and any
     * positive value is returned as is from then on, even after rotation or resize.
     */
    public static int windowWidth;

    /**
     * Window height cache with the same rule, but the height getters store it only on API 30 and
     * above; on older versions they return a fresh measurement without storing it.
     */
    public static int windowHeight;

    /**
     * Cached result of getDeviceUa. A null from the id source leaves it null, which
     * TextUtils.isEmpty treats as empty, so the next call queries again.
     */
    public static String deviceUa = "";
    /**
     * Cached IMSI, replaced only by a non-empty lookup result inside the synchronized getImsi.
     */
    public static String imsiCache = "";
    /**
     * Cached Android ID; starts null and is filled by getAndroidId from system settings or its
     * preference copy.
     */
    public static String androidId;
    /**
     * Exact package names matched by isKnownPackage. The first is the one isXsdqPackage checks,
     * the other two are checked by isPackageRmxs and isYjPackage, and initApiHost gives those two
     * their own host while the first takes the default branch.
     */
    public static final String[] knownPackages = {
            "com.dz.xsdq",
            "com.book.rmxs",
            "com.yj.xskd",
    };
    public static int cachedFlag = -1;
    /**
     * Result of getCachedScreenType: 0 means not decided yet, and 1 and 2 are the only values it
     * stores.
     */
    public static int cachedScreenType = 0;

    /**
     * Runs on AsyncExecutor so the file-system check and event reports stay off the caller's
     * thread. A marker directory under the files directory decides the case: present with flag
     * true reports "reinstall", present with flag false reports "override", and absent creates it
     * and reports "activation" only when flag is true. The event id drops "com." from the package
     * name, so "com.book.rmxs" reports under "app_open_book.rmxs". Any exception is caught and
     * logged.
     */
    public static void reportInstall(final Context applicationContext, final boolean flag) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 该目录存在说明此前安装过
                    Object file = new File(FileUtils2.getFilesDirAbsolutePath() + "/.system/confv9/");
                    String packageName = applicationContext.getPackageName().replace("com.", "");
                    if (((File) file).exists()) {
                        if (flag) {
                            ALog.debug("upLoadInstallInfo: 卸载安装过了");
                            EventReporter.reportEventWithValue(applicationContext, "app_open_" + packageName, "reinstall", 1);
                        } else {
                            ALog.debug("upLoadInstallInfo: 覆盖安装");
                            EventReporter.reportEventWithValue(applicationContext, "app_open_" + packageName, "override", 1);
                        }
                    } else {
                        ((File) file).mkdirs();
                        if (flag) {
                            ALog.debug("upLoadInstallInfo: 真新增的");
                            EventReporter.reportEventWithValue(applicationContext, "app_open_" + packageName, "activation", 1);
                        }
                    }
                } catch (Exception e) {
                    ALog.error(e.getMessage());
                }
            }
        });
    }


    /**
     * Returns the in-memory id when set. Otherwise it asks the device-id library and writes the
     * value to the "utd_id" preference only while that preference is empty, so an earlier stored
     * id is never overwritten. It maps null to "", and because a null leaves the cache empty, the
     * next call asks again.
     */
    public static String getUtdid(Context context) {
        if (!TextUtils.isEmpty(utdid)) {
            return utdid;
        }
        utdid = UTDevice.getUtdid(context);
        if (TextUtils.isEmpty(UtilDalreren.getDefault().getPrefString(context, "utd_id"))) {
            UtilDalreren.getDefault().setPrefString(context, "utd_id", utdid);
        }
        if (utdid == null) {
            return "";
        }
        return utdid;
    }

    /**
     * Same cache-then-load pattern as getUtdid, using DeviceUuid.getDeviceId. Only the local copy
     * gets the null-to-"" mapping, so the field itself may hold null.
     */
    public static String getDeviceUa() {
        if (!TextUtils.isEmpty(deviceUa)) {
            return deviceUa;
        }

        String deviceUa2 = DeviceUuid.getDeviceId();
        deviceUa = deviceUa2;
        if (deviceUa2 == null) {
            deviceUa2 = "";
        }
        return deviceUa2;
    }


    /**
     * Reads the first configured locale (getLocales on API 24+, the older locale field before
     * that) and compares "language_country" with Locale.SIMPLIFIED_CHINESE, which formats as
     * "zh_CN". A device set to zh-TW gives "zh_TW" and returns false; only the first locale in the
     * list counts.
     */
    public static boolean isSimplifiedChinese() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppGlobals.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppGlobals.getAppContext().getResources().getConfiguration().locale;
        }
        String localeStr = locale.getLanguage() + "_" + locale.getCountry();
        return TextUtils.equals(localeStr, Locale.SIMPLIFIED_CHINESE.toString());
    }

    /**
     * The try/catch keeps a -1 fallback for an environment where reading SDK_INT throws; on a
     * device it simply returns the API level.
     */
    public static int getSdkInt() {
        int sdkInt = -1;
        try {
            sdkInt = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            sdkInt = -1;
        }
        return sdkInt;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Semicolon-joined "android" plus API level, then brand and model, for example
     * "android30;brand;model" on API 30.
     */
    public static String getDeviceInfo() {
        return "android" + getSdkInt() + ";" + Build.BRAND + ";" + getDeviceModel();
    }

    /**
     * On API 30+ it stores the current window bounds height in windowHeight. Below that the
     * display height is returned without being stored, so each such call queries the WindowManager
     * again. These are window metrics; getRealScreenHeight reads the full display instead.
     */
    public static int getWindowHeight(Context context) {
        if (windowHeight > 0) {
            return windowHeight;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
            return windowHeight;
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * Unlike getWindowHeight, both branches store the result, so the first measured width sticks
     * for the process; getDensityFactor relies on it.
     */
    public static int getWindowWidth(Context context) {
        if (windowWidth > 0) {
            return windowWidth;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowWidth = windowManager.getCurrentWindowMetrics().getBounds().width();
        } else {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
        }
        return windowWidth;
    }


    /**
     * String form of getWindowHeight with the same caching rule: only the API 30+ branch fills
     * windowHeight.
     */
    public static String getWindowHeightString(Context context) {
        if (windowHeight > 0) {
            return windowHeight + "";
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
            return windowHeight + "";
        } else {
            return windowManager.getDefaultDisplay().getHeight() + "";
        }
    }

    /**
     * String form of getWindowWidth; both branches fill windowWidth.
     */
    public static String getWindowWidthString(Context context) {
        if (windowWidth > 0) {
            return windowWidth + "";
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowWidth = windowManager.getCurrentWindowMetrics().getBounds().width();
            return windowWidth + "";
        } else {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
            return windowWidth + "";
        }
    }

    /**
     * Returns "width_height", for example "1080_2340". The cached fields are used only when both
     * are positive; otherwise it measures without storing anything. When measuring throws it
     * returns null, not an empty string.
     */
    public static String getScreenSizeKey(Context context) {
        if (windowWidth > 0 && windowHeight > 0) {
            return windowWidth + "_" + windowHeight;
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                Rect bounds = metrics.getBounds();
                return bounds.width() + "_" + bounds.height();
            } else {
                windowManager.getDefaultDisplay().getMetrics(dm);
                return dm.widthPixels + "_" + dm.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sets AppGlobals.appKey and the ApiHostConfig host from the running package name. Two package
     * names have their own pair, and every other package takes the default branch. Nothing else in
     * this class sets these two values.
     */
    public static void initApiHost(Context applicationContext) {
        String packageName = applicationContext.getPackageName();
        switch (packageName) {
            case "com.book.rmxs":
                AppGlobals.appKey = "APP_KEY_PLACEHOLDER_1";
                ApiHostConfig.setHost("api.service-one.example");
                break;
            case "com.yj.xskd":
                AppGlobals.appKey = "APP_KEY_PLACEHOLDER_2";
                ApiHostConfig.setHost("api.service-two.example");
                break;
            default:
                AppGlobals.appKey = "APP_KEY_PLACEHOLDER_3";
                ApiHostConfig.setHost("api.service-three.example");
                break;
        }
    }

    /**
     * True only when the package name exactly equals one of knownPackages; a null or empty name
     * from getPackageName2 returns false.
     */
    public static boolean isKnownPackage() {
        String packageName = getPackageName2(AppGlobals.getAppContext());
        if (!TextUtils.isEmpty(packageName)) {
            for (String packageNameInner : knownPackages) {
                if (packageNameInner.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isXsdqPackage() {
        return TextUtils.equals(AppGlobals.getAppContext().getPackageName(), "com.dz.xsdq");
    }

    /**
     * Compares the package name with the name of the process this code runs in. It returns true
     * only in the process whose name equals the package name, and false in a differently named
     * process such as "pkg:remote" or when no process name is found. Any exception also returns
     * false.
     */
    public static boolean isPackageRunning(Context context) {
        try {
            String packageNameReal = getPackageName2(context);
            String packageNameCurrent = getProcessName(context);
            if (TextUtils.equals(packageNameReal, packageNameCurrent)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Builds an ACTION_VIEW intent for the scheme URI and reports whether any activity resolves
     * it; a null ComponentName means no installed app handles the scheme.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Starts from the framework's config_showNavigationBar bool, which stays false if the resource
     * id isn't found. The qemu.hw.mainkeys system property can then override it: "1" forces false,
     * "0" forces true, and any other value, including empty, keeps the resource value.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            // qemu.hw.mainkeys 可覆盖系统配置：1 无导航栏，0 有导航栏
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Throwable e) {
            ALog.logThrowable(e);
        }
        return hasNavigationBar;
    }


    /**
     * Looks up the package named in the call. getPackageInfo throws NameNotFoundException when the
     * package is absent, and the catch turns that into false.
     */
    public static boolean isHuaweiIdInstalled(Context mContext) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo("com.huawei.hwid", PackageManager.GET_SIGNATURES);
            return packageInfo != null;
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return false;
        }
    }

    /**
     * Compares the whole string with the listed five-digit codes, so a name comes back only on an
     * exact match. A longer string, an unknown code, null and "" all give "".
     */
    public static String getCarrierName(String imsi) {
        if (!TextUtils.isEmpty(imsi)) {
            if ("46000".equals(imsi) || "46002".equals(imsi) || "46007".equals(imsi)) {
                return "中国移动";
            } else if ("46001".equals(imsi) || "46006".equals(imsi)) {
                return "中国联通";
            } else if ("46003".equals(imsi) || "46005".equals(imsi)) {
                return "中国电信";
            }
        }
        return "";
    }

    /**
     * Returns the channel stored under "dz.app.channel". When none is stored, it takes
     * getDefaultChannel and saves it, so the first value seen sticks until setAppChannel replaces
     * it. The literal after the catch is returned only when reading or writing the preferences
     * throws.
     */
    public static String getAppChannel(Context context) {
        try {
            AppPreferences defaultPreferences = AppPreferences.getInstance(context);
            String channelCode = defaultPreferences.getStringNoDefault("dz.app.channel");
            if (!TextUtils.isEmpty(channelCode)) {
                return channelCode;
            } else {
                channelCode = getDefaultChannel();
                defaultPreferences.putStringValue("dz.app.channel", channelCode);
                return channelCode;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return "K201002";
    }

    /**
     * A null channel is stored as "", which getAppChannel then treats as unset, falling back to
     * the default channel on its next call.
     */
    public static void setAppChannel(Context context, String channelCode) {
        if (channelCode == null) {
            channelCode = "";
        }
        AppPreferences.getInstance(context).putStringValue("dz.app.channel", channelCode);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a missing package, which leaves
     * installed false; other exceptions are not caught here.
     */
    public static boolean isPackageInstalled(String s) {
        boolean installed = false;
        try {
            installed = AppGlobals.getAppContext().getPackageManager().getApplicationInfo(s, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * Finds this process among the running app processes by pid and returns its name, or null when
     * no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static boolean isYjPackage(Context applicationContext) {
        return TextUtils.equals("com.yj.xskd", applicationContext.getPackageName());
    }

    /**
     * The stored reading time is in milliseconds and is integer-divided by
     * DateUtils.MINUTE_IN_MILLIS (60000), so 150000 ms gives "2". Any exception yields "0".
     */
    public static String getTimeMinutesString() {
        try {
            long minutesLong = AppPreferences.getInstance(AppGlobals.getAppContext()).getReadingTime();
            return String.valueOf(minutesLong / DateUtils.MINUTE_IN_MILLIS);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Same minute calculation as getTimeMinutesString with the suffix from the escaped literal
     * appended; the fallback keeps the same suffix.
     */
    public static String getTimeMinutesWithUnit() {
        try {
            long minutesLong = AppPreferences.getInstance(AppGlobals.getAppContext()).getReadingTime();
            return String.valueOf(minutesLong / DateUtils.MINUTE_IN_MILLIS) + " \u5206\u949f";
        } catch (Exception e) {
            return "0 \u5206\u949f";
        }
    }

    /**
     * The stored expiry time of the user's VIP, the super VIP's for a super VIP.
     */
    public static String getVipExpireText() {
        AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
        if (appPreferences.isSuperVip()) {
            return appPreferences.getStringNoDefault("dz.sp.super_vip.expired.time");
        }
        return appPreferences.getStringNoDefault("dz.sp.vip.expired.time");
    }

    /**
     * Delegates with day -1, which setMemberState treats as "leave the stored day count
     * unchanged".
     */
    public static void setMemberStatus(boolean userStatus) {
        setMemberState(userStatus, -1);
    }

    /**
     * Writes the today-signed flag and writes the day count only when it is 0 or more. It then
     * posts message 400005 on the event bus; posting after the writes lets a receiver read the new
     * values.
     */
    public static void setMemberState(boolean userStatus, int day) {
        AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
        appPreferences.setTodaySigned(userStatus);
        if (day > -1) {
            appPreferences.setUserDaysSign(day);
        }
        EventBusUtils.sendMessage(400005);
    }

    /**
     * Copies the recharge balance and the voucher count into preferences independently. Each is
     * written only when its unit string is non-empty and its amount is not negative, so a negative
     * amount or an empty unit keeps the old stored value.
     */
    public static void saveUserBalance(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.rUnit) && bean.remain > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setRechargeRemain(bean.remain, bean.rUnit);
        }
        if (!TextUtils.isEmpty(bean.vUnit) && bean.vouchers > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setVouchers(bean.vouchers, bean.vUnit);
        }
    }

    /**
     * Same guarded copy as saveUserBalance, for the account operation response.
     */
    public static void saveAccountBalance(AccountOperateBeanInfo operate) {
        if (operate == null) {
            return;
        }
        if (!TextUtils.isEmpty(operate.rUnit) && operate.remain > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setRechargeRemain(operate.remain, operate.rUnit);
        }
        if (!TextUtils.isEmpty(operate.vUnit) && operate.vouchers > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setVouchers(operate.vouchers, operate.vUnit);
        }
    }

    /**
     * Same guarded copy as saveUserBalance, for the batch order page response.
     */
    public static void saveLotOrderBalance(PayLotOrderPageBeanInfo operate) {
        if (operate == null) {
            return;
        }
        if (!TextUtils.isEmpty(operate.rUnit) && operate.remain > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setRechargeRemain(operate.remain, operate.rUnit);
        }
        if (!TextUtils.isEmpty(operate.vUnit) && operate.vouchers > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setVouchers(operate.vouchers, operate.vUnit);
        }

    }

    /**
     * Same guarded copy as saveUserBalance, for the comic order page.
     */
    public static void saveComicOrderBalance(ComicPayOrderBeanInfo.ComicOrderPageBean orderPage) {
        if (orderPage == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderPage.rUnit) && orderPage.remain > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setRechargeRemain(orderPage.remain, orderPage.rUnit);
        }
        if (!TextUtils.isEmpty(orderPage.vUnit) && orderPage.vouchers > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setVouchers(orderPage.vouchers, orderPage.vUnit);
        }
    }

    /**
     * Same guarded copy as saveUserBalance, for the single order page.
     */
    public static void saveSingleOrderBalance(PaySingleOrderBeanInfo.OrderPageBean orderPage) {
        if (orderPage == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderPage.rUnit) && orderPage.remain > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setRechargeRemain(orderPage.remain, orderPage.rUnit);
        }
        if (!TextUtils.isEmpty(orderPage.vUnit) && orderPage.vouchers > -1) {
            AppPreferences.getInstance(AppGlobals.getAppContext()).setVouchers(orderPage.vouchers, orderPage.vUnit);
        }
    }

    /**
     * Reads string values from the map: "remain_sum" with "price_unit" for the recharge balance,
     * and "voucher" with "v_unit" for vouchers. A value that is missing, not a String or not an
     * integer leaves -1. Unlike the bean-based savers, that -1 is still written whenever the
     * matching unit is non-empty. A null map does nothing.
     */
    public static void saveVoucherInfo(Map lotVouchers) {
        if (lotVouchers != null) {
            AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
            String price_unit = (String) lotVouchers.get("price_unit");
            String v_unit = (String) lotVouchers.get("v_unit");

            int voucher_flag = -1;
            try {
                voucher_flag = Integer.parseInt((String) lotVouchers.get("voucher"));
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
            int rMount_flag = -1;
            try {
                rMount_flag = Integer.parseInt((String) lotVouchers.get("remain_sum"));
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }

            if (!TextUtils.isEmpty(price_unit)) {
                appPreferences.setRechargeRemain(rMount_flag, price_unit);
            }
            if (!TextUtils.isEmpty(v_unit)) {
                appPreferences.setVouchers(voucher_flag, v_unit);
            }
        }
    }



    /**
     * Returns the cached id when set. Otherwise it reads android_id from secure settings and saves
     * any non-empty result to preferences. If that read is empty or throws, the stored preference
     * copy is used instead, so a previously seen id survives a failed read.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidId)) {
                AppPreferences.getInstance().setDeviceAndroidId(androidId);
            }
        } catch (Exception e) {
            androidId = "";
        }
        // Read on every uncached call but used only when the live value is empty.
        String androidIdSpCache = AppPreferences.getInstance().getDeviceAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = androidIdSpCache;
        }
        return androidId;
    }

    /**
     * Fills the list with its single entry on the first call, so the list is empty before any
     * call. Returns true only when the package name is non-empty and present in that list.
     */
    public static boolean isWhitelistedPackage(Context context) {
        if (whitelistPackages.isEmpty()) {
            whitelistPackages.add("com.jrtd.mfxszq");
        }
        final String pkgName = getPackageName2(context);
        return !TextUtils.isEmpty(pkgName) && whitelistPackages.indexOf(pkgName) != -1;
    }

    /**
     * Raw list of package names for isWhitelistedPackage, filled there on first use.
     */
    public static final List whitelistPackages = new ArrayList<>();


    /**
     * Picks a user type code: 20 when the "ad_free_user" preference is 1. Otherwise it is 2 when
     * the application context's channel code passes isDzAppCode or the given context's channel
     * code is "melroro" or "f002", and 9 in all other cases. For example, a non-ad-free user on
     * "f002" gets 2, and one on an unlisted channel that isDzAppCode rejects gets 9.
     */
    public static int getUserType( Context context) {

        String channelCode;
        int user_type;
        AppPreferences appPreferences;
        channelCode = TimeUtils.getChannelCode(context);
        appPreferences = AppPreferences.getInstance(context);

        // 如果是去广告用户
        if (appPreferences.getIntDefaultZero("ad_free_user") == 1) {
            user_type = 20;
        } else {
            // This check uses the application context's channel code, while the literal comparison
            // below uses the code read from the passed context.
            if (appPreferences.isDzAppCode(TimeUtils.getChannelCode(AppGlobals.getAppContext()))) {
                user_type = 2;
            } else {
                if ("melroro".equals(channelCode) || "f002".equals(channelCode)) {
                    user_type = 2;
                } else {
                    user_type = 9;
                }
            }
        }
        return user_type;
    }



    /**
     * Looks in order at the in-memory value, the preference and system-settings copies,
     * WifiManager, and then the wlan0 interface. Empty values and the placeholder
     * "02:00:00:00:00:00" are skipped at both live sources; a value from either one is cached and
     * saved to both stores. If every source fails, it returns the WifiManager result as is, which
     * may be empty or the placeholder. Nothing is cached in that case, so the next call tries
     * again.
     */
    public static String getMacAddressCached(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        String macAddressCache = DeviceInfoUtil.getMacAddressFromSettings(context);
        if (!TextUtils.isEmpty(macAddressCache)) {
            DeviceInfoUtil.macAddress = macAddressCache;
            return macAddressCache;
        }
        String wifiMac = getWifiMac(context);
        if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
            DeviceInfoUtil.macAddress = wifiMac;
            DeviceInfoUtil.saveMacAddress(context, wifiMac);
            ALog.info("getMacAddress from WifiManager = " + wifiMac);
            return wifiMac;
        }
        macAddressCache = DeviceInfoUtil.getWlanMac();
        if (!TextUtils.isEmpty(macAddressCache) && !"02:00:00:00:00:00".equals(macAddressCache)) {
            DeviceInfoUtil.macAddress = macAddressCache;
            DeviceInfoUtil.saveMacAddress(context, macAddressCache);
            ALog.info("getMacAddress from WLAN = " + macAddressCache);
            return macAddressCache;
        }
        return wifiMac;
    }

    /**
     * Writes the preference first, so if the system-settings write fails (caught and printed) the
     * preference copy is still in place.
     */
    public static void saveMacAddress(Context context, String macAddress) {
        AppPreferences.getInstance(context).putStringValue("dz.sp.setting.mac.address", macAddress);
        try {
            android.provider.Settings.System.putString(context.getContentResolver(), "dz.sp.setting.mac.address", macAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the preference copy first and, when one is found, mirrors it into system settings if
     * that copy is empty. If the preference is empty, it reads system settings and copies a
     * non-empty value back into preferences. Either store can restore the other, and "" means
     * neither had a value.
     */
    public static String getMacAddressFromSettings(Context context) {
        try {
            String macAddress = AppPreferences.getInstance(context).getString("dz.sp.setting.mac.address", "");
            if (!TextUtils.isEmpty(macAddress)) {
                try {
                    String macAddressSettings = android.provider.Settings.System.getString(context.getContentResolver(), "dz.sp.setting.mac.address");
                    if (TextUtils.isEmpty(macAddressSettings)) {
                        android.provider.Settings.System.putString(context.getContentResolver(), "dz.sp.setting.mac.address", macAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ALog.info("getMacAddress from sp = " + macAddress);
                return macAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String macAddressSettings = android.provider.Settings.System.getString(context.getContentResolver(), "dz.sp.setting.mac.address");
            if (!TextUtils.isEmpty(macAddressSettings)) {
                AppPreferences.getInstance(context).putStringValue("dz.sp.setting.mac.address", macAddressSettings);
                ALog.info("getMacAddress from setting = " + macAddressSettings);
                return macAddressSettings;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the address from the current Wi-Fi connection info, or "" when the service call
     * throws or no info is returned.
     */
    public static String getWifiMac(Context context) {
        String wifiMac = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                wifiMac = info.getMacAddress();
            }
        } catch (Exception e) {
        }
        return wifiMac;
    }

    /**
     * Scans the network interfaces for the first one named wlan0 (case-insensitive) and formats
     * its hardware address as uppercase hex pairs joined by colons. Formatter prints a negative
     * byte as its unsigned value, so bytes 0x02, 0xAB give "02:AB:", and the trailing colon is
     * removed after the loop. A wlan0 with no address returns "", while a missing wlan0 or an
     * exception returns the "02:00:00:00:00:00" placeholder.
     */
    public static String getWlanMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }


    public static String getBuildId() {
        return Build.ID;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Falls back to the literal channel when the build channel is null or empty; getAppChannel
     * saves whatever this returns.
     */
    public static String getDefaultChannel() {
        String channel = TimeUtils.getBuildChannel();
        return TextUtils.isEmpty(channel) ? "K201002" : channel;
    }


    /**
     * Delegates to AppGlobals.hasUserConsent; the context is not used.
     */
    public static boolean isPrivacyChecked(Context applicationContext) {
        return AppGlobals.hasUserConsent();
    }

    /**
     * Compares now with the stored install or update time; 48*60*60*1000 = 172,800,000 ms, which
     * fits in an int. When no time is stored, the default -1 makes the gap about the current epoch
     * time, so a missing value counts as more than two days.
     */
    public static boolean isInstallOverTwoDays(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        long uptime = appPreferences.getLong("app.install.or.update.time", -1);
        long gapTime = System.currentTimeMillis() - uptime;
        return gapTime > 48 * 60 * 60 * 1000;
    }

    /**
     * Returns true only when every gate passes, in this order: the setting read with the given id
     * is non-zero, the "dz.app.appraisal.alert" flag is set, the app counter is at least 3, the
     * install is more than two days old, and at least one market app is listed. The first failing
     * check returns false, so later lookups such as the market app list are skipped.
     */
    public static boolean shouldShowAppraisalDialog(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        int isAlertAppraisalDialog = UtilDalreren.getDefault().getSetting(context, 65536);
        ALog.warn("isAlertAppraisalDialog:" + isAlertAppraisalDialog);

        if (isAlertAppraisalDialog == 0) {
            return false;
        }

        boolean shouldShowAppraisal = appPreferences.getBooleanDefaultFalse("dz.app.appraisal.alert");
        if (!shouldShowAppraisal) {
            return false;
        }

        int appcounter = appPreferences.getAppCounter();
        if (!(appcounter >= 3)) {
            return false;
        }

        if (!isInstallOverTwoDays(context)) {
            return false;
        }

        List<String> appList = UtilDalreren.getDefault().getMarketApps(context);
        if (appList == null || appList.size() <= 0) {
            return false;
        }

        return true;
    }


    /**
     * Always returns true.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Wraps getPackageName so callers get null instead of an exception; isKnownPackage,
     * isWhitelistedPackage and isPackageRunning each handle that null without throwing.
     */
    public static String getPackageName2(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Reads Build.SUPPORTED_ABIS by reflection and joins it as "{a, b}". For ["arm64-v8a",
     * "armeabi-v7a"] the loop builds "{arm64-v8a, armeabi-v7a, ", and the substring drops the
     * final ", " before the closing brace is added. When the field is missing or empty, or the
     * read fails, it falls back to the two older Build.CPU_ABI fields in the same format.
     */
    public static String getCpuAbis() {
        try {
            Object supportedAbis = DeviceInfoUtil.getStaticField(Build.class, "SUPPORTED_ABIS");
            if (supportedAbis != null) {
                String[] abis = (String[]) supportedAbis;
                if (abis.length > 0) {
                    int abi_length = abis.length;
                    String name = "{";
                    for (int i = 0; i < abi_length; i++) {
                        name += abis[i] + ", ";
                    }
                    return name.substring(0, name.length() - 2) + "}";
                }
            }
        } catch (Exception e) {
        }
        return "{" + Build.CPU_ABI + ", " + Build.CPU_ABI2 + "}";
    }

    /**
     * Returns the value of a public static field by name, or null with a logged stack trace when
     * it doesn't exist or can't be read. For a static field the object argument of Field.get is
     * ignored.
     */
    public static Object getStaticField(Class cls, String name) {
        try {
            Field field = cls.getField(name);
            return field.get(cls);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return null;
    }

    public static boolean isPackageRmxs(Context context) {
        return TextUtils.equals("com.book.rmxs", context.getPackageName());
    }

    /**
     * Only the pre-API-30 branch stores realScreenHeight, using getRealMetrics, which measures the
     * whole display. The API 30+ branch returns the current window bounds height on each call. An
     * exception returns 0, which is not cached.
     */
    public static int getRealScreenHeight(Context context) {
        if (realScreenHeight != -1) {
            return realScreenHeight;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getCurrentWindowMetrics().getBounds().height();
            } else {
                WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(displayMetrics);
                realScreenHeight = displayMetrics.heightPixels;
                return realScreenHeight;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Cache for getRealScreenHeight; -1 means not measured, and it stays -1 until the pre-API-30
     * branch fills it.
     */
    public static int realScreenHeight = -1;

    /**
     * Same consent check as isPrivacyChecked; the context is not used.
     */
    public static boolean hasPrivacyAgreed(Context context) {
        return AppGlobals.hasUserConsent();
    }

    /**
     * Any exception from getPackageInfo, including the not-found one, counts as not installed.
     */
    public static boolean hasPackage(Context context, String pkg) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(pkg, 8192);
            installed = true;
        } catch (Exception e) {
        }
        return installed;
    }

    /**
     * On a device with the test device file and a non-empty AppGlobals IMEI, that value wins.
     * Otherwise the "sp.imei" preference copy is used, and only when it is empty is
     * TelephonyManager.getDeviceId asked, with a non-empty result saved. Any exception, such as a
     * denied permission, returns "".
     */
    public static String getImei(Context contextParam) {
        if (AppGlobals.hasTestDeviceFile() && !TextUtils.isEmpty(AppGlobals.getImei())) {
            return AppGlobals.getImei();
        }
        try {
            AppPreferences appPreferences = AppPreferences.getInstance(contextParam);
            String imeiStr = appPreferences.getString("sp.imei", null);
            if (TextUtils.isEmpty(imeiStr)) {
                TelephonyManager telephonyManager = (TelephonyManager) contextParam.getSystemService(contextParam.TELEPHONY_SERVICE);
                imeiStr = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(imeiStr)) {
                    appPreferences.putStringValue("sp.imei", imeiStr);
                }
            }
            return imeiStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds "language_country" from the default locale, for example "en_US"; a locale with no
     * country gives a trailing underscore, as in "en_".
     */
    public static String getLocaleString() {
        String localeStr;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        localeStr = language + "_" + country;
        ALog.verbose(localeStr);
        return localeStr;
    }

    /**
     * Returns "" for a null context. Preferences come from the application context, while strings
     * come from the given one. A user who signed today gets the days string with the stored count
     * formatted in; any other user gets the other resource string.
     */
    public static String getSignText(Context context) {
        String text = "";
        if (context == null) {
            return text;
        }
        AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
        if (appPreferences.isTodaySigned()) {
            text = String.format(context.getResources().getString(R.string.str_days_sign), "" + appPreferences.getUserDaysSign());
        } else {
            text = context.getResources().getString(R.string.str_today_sign);
        }
        return text;
    }

    /**
     * Decides once per process: 1 when the screen mode detector is active at the first call,
     * otherwise 2. Because the positive value is returned from then on, later changes in the
     * detector are not picked up.
     */
    public static int getCachedScreenType() {
        if (cachedScreenType > 0) {
            return cachedScreenType;
        }
        if (ScreenModeDetector.getInstance(AppGlobals.getAppContext()).isActive()) {
            cachedScreenType = 1;
        } else {
            cachedScreenType = 2;
        }
        return cachedScreenType;
    }


    /**
     * Returns 95 for a window width of 720 px or less and 145 above that, so 720 gives 95 and 1080
     * gives 145. The width may come from the windowWidth cache.
     */
    public static float getDensityFactor(Context context) {
        if (getWindowWidth(context) <= 720) {
            return 95;
        }
        return 145;
    }

    /**
     * String form of the display density scale, for example "2.75".
     */
    public static String getDensity(Context context) {
        return "" + context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only an Activity context goes through ScreenUtils; any other context, including null, uses
     * the framework dimension via getStatusBarHeightRes.
     */
    public static int getStatusBarHeight(Context context) {
        Activity activity = asActivity(context);
        if (activity == null) {
            return getStatusBarHeightRes(context);
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        return statusBarHeight;
    }

    /**
     * Returns the context only when it is itself an Activity; a wrapper around an Activity is not
     * unwrapped and yields null.
     */
    public static Activity asActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Returns 0 when hasNavigationBar reports none, and also when an exception is caught and
     * logged. On API 30+ only the bottom inset of the navigation bars is used, so a bar placed at
     * the side reports 0.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        try {
            boolean hasNavigationBar = hasNavigationBar(context);
            if (hasNavigationBar) {
                // Below API 30 this value may come from the windowHeight cache rather than a fresh
                // measurement.
                int windowHeight = DeviceInfoUtil.getWindowHeight(context);
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Insets navInsets = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.navigationBars());
                    return navInsets.bottom > 0 ? navInsets.bottom : 0;
                }
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                // Real display height minus window height. A negative result is clamped to 0.
                // On API 30+ the navigation bar inset is read directly above instead.
                navigationBarHeight = dm.heightPixels - windowHeight;
                navigationBarHeight = navigationBarHeight > 0 ? navigationBarHeight : 0;
                return navigationBarHeight;
            }
            return navigationBarHeight;
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return navigationBarHeight;
    }

    /**
     * A null context gives 24 dp converted to pixels through the application context; a missing
     * resource gives 0.
     */
    public static int getStatusBarHeightRes(Context context) {
        if (context == null) {
            return DensityUtil.dip2px(AppGlobals.getAppContext(), 24);
        }
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    public static String getDefaultText(Context context) {
        return "";
    }

    /**
     * Reads a string from the application's manifest meta-data; only NameNotFoundException is
     * caught, and it becomes null.
     */
    public static String getMetaData( Context context,String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString(key);
            return msg;
        } catch (PackageManager.NameNotFoundException e) {
            ALog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Reads that key from the manifest meta-data. It returns null when there is no meta-data
     * bundle, when the key is absent, or when any exception is caught.
     */
    public static String getUmengAppKey(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String aString = metaData.getString("UMENG_APPKEY");
                return aString;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Stores the reading time in milliseconds, the unit the minute getters divide by. Only then
     * does it post message 400004, so the write is done before the message goes out.
     */
    public static void saveSyncTime(long readingTime) {
        AppPreferences.getInstance(AppGlobals.getAppContext()).setReadingTime(readingTime);
        EventBusUtils.sendMessage(400004, "", null);
    }


    /**
     * Gives, for example, "android30"; the empty fallback applies only if reading SDK_INT throws.
     */
    public static String getAndroidVersionTag() {
        try {
            return "android" + Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Synchronized so that concurrent callers do not interleave the imsiCache check and update.
     * The test-device value wins when present, then the cache. Otherwise the lookup result is
     * cached only when non-empty, so a failed or empty lookup returns the current cache ("" at
     * first) and is retried on the next call.
     */
    public static synchronized String getImsi(Context context) {
        if (AppGlobals.hasTestDeviceFile()) {
            String phoneImsi = AppGlobals.getImsi();
            if (!TextUtils.isEmpty(phoneImsi)) {
                return phoneImsi;
            }
        }

        if (!TextUtils.isEmpty(imsiCache)) {
            return imsiCache;
        }

        try {
            String imsiCacheT = UtilDalreren.getDefault().getIMSI(context);
            if (!TextUtils.isEmpty(imsiCacheT)) {
                imsiCache = imsiCacheT;
            }
        } catch (Exception e) {
        }
        return imsiCache;
    }

}
