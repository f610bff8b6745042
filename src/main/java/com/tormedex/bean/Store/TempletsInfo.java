package com.tormedex.bean.Store;

import com.tormedex.bean.PublicBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store page as the server sends it: "pri.section" holds its templets in order.
 */
public class TempletsInfo extends PublicBean<TempletsInfo> {
    private final ArrayList<TempletInfo> section = new ArrayList<>();

    public List<TempletInfo> getSection() {
        // The live list, not a copy, so changes to it change the page.
        return section;
    }

    public boolean isContainTemplet() {
        return !section.isEmpty();
    }

    /** Whether some templet has items to show as channels. */
    public boolean isContainChannel() {
        // Builds each templet's channel list in turn and stops at the first one that is not empty.
        for (TempletInfo templet : section) {
            if (!templet.getValidChannels().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TempletsInfo parseJSON(JSONObject json) {
        // Status first, so it is set even when "pri" or "section" is missing.
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray array = pri == null ? null : pri.optJSONArray("section");
        // Templets are added in the server's order.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                section.add(new TempletInfo().parseJSON(item));
            }
        }
        return this;
    }
}
