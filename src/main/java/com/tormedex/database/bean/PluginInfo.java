package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;
import com.tormedex.bean.PluginTtsInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin's row in the app's database: its name (such as "ttsPlugin02") and its settings as JSON.
 */
public class PluginInfo extends BaseBean<PluginInfo> {
    private static final long serialVersionUID = 1L;
    /**
     * Unique, so each plugin has a single row of settings.
     */
    @TableColumn(type = TableColumn.Types.TEXT, isUnique = true)
    public String name;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String info;

    /** The text-to-speech settings that info holds, or null when it holds none. */
    public PluginTtsInfo getTtsInfo() {
        // Null info and text that isn't a JSON object both give null, so callers don't need to
        // catch anything.
        try {
            return info == null ? null : new PluginTtsInfo().parseJSON(new JSONObject(info));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public PluginInfo cursorToBean(Cursor cursor) {
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "name", name);
        putContentValue(values, "info", info);
        return values;
    }

    @Override
    public PluginInfo parseJSON(JSONObject json) {
        // optString never gives null: a missing key yields its default string instead.
        name = json.optString("name");
        info = json.optString("info");
        return this;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // A null field is left out of the object, since org.json removes a key put with null.
            return new JSONObject().put("name", name).put("info", info);
        } catch (JSONException e) {
            return null;
        }
    }
}
