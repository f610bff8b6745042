package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.api.ApiHostConfig;

/**
 * The values that the payment requests send: applyConfig keeps each entry of a request's map (the
 * user id, the pub fields under the names that the server reads) for the builders to read. A value
 * that was never applied is "".
 */
public class PortalConfig {
    /**
     * A ConcurrentHashMap, so the builders may read it from other threads. It holds no null keys
     * or values, which is why applyConfig skips them.
     */
    public static final Map<String, String> config = new ConcurrentHashMap<>();

    public static void applyConfig(Map params) {
        if (params == null) {
            return;
        }
        // Keys and values are stored through String.valueOf, so a number 3 becomes "3". A later
        // apply overwrites the same key, and nothing is ever removed.
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            if (key != null && value != null) {
                config.put(String.valueOf(key), String.valueOf(value));
            }
        }
    }

    /**
     * A key that is absent gives "" rather than null, so callers can concatenate without a check.
     */
    public static String get(String key) {
        String value = config.get(key);
        return value == null ? "" : value;
    }

    /**
     * Each getter returns the entry under the key written in its body, or "" when that entry is
     * absent.
     */
    public static String getSessionId() {
        return get("userId");
    }

    public static String getApiVersion() {
        return get("apiVersion");
    }

    public static String getUserId() {
        return get("channelCode");
    }

    public static String getDeviceToken() {
        return get("channelFee");
    }

    public static String getAccountId() {
        return get("appCode");
    }

    public static String getAppKey() {
        return get("model");
    }

    public static String getChannel() {
        return get("imsi");
    }

    public static String getAppId() {
        return get("imei");
    }

    public static String getProductId() {
        return get("screen");
    }

    public static String getAppVersion() {
        return get("os");
    }

    public static String getLanguage() {
        return get("pname");
    }

    public static String getUtdid() {
        return get("utdid");
    }

    public static String getAdjustAdid() {
        return get("adjustAdid");
    }

    public static String getVersionP() {
        return get("p");
    }

    public static String getUnidId() {
        return get("uId");
    }

    public static String getRegion() {
        return get("clientAgent");
    }

    public static String getSubPline() {
        return get("subPline");
    }

    public static String getInstallTime() {
        return get("install_time");
    }

    public static String getPhoneTime() {
        return get("phone_time");
    }

    public static String getTimeZone() {
        return get("time_zone");
    }

    public static String getLpp() {
        return get("lpp");
    }

    public static String getChid() {
        return get("chid");
    }

    public static String getMchid() {
        return get("mchid");
    }

    public static String getMbid() {
        return get("mbid");
    }

    public static String getRCode() {
        return get("rCode");
    }

    public static String getPayDexTime() {
        return get("paydex_time");
    }

    public static String getCountry() {
        return get("country");
    }

    /** The payment server: the "service_url" applied, else the app's API host. */
    public static String getServiceUrl() {
        // The API host is used both when "service_url" was never applied and when it was applied
        // as "".
        String url = get("service_url");
        return url.isEmpty() ? ApiHostConfig.getHostUrl() : url;
    }
}
