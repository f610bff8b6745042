/*
 * Holds one recharge record: description, time and amount strings read from a JSON object, each ""
 * when its key is missing.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 充值记录
 */
public class NewRechargeRecordBean extends PublicBean {
    /**
     * 消费名称
     */
    public String des;

    /**
     * 消费时间
     */
    public String reTime;
    /**
     * 消费金额
     */
    public String amount;



    /**
     * Returns null for null input. Unlike the sibling beans, this parse does not call the
     * superclass parse.
     */
    @Override
    public NewRechargeRecordBean parseJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        des = obj.optString("des");
        reTime = obj.optString("reTime");
        amount = obj.optString("amount");

        return this;
    }
}
