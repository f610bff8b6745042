/*
 * Reads a flat code and msg pair from JSON. parseJSON returns null for null input; a missing
 * "code" reads as 0 and a missing "msg" as an empty string. The other conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * CellGetBean
 */

public class CellGetBean extends BaseBean<CellGetBean> {

    public int code;
    public String msg;

    @Override
    public CellGetBean parseJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        code = jsonObj.optInt("code");
        msg = jsonObj.optString("msg");
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public CellGetBean cursorToBean(Cursor cursor) {
        return null;
    }

}
