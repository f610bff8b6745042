package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ways to log in that the server offers, in its order.
 */
public class LoginWaysBeanInfo implements Serializable {
    public List<LoginWayBean> loginWayBeanList;

    public LoginWaysBeanInfo parseJSONArray(JSONArray array) {
        // A null array gives an empty list, not null. Non-object items are dropped, and the rest
        // keep the server's order.
        loginWayBeanList = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                loginWayBeanList.add(new LoginWayBean().parseJSON(item));
            }
        }
        return this;
    }
}
