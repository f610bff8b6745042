package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The answer to a VIP member's daily award: status 0 when it was given, the award and a message.
 */
public class VipRewardInfo extends PublicBean<VipRewardInfo> {
    public int status = -1;
    public String award;
    public String msg;

    @Override
    public VipRewardInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // status stays -1 when the answer has no "pri" block or no "status", so -1 is never read
        // as given.
        if (pri != null) {
            status = pri.optInt("status", -1);
            award = pri.optString("award");
            msg = pri.optString("msg");
        }
        return this;
    }
}
