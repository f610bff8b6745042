/*
 * Resolves measurement configuration from three sources: per-app flag values from a
 * PropertyLookup, boolean and resource entries in the app's manifest metadata bundle, and Android
 * system properties read through reflection. The typed flag getters all follow one pattern. A null
 * app id or an empty lookup result sends null to ConfigFlag.getDefault; otherwise the parsed
 * string is sent. Manifest lookups go through getAppMetadata, which logs and returns null on each
 * failure, so callers see absence rather than exceptions. setLookup and setAppId must be called
 * before per-app values can come from anywhere but flag defaults.
 */
package app.measurement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import app.measurement.ipc.MaxParamsFeature;
import app.measurement.ipc.MinVersionFeature;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.measurement.internal.zzip;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import packages.PackageManagerAccess;
import process.ProcessNames;

/**
 * Several fields are lazily cached on first use and never reset, so later manifest or process
 * changes are not seen by an existing instance.
 */
public final class AppConfig extends DelegatingComponent {
    /**
     * Cache for isLiteMode; stays null until the first call, then holds the manifest value or
     * FALSE when absent.
     */
    public Boolean appMeasurementLiteFlag;
    public String appId;
    /**
     * Starts as NullPropertyLookup, so every per-app lookup yields null and getters fall back to
     * flag defaults until setLookup installs a real source.
     */
    public PropertyLookup lookup;
    /**
     * Cache for isCurrentProcessMain, filled under the instance lock by double-checked
     * initialization.
     */
    public Boolean isMainProcess;

    public AppConfig(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
        this.lookup = NullPropertyLookup.INSTANCE;
    }

    /**
     * Ignores the lookup entirely; the result depends only on what getDefault returns for a null
     * argument.
     */
    public static long getMaxBatchSize() {
        return (Long) ConfigFlags.maxBatchSizeFlag.getDefault(null);
    }

    public static long getGlobalLongFlag() {
        return (Long) ConfigFlags.globalLongFlag.getDefault(null);
    }

    public final String getAppIdValue() {
        return this.appId;
    }

    /**
     * An absent key or unreadable metadata counts as enabled; only an explicit false disables it.
     */
    public final boolean isAdIdCollectionEnabled() {
        Boolean bool = getBooleanMetadata("google_analytics_adid_collection_enabled");
        if (bool == null || bool.booleanValue()) {
            return true;
        }
        return false;
    }

    /**
     * Parses the looked-up string as a long. For example "42" sends 42L to getDefault, while "abc"
     * throws NumberFormatException and falls back to getDefault(null).
     */
    public final long getLongFlag(String appId, ConfigFlag configFlag) {
        if (appId == null) {
            return (Long) configFlag.getDefault(null);
        }
        // The key comes from the flag, so one lookup source can serve every flag for a given app
        // id.
        String lookupValue = this.lookup.lookupValue(appId, configFlag.getKey());
        if (TextUtils.isEmpty(lookupValue)) {
            return (Long) configFlag.getDefault(null);
        }
        try {
            return (Long) configFlag.getDefault(Long.parseLong(lookupValue));
        } catch (NumberFormatException e) {
            return (Long) configFlag.getDefault(null);
        }
    }

    public final double getDoubleFlag(String appId, ConfigFlag configFlag) {
        if (appId == null) {
            return (Double) configFlag.getDefault(null);
        }
        String lookupValue = this.lookup.lookupValue(appId, configFlag.getKey());
        if (TextUtils.isEmpty(lookupValue)) {
            return (Double) configFlag.getDefault(null);
        }
        try {
            return (Double) configFlag.getDefault(Double.parseDouble(lookupValue));
        } catch (NumberFormatException e) {
            return (Double) configFlag.getDefault(null);
        }
    }

