package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: url parameters, book introductions for display, times, and checks of the
 * server's answers.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** Whether one of the texts is null or empty. */
    public static boolean isEmpty(String... texts) {
        // A call with no texts at all gives false.
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyEmpty(String... texts) {
        return isEmpty(texts);
    }

    /** The text, or "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    /** Adds key=value to the url, the value given encoded (the web pages' callers encode their json). */
    public static String appendUrlParam(String url, String key, String value) {
        // Appends even when the key is already there; putUrlParam replaces instead. The value goes
        // in exactly as given.
        return url + (url.contains("?") ? "&" : "?") + key + "=" + normalize(value);
    }

    public static String appendParam(String url, String key, String value) {
        return appendUrlParam(url, key, value);
    }

    public static String appendQuery(String url, String key, String value) {
        return appendUrlParam(url, key, value);
    }

    private static Pattern paramPattern(String key) {
        // Anchored on ? or & so that key "id" does not match "bookid="; the value ends at the next
        // & or #.
        return Pattern.compile("([?&])" + Pattern.quote(key) + "=[^&#]*");
    }

    /** Sets the url's key to value (given encoded), replacing it or adding it. */
    public static String putUrlParam(String url, String key, String value) {
        if (paramPattern(key).matcher(url).find()) {
            return replaceUrlParam(url, key, value);
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /** Replaces the value of the url's key (given encoded); a url without the key stays as it is. */
    public static String replaceUrlParam(String url, String key, String value) {
        Matcher matcher = paramPattern(key).matcher(url);
        // $1 keeps the ? or & before the key, and quoteReplacement stops a $ or \ in the value
        // being read as a group reference. Every occurrence of the key is replaced.
        return matcher.replaceAll("$1" + Matcher.quoteReplacement(key + "=" + value));
    }

    /** The decoded value of the url's key, or "" when it has none. */
    public static String getParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // getQueryParameter decodes the value; an opaque url such as "mailto:x" throws here.
        String value = Uri.parse(url).getQueryParameter(key);
        return value == null ? "" : value;
    }

    /** A book's introduction on one line: spaces and line breaks run together into one space. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]+", " ").trim();
    }

    public static String formatIntroduction(String text) {
        return formatText(text);
    }

    public static String cleanText(String text) {
        return formatText(text);
    }

    /** A count of hours, minutes or seconds in two digits at least. */
    public static String formatTimeUnit(long unit) {
        // Example: 5 gives "05", 123 gives "123".
        return String.format(Locale.US, "%02d", unit);
    }

    /** Whether the answer is not a JSON object at all. */
    public static boolean isInvalidResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        try {
            // Only an object passes: a JSON array or a bare value counts as invalid.
            new JSONObject(json);
            return false;
        } catch (JSONException e) {
            return true;
        }
    }

    /** Whether the answer's "pub.status" tells a failure; only "0" is success. */
    public static boolean isFailedResponse(String json) {
        try {
            JSONObject pub = new JSONObject(json).optJSONObject("pub");
            // A missing "pub" or a missing status counts as failure; optString turns a numeric 0
            // into "0", so that passes too.
            return pub == null || !"0".equals(pub.optString("status"));
        } catch (JSONException e) {
            return true;
        }
    }
}
