package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The reading labels that the guide offers a new user, kept as the server sent them.
 */
public class ReadLabelBeanInfo implements Serializable {
    public String readLabeJson;

    /**
     * A null json leaves readLabeJson null; a missing key gives an empty string.
     */
    public ReadLabelBeanInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        readLabeJson = json.optString("readLabeJson");
        return this;
    }
}
