package com.tormedex.bean;


import org.json.JSONObject;

public class CancelOrOpenAutoPayVipBeanInfo extends PublicBean<CancelOrOpenAutoPayVipBeanInfo> {

    /**
     * Keeps only what PublicBean reads; this answer's "pri" is not read.
     */
    @Override
    public CancelOrOpenAutoPayVipBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
