/*
 * Describes the TTS plugin switch sent by the server: an integer flag plus plugin details parsed
 * by PluginTtsInfo. The database and toJSON conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class PluginTts extends BaseBean<PluginTts> {

    public int isEnable;

    public PluginTtsInfo ttsInfo;

    /**
     * TTS插件是否已开通
     *
     * @return true/false
     */
    public boolean isEnable() {
        // The plugin counts as on only when the flag is exactly 1 and the details were parsed; a
        // flag of 1 with a null ttsInfo still yields false.
        if (isEnable == 1 && ttsInfo != null) {
            return true;
        }
        return false;
    }

    @Override
    public PluginTts cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public PluginTts parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // A missing object yields null rather than an empty bean, which PluginsBean then
            // stores as a null ttsPlugin.
            return null;
        }
        isEnable = jsonObject.optInt("isEnable");
        JSONObject objectTts = jsonObject.optJSONObject("ttsInfo");

        PluginTtsInfo pluginTtsInfo = new PluginTtsInfo();
        ttsInfo = pluginTtsInfo.parseJSON(objectTts);
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
