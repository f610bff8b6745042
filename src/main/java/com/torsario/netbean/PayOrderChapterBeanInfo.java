package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import org.json.JSONObject;

/**
 * One chapter of a single or batch chapter order: its id and pay status.
 */
public class PayOrderChapterBeanInfo extends PublicResBean {
    public String cid;
    public int status;

    @Override
    public PayOrderChapterBeanInfo parseJSON(JSONObject json) {
        // A null json leaves the fields as they were. Missing keys give "" for cid and 0 for
        // status.
        if (json != null) {
            cid = json.optString("cid");
            status = json.optInt("status");
        }
        return this;
    }
}
