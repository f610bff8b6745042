package com.tormedex.bean.order;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * Adds no fields and reads nothing beyond PublicBean's own parsing.
 */
public class LoadAlreadyBeanInfo extends PublicBean<LoadAlreadyBeanInfo> {

    @Override
    public LoadAlreadyBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
