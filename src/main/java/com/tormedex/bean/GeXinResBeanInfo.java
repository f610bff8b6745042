package com.tormedex.bean;


import org.json.JSONObject;

public class GeXinResBeanInfo extends PublicBean<GeXinResBeanInfo> {

    @Override
    public GeXinResBeanInfo parseJSON(JSONObject json) {
        // Only PublicBean's fields are read; nothing from "pri" is kept.
        super.parseJSON(json);
        return this;
    }
}