    /**
     * A value outside int range such as "3000000000" makes parseInt throw, so it gets the default
     * rather than a wrapped number.
     */
    public final int getIntFlagValue(String appId, ConfigFlag configFlag) {
        if (appId == null) {
            return (Integer) configFlag.getDefault(null);
        }
        String lookupValue = this.lookup.lookupValue(appId, configFlag.getKey());
        if (TextUtils.isEmpty(lookupValue)) {
            return (Integer) configFlag.getDefault(null);
        }
        try {
            return (Integer) configFlag.getDefault(Integer.parseInt(lookupValue));
        } catch (NumberFormatException e) {
            return (Integer) configFlag.getDefault(null);
        }
    }

    /**
     * Clamps into [mini, maxi]. With a range of 500 to 2000, a value of 3000 gives
     * min(3000,2000)=2000, then max(2000,500)=2000. A value of 10 gives min(10,2000)=10, then
     * max(10,500)=500.
     */
    public final int getClampedIntFlag(String appId, ConfigFlag configFlag, int mini, int maxi) {
        return Math.max(Math.min(getIntFlagValue(appId, configFlag), maxi), mini);
    }

    public final boolean getBooleanFlagValue(String appId, ConfigFlag configFlag) {
        return getBooleanFlag(appId, configFlag);
    }

    public final boolean getBooleanFlag(String appId, ConfigFlag configFlag) {
        if (appId == null) {
            return (Boolean) configFlag.getDefault(null);
        }
        String lookupValue = this.lookup.lookupValue(appId, configFlag.getKey());
        if (TextUtils.isEmpty(lookupValue)) {
            return (Boolean) configFlag.getDefault(null);
        }
        // Only the exact string "1" counts as true; "true" or "yes" send false to getDefault.
        return (Boolean) configFlag.getDefault("1".equals(lookupValue));
    }

    public final String getStringFlag(String appId, ConfigFlag configFlag) {
        if (appId == null) {
            return (String) configFlag.getDefault(null);
        }
        // Unlike the numeric getters, an empty or null lookup result is passed to getDefault as it
        // is, not replaced by null.
        return (String) configFlag.getDefault(this.lookup.lookupValue(appId, configFlag.getKey()));
    }

    public final String getStringFlagDefault(String appId) {
        return getStringFlag(appId, ConfigFlags.stringFlagDefault);
    }

    public final long getLongFlagDefault(String appId) {
        return getLongFlag(appId, ConfigFlags.longFlagDefault);
    }

    public final int getIntFlag(String appId) {
        return getIntFlagValue(appId, ConfigFlags.intFlagDefault);
    }

    public final int getMaxFlagValue(String appId) {
        return getClampedIntFlag(appId, ConfigFlags.maxFlagValueFlag, 500, 2000);
    }

    public final int getClampedEventFlag(String appId) {
        return getClampedIntFlag(appId, ConfigFlags.clampedEventFlag, 25, 100);
    }

    /**
     * Reads the key directly without a ConfigFlag, so there is no default: anything but "1",
     * including a missing value, is false.
     */
    public final boolean isEventSamplingEnabled(String appId) {
        return "1".equals(this.lookup.lookupValue(appId, "measurement.event_sampling_enabled"));
    }

    public final boolean isGaiaCollectionEnabled(String appId) {
        return "1".equals(this.lookup.lookupValue(appId, "gaia_collection_enabled"));
    }

    /**
     * Returns 35 only when the MinVersionFeature switch, the global minVersionFlag and the
     * event-store version check all pass; any failure gives 0.
     */
    public final int getMinFlagVersion() {
        if (!MinVersionFeature.isEnabled() || !getComponentSettings().getBooleanFlag(null, ConfigFlags.minVersionFlag)) {
            return 0;
        }
        if (getEventStore().isVersionAtLeast(231100000, true)) {
            return 35;
        }
        return 0;
    }

    public final int getDynamicBatchSize() {
        if (getEventStore().isVersionAtLeast(201500000, true)) {
            return 100;
        }
        return 25;
    }

