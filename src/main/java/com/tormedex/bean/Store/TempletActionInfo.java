package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * What a tap on a store item does: its type (book, channel, web page ...), the id of what it opens,
 * a title and a url.
 */
public class TempletActionInfo extends BaseBean<TempletActionInfo> {
    public String type;
    public String data_id;
    public String title;
    public String url;
    /** How a web page opens, handed on to it as "p_type". */
    public String p_type;

    /** The statistics code of the action, which is its type. */
    public String getCommenActionType() {
        // Null only when parseJSON got no json; a missing "type" key gives an empty string.
        return type;
    }

    @Override
    public TempletActionInfo parseJSON(JSONObject json) {
        // A null json leaves every field null.
        if (json != null) {
            type = json.optString("type");
            data_id = json.optString("data_id");
            title = json.optString("title");
            // Missing keys give empty strings.
            url = json.optString("url");
            p_type = json.optString("p_type");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public TempletActionInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
