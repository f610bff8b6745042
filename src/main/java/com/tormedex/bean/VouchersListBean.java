package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A voucher: its amount, what is left of it, its description, end time and status.
 */
public class VouchersListBean implements Serializable {
    public String amount;
    public String remain;
    public String des;
    public String endTime;
    public int status;

    /**
     * json must not be null; missing keys give empty strings and a status of 0.
     */
    public VouchersListBean parseJSON(JSONObject json) {
        amount = json.optString("amount");
        remain = json.optString("remain");
        des = json.optString("des");
        endTime = json.optString("endTime");
        status = json.optInt("status");
        return this;
    }
}
