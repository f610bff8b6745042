/*
 * Carries two push counters read from a JSON object; only parseJSON does work, and the other
 * conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class PushCountVo extends BaseBean<PushCountVo> {

    public int newUserCount;
    public int totalCount;

    @Override
    public PushCountVo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public PushCountVo parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input returns null; missing keys leave the counters at 0, the optInt default.
            return null;
        }
        newUserCount = jsonObject.optInt("newUserCount");
        totalCount = jsonObject.optInt("totalCount");
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
