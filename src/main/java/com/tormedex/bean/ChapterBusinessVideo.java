/*
 * Holds the status, message and expected time of an end-of-chapter video ad read from JSON; only
 * parsing is implemented, and the cursor, values and toJSON conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 *  章末广告视频播放实体类
 *
 */
public class ChapterBusinessVideo extends BaseBean<ChapterBusinessVideo> {


    public int status;
    public String msg;
    public int expectTime;

    /***
     * 判断广告是否可点击
     *
     * @return boolean
     */
    public boolean isEnabled() {
        // Only status 2 counts as clickable; any other value, including the default 0 before
        // parsing, gives false.
        if (status == 2) {
            return true;
        }
        return false;
    }


    @Override
    public ChapterBusinessVideo cursorToBean(Cursor cursor) {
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
    public ChapterBusinessVideo parseJSON(JSONObject json_obj) {
        // Null input returns null rather than this, so callers chaining on the result must check
        // it.
        if (json_obj == null) {
            return null;
        }
        status = json_obj.optInt("status");
        msg = json_obj.optString("msg");
        expectTime = json_obj.optInt("expect_time");

        return this;
    }


}