    /**
     * With the feature off the limit is 100. With it on, a disabled service gets a fixed 500, and
     * an enabled one gets the per-app flag clamped to [100, 500].
     */
    public final int getMaxParamsPerEvent(String appId, boolean isServiceEnabled) {
        if (MaxParamsFeature.isEnabled() && getComponentSettings().getBooleanFlag(null, ConfigFlags.maxParamsFlag)) {
            if (isServiceEnabled) {
                return getClampedIntFlag(appId, ConfigFlags.maxTrackedFlag, 100, 500);
            }
            return 500;
        }
        return 100;
    }

    /**
     * Floors the result at 256, so 100 becomes 256 while 500 stays 500.
     */
    public final int getMaxTrackedItems(String appId, boolean isServiceEnabled) {
        return Math.max(getMaxParamsPerEvent(appId, isServiceEnabled), 256);
    }

    public final boolean isLiteMode() {
        if (this.appMeasurementLiteFlag == null) {
            Boolean booleanMetadata = getBooleanMetadata("app_measurement_lite");
            this.appMeasurementLiteFlag = booleanMetadata;
            if (booleanMetadata == null) {
                this.appMeasurementLiteFlag = Boolean.FALSE;
            }
        }
        // Also reports lite mode when appMeasurementLite.isFlagEnabled() is false, regardless of
        // the manifest value.
        if (this.appMeasurementLiteFlag.booleanValue() || !appMeasurementLite.isFlagEnabled()) {
            return true;
        }
        return false;
    }

    public final boolean isFlagEnabledFor(String appId) {
        return getBooleanFlag(appId, ConfigFlags.flagEnabledForApp);
    }

    public final boolean isScreenReportingEnabled() {
        Boolean bool = getBooleanMetadata("google_analytics_automatic_screen_reporting_enabled");
        if (bool == null || bool.booleanValue()) {
            return true;
        }
        return false;
    }

    /**
     * The opposite default of the other manifest switches: an absent key means not deactivated.
     */
    public final boolean isAnalyticsCollectionDeactivated() {
        Boolean bool = getBooleanMetadata("firebase_analytics_collection_deactivated");
        if (bool != null && bool.booleanValue()) {
            return true;
        }
        return false;
    }

    /**
     * Tri-state result: null when the bundle cannot be loaded or the key is absent, otherwise the
     * stored boolean.
     */
    public final Boolean getBooleanMetadata(String key) {
        Preconditions.checkNotEmpty(key);
        Bundle appMetadata = getAppMetadata();
        if (appMetadata == null) {
            getDiagnostics().error().log("Failed to load metadata: Metadata bundle is null");
            return null;
        } else if (!appMetadata.containsKey(key)) {
            return null;
        } else {
            return Boolean.valueOf(appMetadata.getBoolean(key));
        }
    }

