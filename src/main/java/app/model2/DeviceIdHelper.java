/*
 * Gives one device id per install. The id is cached in a static field, otherwise read from
 * preferences, otherwise generated and saved. The method is synchronized, so concurrent first
 * calls share one id. Any exception is logged and the current value, possibly empty, is returned.
 */
package app.model2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.AppPreferences;

import com.tormedex.lib.utils.ALog;

import java.util.UUID;

public abstract class DeviceIdHelper {
    public static String deviceId = "";

    public static synchronized String getDeviceId(Context context) {
        try {
            if (TextUtils.isEmpty(deviceId)) {
                AppPreferences ddZj = AppPreferences.initWithContext(context);
                String tmpId = ddZj.getStringNoDefault("dz.device.id");
                if (TextUtils.isEmpty(tmpId)) {
                    int ver = Build.VERSION.SDK_INT;
                    if (ver > 28) {
                        if (TextUtils.isEmpty(deviceId) || "ffffffffffffffffffffffff".equals(deviceId)) {
                            // The id is "dz" followed by the UUID's 32 hex digits with dashes
                            // removed, 34 characters in all.
                            deviceId = "dz" + UUID.randomUUID().toString().replace("-", "");
                        }
                    } else {
                        deviceId = "dz" + UUID.randomUUID().toString().replace("-", "");
                    }
                } else {
                    deviceId = tmpId;
                }
                // The id is written only when none was stored, so a stored id is never replaced.
                if (TextUtils.isEmpty(tmpId)) {
                    AppPreferences.initWithContext(context).putStringValue("dz.device.id", deviceId);
                }
            }
        } catch (Exception e) {
            ALog.iij(e);
        }
        return deviceId;
    }
}
