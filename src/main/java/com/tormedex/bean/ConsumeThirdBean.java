package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A chapter of a spending: its name, the sum and the time.
 */
public class ConsumeThirdBean implements Serializable {
    public String name;
    public String consumeSum;
    public String time;

    public ConsumeThirdBean parseJSON(JSONObject json) {
        if (json == null) {
            // A null item leaves all fields null; a missing key gives an empty string.
            return this;
        }
        name = json.optString("name");
        consumeSum = json.optString("consumeSum");
        time = json.optString("time");
        return this;
    }
}
