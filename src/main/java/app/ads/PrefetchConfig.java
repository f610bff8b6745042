/*
 * Holds prefetch settings that can be parsed from a JSON object.
 */
package app.ads;

import org.json.JSONObject;

public final class PrefetchConfig {
    public final boolean prewarmingEnabled;
    public final String prefetchUrl;

    public PrefetchConfig(boolean prewarmingEnabled, String prefetchUrl) {
        this.prewarmingEnabled = prewarmingEnabled;
        this.prefetchUrl = prefetchUrl;
    }

    /**
     * Missing keys fall back to defaults, so an empty object {} gives prewarmingEnabled false and
     * an empty prefetchUrl.
     */
    public static PrefetchConfig fromJson(JSONObject jsonObject) {
        boolean prewarmingEnabled = jsonObject.optBoolean("enable_prewarming", false);
        String prefetchUrl = jsonObject.optString("prefetch_url", "");

        return new PrefetchConfig(prewarmingEnabled, prefetchUrl);
    }
}
