package com.tormedex.activity.discover;

import com.tormedex.bean.PublicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The discover page: its entries ("list"), each a picture with a title and what it opens.
 */
public class DiscoverInfo extends PublicBean<DiscoverInfo> {
    public List<Discover> discoverList;

    /**
     * False both before parsing and after a reply with no entries.
     */
    public boolean isExistData() {
        return discoverList != null && !discoverList.isEmpty();
    }

    @Override
    public DiscoverInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        // A null json or a missing "pri" or "list" still leaves an empty list, never null.
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray list = pri == null ? null : pri.optJSONArray("list");
        discoverList = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Array items that are not objects are skipped, so indexes may not match the reply's.
            if (item != null) {
                discoverList.add(new Discover().parseJSON(item));
            }
        }
        return this;
    }

    /** An entry: type "1" opens a book (strId), the others a page (url). */
    public static class Discover implements Serializable {
        public String type;
        public String mType;
        public String name;
        public String img;
        public String url;
        public String strId;
        public String strTitle;
        public String p_type;
        /** A picture of the app's own for a style-11 entry, in place of img; 0 when there is none. */
        public int localResStyle11;

        public Discover parseJSON(JSONObject json) {
            // optString gives "" for a missing key, so no field is left null after parsing.
            type = json.optString("type");
            mType = json.optString("mType");
            name = json.optString("name");
            img = json.optString("img");
            url = json.optString("url");
            strId = json.optString("strId");
            strTitle = json.optString("strTitle");
            p_type = json.optString("p_type");
            return this;
        }
    }
}
