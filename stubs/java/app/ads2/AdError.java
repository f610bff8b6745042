package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError: an error code, its message and domain, and the
 * error that caused it.
 */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;
    public final AdError cause;

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public AdError getCause() {
        return cause;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("Code", code);
        obj.put("Message", message);
        obj.put("Domain", domain);
        obj.put("Cause", cause == null ? "null" : cause.toJson());
        return obj;
    }
}
