/*
 * Holds a response split into a "pub" status bean and a "pri" award count and message; only
 * parseJSON does work, and the other conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class EmailResult extends BaseBean<EmailResult> {
    public PublicResBean publicBean;
    public String message;
    public int award;

    @Override
    public EmailResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public EmailResult parseJSON(JSONObject json_obj) {
        // Null input returns this with every field at its default, so publicBean may be null and
        // callers must check it.
        if (json_obj == null) {
            return this;
        }
        JSONObject pub_obj = json_obj.optJSONObject("pub");
        if (pub_obj != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pub_obj);
        }
        JSONObject pri_obj = json_obj.optJSONObject("pri");
        if (pri_obj != null) {
            award = pri_obj.optInt("award");
            message = pri_obj.optString("message");
        }
        return this;
    }
}
