package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * The "pub" block of a server answer: its status, where "0" means success.
 */
public class PublicResBean extends BaseBean<PublicResBean> {
    private String status;

    public String getStatus() {
        return status;
    }

    /** The status as a number, -1 when it is missing or not a number. */
    public int getStatusInt() {
        try {
            // A missing status is null, and parseInt throws on null too, so it also maps to -1.
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean isSuccess() {
        // Only the exact string "0" counts; a null status never does.
        return TextUtils.equals(status, "0");
    }

    @Override
    public PublicResBean parseJSON(JSONObject pub) {
        if (pub != null) {
            // The null fallback keeps a missing status apart from an empty one.
            status = pub.optString("status", null);
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public PublicResBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