    /**
     * The metadata entry holds a resource id, and the string array is read from resources under
     * that id.
     */
    public final List getStringArrayMetadata(String key) {
        Integer resourceId;
        Preconditions.checkNotEmpty(key);
        BaseBundle appMetadata = getAppMetadata();
        if (appMetadata == null) {
            getDiagnostics().error().log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (appMetadata.containsKey(key)) {
            // Bundle.getInt returns 0 for a key holding a non-int value, and resolving that id
            // raises NotFoundException, which is logged below.
            resourceId = appMetadata.getInt(key);
        } else {
            resourceId = null;
        }
        if (resourceId == null) {
            return null;
        }
        try {
            String[] stringArray = getContext().getResources().getStringArray(resourceId);
            if (stringArray == null) {
                return null;
            }
            return Arrays.asList(stringArray);
        } catch (Resources.NotFoundException e) {
            getDiagnostics().error().logWithArg("Failed to load string array from metadata: resource not found", e);
            return null;
        }
    }

    /**
     * Maps the raw manifest value to zzip constants: a missing entry is UNINITIALIZED, Boolean
     * true is GRANTED, Boolean false is DENIED, and the string "default" is DEFAULT.
     */
    public final zzip getConsentMetadata(String key) {
        Object obj;
        Preconditions.checkNotEmpty(key);
        BaseBundle appMetadata = getAppMetadata();
        if (appMetadata == null) {
            getDiagnostics().error().log("Failed to load metadata: Metadata bundle is null");
            obj = null;
        } else {
            obj = appMetadata.get(key);
        }
        if (obj == null) {
            return zzip.UNINITIALIZED;
        }
        if (Boolean.TRUE.equals(obj)) {
            return zzip.GRANTED;
        }
        if (Boolean.FALSE.equals(obj)) {
            return zzip.DENIED;
        }
        if ("default".equals(obj)) {
            return zzip.DEFAULT;
        }
        // A value of any other type, such as the string "true", which equals neither Boolean
        // constant, is logged and treated as UNINITIALIZED.
        getDiagnostics().warn().logWithArg("Invalid manifest metadata for", key);
        return zzip.UNINITIALIZED;
    }

    /**
     * Every failure path logs its own reason and returns null, which callers treat the same as
     * missing metadata.
     */
    public final Bundle getAppMetadata() {
        try {
            if (getContext().getPackageManager() == null) {
                getDiagnostics().error().log("Failed to load metadata: PackageManager is null");
                return null;
            }
            // 128 = PackageManager.GET_META_DATA
            ApplicationInfo info = PackageManagerAccess.of(getContext()).getApplicationInfo(getContext().getPackageName(), 128);
            if (info == null) {
                getDiagnostics().error().log("Failed to load metadata: ApplicationInfo is null");
                return null;
            }
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            getDiagnostics().error().logWithArg("Failed to load metadata: Package name not found", e);
            return null;
        }
    }

    public final String getDebugAnalyticsApp() {
        return readSystemProperty("debug.firebase.analytics.app", "");
    }

    public final String getDebugDeeplink() {
        return readSystemProperty("debug.deferred.deeplink", "");
    }

    /**
     * Calls SystemProperties.get(key, defaultValue) by reflection. Each reflective failure is
     * logged separately and returns defaultValue, so callers of the debug getters get "" when the
     * property cannot be read.
     */
    public final String readSystemProperty(String key, String defaultValue) {
        try {
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            Preconditions.checkNotNull(value);
            return value;
        } catch (ClassNotFoundException e) {
            getDiagnostics().error().logWithArg("Could not find SystemProperties class", e);
            return defaultValue;
        } catch (NoSuchMethodException e2) {
            getDiagnostics().error().logWithArg("Could not find SystemProperties.get() method", e2);
            return defaultValue;
        } catch (IllegalAccessException e3) {
            getDiagnostics().error().logWithArg("Could not access SystemProperties.get()", e3);
            return defaultValue;
        } catch (InvocationTargetException e4) {
            getDiagnostics().error().logWithArg("SystemProperties.get() threw an exception", e4);
            return defaultValue;
        }
    }

    public final void setLookup(PropertyLookup propertyLookup) {
        this.lookup = propertyLookup;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final boolean isFlagEnabled(ConfigFlag configFlag) {
        return getBooleanFlag(null, configFlag);
    }

    /**
     * Double-checked locking so the process comparison runs once even with concurrent callers.
     */
    public final boolean isCurrentProcessMain() {
        if (this.isMainProcess == null) {
            synchronized (this) {
                if (this.isMainProcess == null) {
                    ApplicationInfo applicationInfo = getContext().getApplicationInfo();
                    String myProcessName = ProcessNames.getMyProcessName();
                    if (applicationInfo != null) {
                        String processName = applicationInfo.processName;
                        // A null processName gives FALSE here, not null, so it skips the fallback
                        // below.
                        this.isMainProcess = Boolean.valueOf(processName != null && processName.equals(myProcessName));
                    }
                    // Reached only when ApplicationInfo is missing; the process is then assumed to
                    // be main and the condition is logged.
                    if (this.isMainProcess == null) {
                        this.isMainProcess = Boolean.TRUE;
                        getDiagnostics().error().log("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.isMainProcess.booleanValue();
    }
}
