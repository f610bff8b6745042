package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;

import org.json.JSONObject;

/**
 * A server answer kept for when the network is down: the request's url (the key), the answer and
 * when it was stored (milliseconds, as text).
 */
public class HttpCacheInfo extends BaseBean<HttpCacheInfo> {
    /**
     * Unique: there is at most one stored answer per url.
     */
    @TableColumn(isIndex = true, isUnique = true, type = TableColumn.Types.TEXT)
    public String url;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String response;
    /**
     * Milliseconds as text: compare them as numbers, since as text "999" sorts after "1000".
     */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String gmt_create;

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "url", url);
        putContentValue(values, "response", response);
        putContentValue(values, "gmt_create", gmt_create);
        return values;
    }

    /**
     * All three columns must be in the cursor, or getColumnIndexOrThrow throws.
     */
    @Override
    public HttpCacheInfo cursorToBean(Cursor cursor) {
        url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        response = cursor.getString(cursor.getColumnIndexOrThrow("response"));
        gmt_create = cursor.getString(cursor.getColumnIndexOrThrow("gmt_create"));
        return this;
    }

    @Override
    public HttpCacheInfo parseJSON(JSONObject json) {
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
