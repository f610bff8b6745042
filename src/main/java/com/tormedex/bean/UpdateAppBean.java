package com.tormedex.bean;


import org.json.JSONObject;

/**
 * Carries only the "pub" status; no "pri" fields are read.
 */
public class UpdateAppBean extends PublicBean<UpdateAppBean> {

    @Override
    public UpdateAppBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
