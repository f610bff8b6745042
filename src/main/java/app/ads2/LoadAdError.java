/*
 * Ad load error that adds an optional ResponseInfo to the base AdError and includes it in JSON and
 * string output.
 */
package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadAdError extends AdError {
    public final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        ResponseInfo responseInfo2 = getResponseInfo();
        // A missing response is written as the string "null" rather than a JSON null, so the key
        // is present in both cases.
        if (responseInfo2 == null) {
            obj.put("Response Info", "null");
        } else {
            obj.put("Response Info", responseInfo2.toJson());
        }
        return obj;
    }

    public ResponseInfo getResponseInfo() {
        return this.responseInfo;
    }

    @Override
    public String toString() {
        try {
            // Pretty-prints with two-space indentation; a JSONException yields a fixed message
            // instead of throwing.
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
