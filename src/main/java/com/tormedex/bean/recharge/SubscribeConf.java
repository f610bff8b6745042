package com.tormedex.bean.recharge;

import com.tormedex.bean.SubscribeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recharge page's subscription strip: its products and the rule text shown under them.
 */
public class SubscribeConf implements Serializable {
    public List<SubscribeItem> items = new ArrayList<>();
    public String subRule;

    /**
     * A null conf changes nothing. Items are appended, not replaced, so parse each object once;
     * entries that are not objects are skipped.
     */
    public void parseJson(JSONObject conf) {
        if (conf == null) {
            return;
        }
        subRule = conf.optString("subRule");
        JSONArray list = conf.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                items.add(new SubscribeItem().parseJSON(item));
            }
        }
    }
}
