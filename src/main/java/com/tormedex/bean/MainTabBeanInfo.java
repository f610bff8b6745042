package com.tormedex.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The main page's tabs as the server sets them, kept as tabJson and read back by MainTabManager:
 * {"defaultEnter": tag, "defaultOut": tag, "tabs": [MainTabBean, ...]}.
 */
public class MainTabBeanInfo implements Serializable {
    public String tabJson;
    public String defaultEnter;
    public String defaultOut;
    /**
     * parseJSON appends to this list, so parse a bean only once or the tabs repeat.
     */
    public List<MainTabBean> tabs = new ArrayList<>();

    public MainTabBeanInfo parseJSON(JSONObject json) {
        // json must not be null. The whole object is kept as it came, including tabs that
        // getValidTabBean would drop.
        tabJson = json.toString();
        defaultEnter = json.optString("defaultEnter");
        defaultOut = json.optString("defaultOut");
        JSONArray array = json.optJSONArray("tabs");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                tabs.add(new MainTabBean().parseJSON(item));
            }
        }
        return this;
    }

    /**
     * The tabs that name a tag.
     */
    public List<MainTabBean> getValidTabBean() {
        List<MainTabBean> valid = new ArrayList<>();
        for (MainTabBean tab : tabs) {
            // Drops tabs whose "tab" is missing or empty; a missing key parses to "".
            if (!TextUtils.isEmpty(tab.tab)) {
                valid.add(tab);
            }
        }
        return valid;
    }
}
