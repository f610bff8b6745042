/*
 * Holds one layer's source id, award and layer id, filled from a JSON object by fromJson.
 */
package app.billing;

import org.json.JSONObject;

public class LayerConfig {
    public int actSourceId;
    public int award;
    public String layerId;
    public void fromJson(JSONObject jsonObject) {
        // A null object leaves every field unchanged; a missing key sets 0 or the empty string.
        if (jsonObject != null) {
            this.actSourceId = jsonObject.optInt("actSourceId", 0);
            this.award = jsonObject.optInt("award", 0);
            this.layerId = jsonObject.optString("layerId", "");
        }
    }
}
