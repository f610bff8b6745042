/*
 * Registration reply bean: after the common parse it reads the user id, remaining balance, price
 * unit and base URL, all as strings, from "pri".
 */
package com.torsario.bean;

import org.json.JSONObject;

/**
 * 注册反馈信息
 */
public class UserRegisterBean extends PublicResBean {

    private static final long serialVersionUID = 1L;

    public String userId;

    public String remainSum;

    public String priceUnit;

    public String basicUrl;

    @Override
    public UserRegisterBean parseJSON(JSONObject object) {
        super.parseJSON(object);//先解析PublicResBean
        // This check comes after super.parseJSON, which accepts null; null input then returns null
        // rather than this.
        if (object == null) {
            return null;
        }

        JSONObject pri = object.optJSONObject("pri");
        if (pri != null) {
            this.userId = pri.optString("userId");
            this.remainSum = pri.optString("remainSum");
            this.priceUnit = pri.optString("priceUnit");
            // Reads the "basicUrl" key.
            this.basicUrl = pri.optString("basicUrl");
        }
        return this;
    }


}
