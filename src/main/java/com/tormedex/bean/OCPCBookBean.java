/*
 * Parses a response into book, chapter, channel and user ids plus a nested BuildInfoBeanInfo read
 * from "f0". The raw JSON text is kept in toString. isSuccess reports whether the parsed status is
 * 0.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * OCPCBookBean
 */
public class OCPCBookBean extends BaseBean<OCPCBookBean> {
    public BuildInfoBeanInfo buildInfoBeanInfo;
    public int status;
    public String bookId, chapterId, channel_id, channel_code_ocpc;
    public String user_id;
    public String toString;

    /**
     * Status starts at -1, so isSuccess is false before a parse. channel_id, channel_code_ocpc and
     * user_id stay null until parseJSON runs.
     */
    public OCPCBookBean() {
        super();
        bookId = "";
        chapterId = "";
        toString = "";
        status = -1;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public OCPCBookBean parseJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // buildInfoBeanInfo is replaced on every non-null parse, and f0Obj is passed on even when
        // "f0" is missing, in which case it is null.
        JSONObject f0Obj = obj.optJSONObject("f0");
        buildInfoBeanInfo = new BuildInfoBeanInfo();
        buildInfoBeanInfo.parseJSON(f0Obj);


        bookId = obj.optString("book_id");
        chapterId = obj.optString("chapter_id");
        // channel_id is read from the "channel_code" key.
        channel_id = obj.optString("channel_code");
        // A missing status keeps -1, so isSuccess stays false.
        status = obj.optInt("status", -1);
        user_id = obj.optString("user_id");
        channel_code_ocpc = obj.optString("channel_code_ocpc");

        toString = obj.toString();
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public OCPCBookBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
