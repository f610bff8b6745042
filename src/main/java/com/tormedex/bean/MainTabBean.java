package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One tab of the main page: its tag ("shelf", "store", ...), the fragment class that fills it, its
 * icon and title, and the colours, icons and channel that the server may set for it.
 */
public class MainTabBean implements Serializable {
    public int index;
    public String tab;
    public String logId;
    public Class glcass;
    public int res;
    public String title;
    public String color;
    public String color_pressed;
    public String icon_normal;
    public String icon_pressed;
    public String channel_id;
    public String channel_type;
    public String action_url;

    public MainTabBean() {
    }

    /**
     * For tabs the app defines itself: it sets the fragment class and the icon resource, which the
     * server never sends.
     */
    public MainTabBean(int index, String tab, String logId, Class glcass, int res, String title) {
        this.index = index;
        this.tab = tab;
        this.logId = logId;
        this.glcass = glcass;
        this.res = res;
        this.title = title;
    }

    /**
     * Sets only the server's fields; index, logId, glcass and res keep what they had. json must
     * not be null.
     */
    public MainTabBean parseJSON(JSONObject json) {
        tab = json.optString("tab");
        title = json.optString("title");
        color = json.optString("color");
        color_pressed = json.optString("color_pressed");
        icon_normal = json.optString("icon_normal");
        icon_pressed = json.optString("icon_pressed");
        channel_id = json.optString("channel_id");
        channel_type = json.optString("channel_type");
        action_url = json.optString("action_url");
        return this;
    }

    @Override
    public String toString() {
        // Prints as its tag, which is null when tab was never set.
        return tab;
    }
}
