package com.tormedex.bean;

import com.tormedex.bean.search.SearchKeyAndHot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The search page's hot words ("hot_keys").
 */
public class BookstoreSearchBeanInfo extends PublicBean<BookstoreSearchBeanInfo> {
    public List<SearchKeyAndHot> searchHotKeys;

    public List<SearchKeyAndHot> getSearchHotKeys() {
        return searchHotKeys;
    }

    /**
     * False until parseJSON has run, since the list is still null, and false when the answer had
     * no hot words.
     */
    public boolean isExistData() {
        return searchHotKeys != null && !searchHotKeys.isEmpty();
    }

    @Override
    public BookstoreSearchBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray keys = pri == null ? null : pri.optJSONArray("hot_keys");
        // A new list on every parse, even of a null answer, so a second parse replaces the old
        // words; non-object items are skipped.
        searchHotKeys = new ArrayList<>();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject item = keys.optJSONObject(i);
            if (item != null) {
                searchHotKeys.add(new SearchKeyAndHot().parseJSON(item));
            }
        }
        return this;
    }
}
