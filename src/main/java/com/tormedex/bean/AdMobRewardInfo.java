/*
 * Reads a reward count from a response's "pri" object into num. num stays -1 when "pri" is absent
 * and becomes 0 when "pri" has no "num".
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * AdMobRewardInfo
 */
public class AdMobRewardInfo extends PublicBean {

    public int num = -1;

    @Override
    public AdMobRewardInfo parseJSON(JSONObject jsonObj) {
        super.parseJSON(jsonObj);

        JSONObject priobj = jsonObj.optJSONObject("pri");
        if (priobj != null) {
            num = priobj.optInt("num");
        }
        return this;
    }

}
