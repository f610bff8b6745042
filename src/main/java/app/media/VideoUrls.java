/*
 * Mutable holder for a video's stream URLs and duration, filled from a JSON object by parse, which
 * returns the same instance for chaining.
 */
package app.media;

import org.json.JSONObject;

public class VideoUrls {
    public long duration;
    public String mp4720pUrl;
    public String mp4Url;
    public String m3u8Url;
    public String m3u8720pUrl;

    public VideoUrls parse(JSONObject item) {
        if (item != null) {
            // optString and optLong give an empty string and 0 for missing keys; a null item
            // leaves every field unchanged.
            this.mp4Url = item.optString("mp4");
            this.m3u8Url = item.optString("m3u8");
            this.mp4720pUrl = item.optString("mp4720p");
            this.m3u8720pUrl = item.optString("m3u8720p");
            this.duration = item.optLong("duration");
        }
        return this;
    }
}
