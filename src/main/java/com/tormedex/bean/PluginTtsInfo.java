package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The text-to-speech plugin's keys, its base voice file and its voices' files, and when they
 * were last fetched.
 */
public class PluginTtsInfo implements Serializable {
    public String appId;
    public String appKey;
    public String secretKey;
    public long updateTime;
    public String baseFilePath;
    public List<String> voiceFilePaths = new ArrayList<>();

    /**
     * Returns null, not this, when json is null, so callers must check the result before using it.
     */
    public PluginTtsInfo parseJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing keys give empty strings and a missing "updateTime" gives 0, never an exception.
        appId = json.optString("appId");
        appKey = json.optString("appKey");
        secretKey = json.optString("secretKey");
        updateTime = json.optLong("updateTime");
        baseFilePath = json.optString("baseFile");
        JSONArray voices = json.optJSONArray("voiceFiles");
        for (int i = 0; voices != null && i < voices.length(); i++) {
            voiceFilePaths.add(voices.optString(i));
        }
        return this;
    }

    /** The settings under the names that parseJSON reads. */
    public JSONObject toJSON() {
        try {
            // A null field is left out of the object rather than written as null.
            return new JSONObject().put("appId", appId).put("appKey", appKey).put("secretKey", secretKey)
                    .put("updateTime", updateTime).put("baseFile", baseFilePath)
                    .put("voiceFiles", new JSONArray(voiceFilePaths));
        } catch (org.json.JSONException e) {
            // Gives an empty object on failure instead of throwing.
            return new JSONObject();
        }
    }

    public String getBaseFilePath() {
        return baseFilePath;
    }

    /** The file of the voice at index, or null when there is none. */
    public String getVoiceFilePath(int index) {
        return index >= 0 && index < voiceFilePaths.size() ? voiceFilePaths.get(index) : null;
    }
}
