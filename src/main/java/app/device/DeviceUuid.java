package app.device;

import android.os.Build;
import android.text.TextUtils;

import app.image.AppGlobals;
import app.util.AppPreferences;

import java.util.UUID;

public abstract class DeviceUuid {
    // Stored free_id, or a UUID built from build fields and the MAC, which is then stored.
    public static String getDeviceId() {
        AppPreferences cfg = AppPreferences.initWithContext(AppGlobals.getAppContext());
        String stored = cfg.getStringNoDefault("free_id");
        // Once stored, the id never changes, even if the MAC or build fields later differ.
        if (!TextUtils.isEmpty(stored)) return stored;

        String mac = DeviceInfo.getMacAddress(AppGlobals.getAppContext());
        // With no MAC, or only the placeholder MAC, the result is null and nothing is stored, so a later call tries again.
        if (!TextUtils.isEmpty(mac) && !"02:00:00:00:00:00".equalsIgnoreCase(mac)) {
            String m_szDevIDShort = emptyIfNull(Build.BOARD)
                    + emptyIfNull(Build.BRAND)
                    + emptyIfNull(Build.CPU_ABI)
                    + emptyIfNull(Build.DEVICE)
                    + emptyIfNull(Build.MANUFACTURER)
                    + emptyIfNull(Build.MODEL)
                    + emptyIfNull(Build.PRODUCT)
                    + mac;
            // Both halves are 32-bit hashes widened to long, so the UUID carries only 64 bits of
            // input and has no RFC version bits.
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), mac.hashCode());
            String m_szUuidShort = deviceUuid.toString();
            AppPreferences.initWithContext(AppGlobals.getAppContext()).putStringValue("free_id", m_szUuidShort);
            return m_szUuidShort;
        }
        return null;
    }

    public static String emptyIfNull(String value) {
        // Also maps an empty string to empty, so only null really changes.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
