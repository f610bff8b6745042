/*
 * Supplies device identifiers: the Google advertising ID, cached in preferences and filled by an
 * Adjust callback or a background Play services query, and a comma-joined string of IMEI and MEID
 * values. getAdvertisingId returns only what is already cached. Telephony lookups use the API 26
 * methods where available and reflection below that.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.tormedex.lib.utils.ALog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.image.AppGlobals;
import app.util2.StringUtils2;
import app.util2.ThreadUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class DeviceIds
{

    public static String getAdvertisingId() 
    {
        AppPreferences prefs = AppPreferences.getInstance();
        String gaid = prefs.getString("dz.sp.gaid", "");
        // An empty cached value starts an asynchronous Adjust lookup whose result is stored for
        // later calls; this call still returns the empty value.
        if (TextUtils.isEmpty(gaid))
        {
            Adjust.getGoogleAdId(AppGlobals.getAppContext(), new OnDeviceIdsRead() 
            {
                @Override
                public void onGoogleAdIdRead(String s) 
                {
                    AppPreferences.getInstance().putStringValue("dz.sp.gaid", s);
                }
            });
        }
        return gaid;
    }

    /**
     * 从gplay获取advertising_id
     */
    public static void fetchAdvertisingId()
    {
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getGaid()))
            return;

        Runnable runnable = new Runnable() 
        {
            @Override
            public void run()
            {
                try
                {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(AppGlobals.getAppContext());
                    String id = info.getId();
                    boolean limitAdTracking = info.isLimitAdTrackingEnabled();

                    // The limit-ad-tracking flag is saved even when the ID itself comes back
                    // empty.
                    AppPreferences.getInstance().setGoogleAdTracking(limitAdTracking);

                    if (!StringUtils2.isEmpty(id))
                    {
                        AppPreferences.getInstance().setGaid(id);
                    }
                }
                catch (IOException e)
                {
                    // Failures are only printed; the stored ID stays unset, so a later call
                    // queries again.
                    e.printStackTrace();
                }
                catch (GooglePlayServicesNotAvailableException e)
                {
                    e.printStackTrace();
                }
                catch (GooglePlayServicesRepairableException e)
                {
                    e.printStackTrace();
                }
            }
        };

        // Run off the calling thread because the Play services lookup blocks.
        ThreadUtils.runOnBackground(runnable);
    }

    /**
     * Looks up a public method of the given name taking one int on tm's runtime class, invokes it
     * with sub, and returns the result as text or null.
     */
    public static String invokeTelephonyMethod(TelephonyManager tm, String method, int sub)
            throws
            ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Class<?> telephonyClass = Class.forName(tm.getClass().getName());
        Method m = telephonyClass.getMethod(method, Integer.TYPE);
        Object obj = m.invoke(tm, sub);

        return obj != null ? obj.toString() : null;
    }

    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) AppGlobals.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) {
            return "";
        }
        String imei1 = "";
        String imei2 = "";
        String meid = "";
        try {
            // On API 26 and later the slot-indexed IMEI and MEID calls are used; earlier versions
            // call a per-slot method found by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei1 = tm.getImei(0);
                imei2 = tm.getImei(1);
                meid = tm.getMeid(0);
            } else {
                imei1 = invokeTelephonyMethod(tm, "getDeviceIdGemini", 0);
                imei2 = invokeTelephonyMethod(tm, "getDeviceIdGemini", 1);
            }
        } catch (Exception e) {
            // 第一次获取失败时再尝试一次（低版本改用getDeviceId）
            try {
                // The retry repeats the same calls on API 26 and later and switches to
                // getDeviceId(int) below it; if it also fails, the first exception is logged and
                // any values already set are kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei1 = tm.getImei(0);
                    imei2 = tm.getImei(1);
                    meid = tm.getMeid(0);
                } else {
                    imei1 = invokeTelephonyMethod(tm, "getDeviceId", 0);
                    imei2 = invokeTelephonyMethod(tm, "getDeviceId", 1);
                }
            } catch (Exception ignored) {
                ALog.l0("Exception::::", "get device id fail: " + e.toString());
            }
        }
        // Non-empty values are joined in order with a comma after each IMEI, e.g. imei1 A, imei2 B
        // and no MEID give "A,B,", while only a MEID M gives "M".
        String deviceId = "";
        if (!TextUtils.isEmpty(imei1))
        {
            deviceId += imei1 + ",";
        }
        if (!TextUtils.isEmpty(imei2))
        {
            deviceId += imei2 + ",";
        }
        if (!TextUtils.isEmpty(meid))
        {
            deviceId += meid;
        }
        if (TextUtils.isEmpty(deviceId)) {
            // With nothing collected, API 29 and later returns empty; older versions fall back to
            // the single getDeviceId call, and a SecurityException leaves the result empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
            }
        }

        return deviceId;
    }

}
