package com.tormedex.bean;


import org.json.JSONObject;

/**
 * Adds no fields: only what PublicBean parses from the answer is kept.
 */
public class UserGrowBean extends PublicBean<UserGrowBean> {

    @Override
    public UserGrowBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
