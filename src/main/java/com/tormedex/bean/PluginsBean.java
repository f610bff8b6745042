/*
 * Reads the plugin settings reply: after the parent parses the common part, a successful reply's
 * "pri"."ttsPlugin" object is handed to PluginTts.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 插件下发bean
 */
public class PluginsBean extends PublicBean {
    /**
     * ttsPlugin : {"isEnable":1,"ttsInfo":{}}
     */

    public PluginTts ttsPlugin;

    @Override
    public PluginsBean parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        if (isSuccess()) {
            JSONObject obj = jsonObject.optJSONObject("pri");
            if (obj != null) {
                JSONObject objectPlugin = obj.optJSONObject("ttsPlugin");
                // ttsPlugin ends up null when the key is absent, because PluginTts.parseJSON
                // returns null for null input.
                ttsPlugin = new PluginTts().parseJSON(objectPlugin);
            }
        }
        return this;
    }
}
