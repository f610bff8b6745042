/*
 * Parses a response into a PublicResBean from "pub" and a clipboard string from "pri"; the cursor,
 * values and JSON conversions all return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class IPUAResult extends BaseBean<IPUAResult> {
    public PublicResBean publicBean;
    public String clipboard;

    @Override
    public IPUAResult cursorToBean(Cursor cursor) {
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
    public IPUAResult parseJSON(JSONObject json_obj) {
        // Null input returns this; a missing "pub" leaves publicBean null and a missing "pri"
        // leaves clipboard null.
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
            clipboard = pri_obj.optString("clipboard");
        }
        return this;
    }
}
