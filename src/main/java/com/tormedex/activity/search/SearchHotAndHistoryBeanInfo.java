package com.tormedex.activity.search;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.search.SearchKeyAndHot;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;

/**
 * What the search page shows before a search: the hot words of the search page and the user's
 * search history (newest first, at most {@link #MAX_HISTORY}, kept in the preferences as JSON).
 */
public class SearchHotAndHistoryBeanInfo {
    public static final int MAX_HISTORY = 10;

    public BookstoreSearchBeanInfo searchHotInfo = new BookstoreSearchBeanInfo();
    public List<String> historyList = new ArrayList<>();

    /** Reads the saved history. */
    public void initHotHistory(Context context) {
        historyList.clear();
        String saved = AppPreferences.initWithContext(context).getSearchHistory();
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            // Entries past MAX_HISTORY in the stored array are ignored.
            for (int i = 0; i < array.length() && historyList.size() < MAX_HISTORY; i++) {
                historyList.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed stored string gives an empty history rather than a partial one.
            historyList.clear();
        }
    }

    public BookstoreSearchBeanInfo getSearchHotInfo() {
        return searchHotInfo;
    }

    public List<SearchKeyAndHot> getSearchEditKeys() {
        // Returns null when there is no hot info.
        return searchHotInfo == null ? null : searchHotInfo.getSearchHotKeys();
    }

    public boolean isExistSearchEditKey() {
        List<SearchKeyAndHot> keys = getSearchEditKeys();
        return keys != null && !keys.isEmpty();
    }

    /** Whether there are hot words or history to show. */
    public boolean isExistData() {
        return isExistSearchEditKey() || !historyList.isEmpty();
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    /** Puts key first in the history, once, dropping the oldest past the limit. */
    public void addHistoryList(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removal by equals keeps each key once. For example, adding b to [a, b, c] gives [b, a,
        // c].
        historyList.remove(key);
        historyList.add(0, key);
        // With 10 entries, adding a new key drops the oldest, the eleventh.
        while (historyList.size() > MAX_HISTORY) {
            historyList.remove(historyList.size() - 1);
        }
    }

    public void clearHistoryList() {
        historyList.clear();
    }

    public void saveSearchHistoryToShareFile(Context context) {
        // Changes are not stored until this is called; it writes the whole current list.
        AppPreferences.initWithContext(context).setSearchHistory(new JSONArray(historyList).toString());
    }
}
