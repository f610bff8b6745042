package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The user's subscription: its type (4 a month, 5 a quarter), whether the user holds it, the
 * vouchers it gives each day and whether today's were taken, and the time left.
 */
public class SubscribeInfo extends PublicBean<SubscribeInfo> {
    public int userIsSubVip;
    public int type;
    public int awardDaily;
    public int hasReceived;
    public int isShow;
    public long remainTimes;

    public boolean isMonth() {
        return type == 4;
    }

    public boolean isQuarter() {
        return type == 5;
    }

    /** The subscription's period as the statistics name it. */
    public String getService_cycle() {
        // Any other type gives its number, as 7 giving "7".
        return isQuarter() ? "quarter" : isMonth() ? "month" : String.valueOf(type);
    }

    @Override
    public SubscribeInfo parseJSON(JSONObject json) {
        // The fields are read at the top level, not under "pri", and "pub" is not read, so
        // publicBean stays null and isSuccess is false.
        if (json != null) {
            userIsSubVip = json.optInt("userIsSubVip");
            type = json.optInt("type");
            awardDaily = json.optInt("awardDaily");
            hasReceived = json.optInt("hasReceived");
            isShow = json.optInt("isShow");
            // Missing values read as 0.
            remainTimes = json.optLong("remainTimes");
        }
        return this;
    }
}
