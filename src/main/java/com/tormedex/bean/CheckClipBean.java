/*
 * Reads the clipboard-check tip and status from "pri" after the base parse.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 检测剪切板
 *
 */
public class CheckClipBean extends PublicBean {
    public int status;// 1不提醒  2 提醒内容
    public String tips;

    @Override
    public CheckClipBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject json_obj = json.optJSONObject("pri");
        if (json_obj != null) {
            tips = json_obj.optString("tips");
            // A missing status defaults to 1, the no-reminder value, so only an explicit 2 shows
            // the tip.
            status = json_obj.optInt("status", 1);
        }
        return this;
    }
}
