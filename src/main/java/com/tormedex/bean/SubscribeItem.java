package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A subscription product of the recharge page: its price, what it gives and for how many months.
 */
public class SubscribeItem implements Serializable {
    public String itemId;
    public String templateId;
    public String money;
    public double subMoney;
    public int amount;
    public int type;
    public int dailyAward;
    public int totalAward;
    public int czId;
    public String actSourceId;
    public String actSourceName;
    public String layerId;
    public String groupId;
    public String serviceCycle;
    /** Months that one payment covers. */
    public int cycle;

    public SubscribeItem parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        // The product id is read from "id".
        itemId = json.optString("id");
        templateId = json.optString("templateId");
        money = json.optString("money");
        // 0 when "subMoney" is missing or not a number; money keeps the server's text as it is.
        subMoney = json.optDouble("subMoney", 0);
        amount = json.optInt("amount");
        type = json.optInt("type");
        dailyAward = json.optInt("dailyAward");
        totalAward = json.optInt("totalAward");
        czId = json.optInt("czId");
        actSourceId = json.optString("actSourceId");
        actSourceName = json.optString("actSourceName");
        layerId = json.optString("layerId");
        groupId = json.optString("groupId");
        serviceCycle = json.optString("service_cycle");
        cycle = json.optInt("cycle");
        return this;
    }

    /**
     * The server's own "service_cycle" string, not derived from cycle; an empty string when it is
     * missing.
     */
    public String getService_cycle() {
        return serviceCycle;
    }

    public boolean isMonth() {
        // These go by cycle, in months, not by type: 1 month, 3 a quarter, 12 a year.
        return cycle == 1;
    }

    public boolean isQuarter() {
        return cycle == 3;
    }

    public boolean isYear() {
        return cycle == 12;
    }
}
