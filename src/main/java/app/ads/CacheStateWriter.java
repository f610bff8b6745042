/*
 * Adds one fixed JSON object under the "cache_state" key of each JSON object passed to writeTo,
 * logging an error instead of throwing if the put fails.
 */
package app.ads;

import app.util.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheStateWriter implements Consumer3 {
    public final JSONObject cacheState;

    public CacheStateWriter(JSONObject cacheState) {
        this.cacheState = cacheState;
    }

    @Override
    public final void writeTo(Object obj) {
        // The argument must be a JSONObject, or the cast throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        try {
            jSONObject.put("cache_state", this.cacheState);
        } catch (JSONException unused) {
            AdLog.error("Unable to get cache_state");
        }
    }
}
