package com.tormedex.bean;


import org.json.JSONObject;

public class FastOpenBook extends PublicBean<FastOpenBook> {

    /**
     * Keeps only what PublicBean reads; no "pri" fields are read.
     */
    @Override
    public FastOpenBook parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
