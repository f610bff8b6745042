/*
 * Parses a submit response. After the superclass parse, code, time and msg are read from the "pri"
 * object only when isSuccess() holds; otherwise they keep their defaults of 0, 0 and null.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * OrderSubmitTaskInfo
 */
public class OrderSubmitTaskInfo extends PublicBean<OrderSubmitTaskInfo> {
    public int code;
    public String msg;
    public long time;

    @Override
    public OrderSubmitTaskInfo parseJSON(JSONObject obj) {
        super.parseJSON(obj);
        if (isSuccess()) {
            JSONObject jsonObject = obj.optJSONObject("pri");
            if (jsonObject != null) {
                // For missing keys, optInt and optLong give 0 and optString gives "".
                code = jsonObject.optInt("code");
                time = jsonObject.optLong("time");
                msg = jsonObject.optString("msg");
            }
        }
        return this;
    }
}
