package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The answer to a finished task: the tip that tells what was given.
 */
public class DoTaskGiveGiftBeanInfo extends PublicBean<DoTaskGiveGiftBeanInfo> {
    public String tips;

    @Override
    public DoTaskGiveGiftBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri", tips stays null; with "pri" but no "tips", it becomes empty.
        if (pri != null) {
            tips = pri.optString("tips");
        }
        return this;
    }
}
