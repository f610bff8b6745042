package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The books that a new shelf starts with, as the server sends them ("buildJson"), kept to be read at the shelf's first start.
 */
public class BuildInfoBeanInfo implements Serializable {
    public String buildJson;

    public BuildInfoBeanInfo parseJSON(JSONObject json) {
        if (json == null) {
            // A null answer leaves buildJson null.
            return this;
        }
        // A missing key gives an empty string, which isDefaultJsonNoNull also counts as no books.
        buildJson = json.optString("buildJson");
        return this;
    }
    /** Whether the server sent any books for the new shelf. */
    public boolean isDefaultJsonNoNull() {
        return buildJson != null && !buildJson.isEmpty();
    }
}
