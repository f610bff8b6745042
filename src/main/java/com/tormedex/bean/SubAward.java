package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The answer to a claim of the VIP member's daily vouchers: how many were given.
 */
public class SubAward extends PublicBean<SubAward> {
    public int award;

    @Override
    public SubAward parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri != null) {
            // 0 when "pri" or "award" is missing; the status is still read from "pub".
            award = pri.optInt("award");
        }
        return this;
    }
}
