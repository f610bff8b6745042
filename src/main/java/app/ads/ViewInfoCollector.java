/*
 * Contract for code that records facts about a View as JSON: collect fills a given JSONObject,
 * while getViewInfo returns one.
 */
package app.ads;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoCollector {
    void collect(View view, JSONObject json, ViewTracker tracker, boolean includeDetails, boolean isClick);

    JSONObject getViewInfo(View view);
}
