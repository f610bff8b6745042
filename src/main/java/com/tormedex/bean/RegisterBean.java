package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What the server hands a registered user: the id, the base address, the phone bound, the avatar and the channel fee.
 */
public class RegisterBean implements Serializable {
    public String userId;
    public String basicUrl;
    public String phoneNum;
    public String user_avater;
    public String channelFee;

    /**
     * A null json leaves every field null, while a missing key gives an empty string, so check
     * emptiness as well as null.
     */
    public RegisterBean parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        userId = json.optString("userId");
        basicUrl = json.optString("basicUrl");
        phoneNum = json.optString("phoneNum");
        user_avater = json.optString("user_avater");
        channelFee = json.optString("channelFee");
        return this;
    }
}
