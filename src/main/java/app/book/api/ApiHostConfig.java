package app.book.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.image.AppGlobals;

/**
 * Where the app's commands go. The address is, first found: a full URL set with setHostUrl (the
 * test URL of the "dz/host.txt" file, or the saved "host_url" setting), then an available IP
 * handed out by the server, then the host that DeviceInfoUtil.initApiHost names. Saved values
 * live in the "api_host" preferences.
 */
public class ApiHostConfig {

    private static final String PREFS = "api_host";
    private static final String API_PATH = "/api";

    private static String host;
    private static String hostUrl;
    private static String availableIp;

    /**
     * First found wins: the authority of host_url (host and port, no scheme or path), then
     * available_ip, then host. Each may come from this run or from the saved preferences.
     */
    public static synchronized String getHost() {
        String url = saved("host_url", hostUrl);
        if (!TextUtils.isEmpty(url)) {
            return android.net.Uri.parse(url).getAuthority();
        }
        String ip = saved("available_ip", availableIp);
        return TextUtils.isEmpty(ip) ? saved("host", host) : ip;
    }

    public static synchronized void setHost(String newHost) {
        host = newHost;
    }

    /**
     * With save false only this run's value changes; the saved "host" stays. A value set here is
     * used instead of the saved one from then on.
     */
    public static synchronized void setHost(Context context, String newHost, boolean save) {
        host = newHost;
        if (save) {
            prefs(context).edit().putString("host", newHost).apply();
        }
    }

    public static void saveHost(Context context, String domain) {
        setHost(context, domain, true);
    }

    /**
     * Always saved, unlike setHost and setHostUrl, whose saving is optional.
     */
    public static synchronized void setAvailableIp(Context context, String ip) {
        availableIp = ip;
        prefs(context).edit().putString("available_ip", ip).apply();
    }

    /**
     * A null url clears this run's value, so the saved "host_url" is read again.
     */
    public static synchronized void setHostUrl(Context context, String url, boolean save) {
        hostUrl = url;
        if (save) {
            prefs(context).edit().putString("host_url", url).apply();
        }
    }

    /** The URL that commands are posted to. */
    public static String getHostUrl() {
        // Adds "/api" to the base, which has no trailing slash, so there is exactly one slash
        // between them.
        return getDefaultBaseUrl() + API_PATH;
    }

    /** Scheme and authority of the API host, with no trailing slash. */
    public static synchronized String getDefaultBaseUrl() {
        // Keeps host_url's own scheme, which may be http; every other host is given https.
        String url = saved("host_url", hostUrl);
        if (!TextUtils.isEmpty(url)) {
            android.net.Uri uri = android.net.Uri.parse(url);
            return uri.getScheme() + "://" + uri.getAuthority();
        }
        return "https://" + getHost();
    }

    public static String getDefaultBasicUrl() {
        return getDefaultBaseUrl() + "/";
    }

    /** A full URL is kept; a path is taken from the API host. */
    public static String resolveUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return getDefaultBaseUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String buildRequestUrl(String url) {
        return resolveUrl(url);
    }

    public static String getBuyProtocolUrl() {
        return page("buy_protocol");
    }

    public static String getLimitProtocolUrl() {
        return page("limit_protocol");
    }

    public static String getLevelUrl() {
        return page("level");
    }

    public static String getPlayLetUrl() {
        return page("playlet");
    }

    public static String getReadTimeUrl() {
        return page("read_time");
    }

    public static String getSignInUrl() {
        return page("sign_in");
    }

    public static String getSubExclusiveUrl() {
        return page("sub_exclusive");
    }

    public static String getVipPageUrl() {
        return page("vip_page");
    }

    public static String getVipPrivacyUrl() {
        return page("vip_privacy");
    }

    public static String getVipServiceUrl() {
        return page("vip_service");
    }

    public static String getVipUrl() {
        return page("vip");
    }

    private static String page(String name) {
        // For example, "vip" becomes base + "/h5/vip.html".
        return getDefaultBaseUrl() + "/h5/" + name + ".html";
    }

    /** What was set in this run, else what was saved. */
    private static String saved(String key, String current) {
        Context context = AppGlobals.getAppContext();
        // A value set in this run, even an empty one, wins over the saved one. With no app
        // context, nothing saved is read and null may come back.
        if (current != null || context == null) {
            return current;
        }
        return prefs(context).getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
