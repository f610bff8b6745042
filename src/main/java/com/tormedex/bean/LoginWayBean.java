package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A way to log in that the server offers: its key (google, facebook, line, email) and the app id it uses.
 */
public class LoginWayBean implements Serializable {
    public String key;
    public String appid;
    public String name;

    public LoginWayBean parseJSON(JSONObject json) {
        // A null item leaves all three fields null; a missing key gives an empty string.
        if (json == null) {
            return this;
        }
        key = json.optString("key");
        appid = json.optString("appid");
        name = json.optString("name");
        return this;
    }
}
