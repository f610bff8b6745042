package com.tormedex.bean;


import org.json.JSONObject;

public class MissContentBeanInfo extends PublicBean<MissContentBeanInfo> {

    /**
     * Reads only PublicBean's fields; this answer's "pri" is left unread.
     */
    @Override
    public MissContentBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
