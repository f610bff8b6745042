package com.tormedex.bean;


import org.json.JSONObject;

/**
 * Reads only what PublicBean reads; the answer adds no fields of its own.
 */
public class AppSkinBean extends PublicBean<AppSkinBean> {

    @Override
    public AppSkinBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
