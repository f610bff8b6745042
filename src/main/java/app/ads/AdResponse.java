/*
 * Parses one JSON object from a JsonReader and keeps it whole along with three optional fields;
 * the reader is consumed, and read or parse failures propagate as IOException or JSONException.
 */
package app.ads;

import android.util.JsonReader;

import app.adutil.JsonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {
    public final JSONObject json;
    public final String adHtml;
    public final String adBaseUrl;
    public final JSONObject adJson;

    public AdResponse(JsonReader reader) throws IOException, JSONException {
        json = JsonUtils.readObject(reader);
        // Passing null as the fallback makes an absent key give null, not an empty string.
        adHtml = json.optString("ad_html", null);
        adBaseUrl = json.optString("ad_base_url", null);
        adJson = json.optJSONObject("ad_json");
    }
}
