package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The reader's banner ad settings that come with a chapter, kept as the server sent them.
 */
public class BannerAdConf implements Serializable {
    public String json;

    public void parseJson(JSONObject jsonObject) {
        // A null object sets json to null, dropping any earlier value.
        json = jsonObject == null ? null : jsonObject.toString();
    }
}
