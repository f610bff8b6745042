package util;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.bean.search.SowingBookInfo;
import com.tormedex.bean.search.SpecialRecommendItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the search answers' arrays into lists of beans; a null array gives an empty list, and an
 * entry that is not an object is left out.
 */
public final class JsonListUtil {

    private JsonListUtil() {
    }

    public static List<SearchResultItem> parseSearchResultList(JSONArray array) {
        List<SearchResultItem> list = new ArrayList<>();
        // objects has already dropped the entries that are not objects, so each parseJSON gets a
        // JSONObject; the list keeps the array's order.
        for (JSONObject item : objects(array)) {
            list.add(new SearchResultItem().parseJSON(item));
        }
        return list;
    }

    public static List<SearchKeyAndHot> parseSearchKeyList(JSONArray array) {
        List<SearchKeyAndHot> list = new ArrayList<>();
        for (JSONObject item : objects(array)) {
            list.add(new SearchKeyAndHot().parseJSON(item));
        }
        return list;
    }

    public static List<SimpleBookInfo> parseBookRecommendList(JSONArray array) {
        List<SimpleBookInfo> list = new ArrayList<>();
        for (JSONObject item : objects(array)) {
            list.add(new SimpleBookInfo().parseJSON(item));
        }
        return list;
    }

    public static List<SowingBookInfo> parseSowingBookList(JSONArray array) {
        List<SowingBookInfo> list = new ArrayList<>();
        for (JSONObject item : objects(array)) {
            list.add(new SowingBookInfo().parseJSON(item));
        }
        return list;
    }

    public static List<SpecialRecommendItem> parseSpecialRecommendList(JSONArray array) {
        List<SpecialRecommendItem> list = new ArrayList<>();
        for (JSONObject item : objects(array)) {
            list.add(new SpecialRecommendItem().parseJSON(item));
        }
        return list;
    }

    /** Hot words: each entry is a word, or an object whose "tags" is the word. */
    public static ArrayList<String> parseHotKeyList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // The null check sits in the loop condition: a null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Nothing is skipped here, unlike the bean lists: an entry that is not an object is
            // read as a string, and a missing "tags" gives an empty string.
            list.add(item != null ? item.optString("tags") : array.optString(i));
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject gives null for strings, numbers and other entries that are not
            // objects, and these are left out.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
