package com.tormedex.bean;


import org.json.JSONObject;

public class PayDexBeanInfo extends PublicBean<PayDexBeanInfo> {

    @Override
    public PayDexBeanInfo parseJSON(JSONObject json) {
        // Only what PublicBean reads is kept, also when MakeUp230BeanInfo passes its "payDex"
        // part.
        super.parseJSON(json);
        return this;
    }
}
