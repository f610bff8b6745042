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
 * Turns the JSON arrays of the search answers into lists of their beans. A missing array gives an
 * empty list, and items that are not objects are skipped.
 */
public class JsonListUtil {

    public static List<SearchResultItem> parseSearchResultList(JSONArray array) {
        List<SearchResultItem> list = new ArrayList<>();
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

    /** The hot words, each a plain string. */
    public static ArrayList<String> parseHotKeyList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String word = array.optString(i);
            if (word.length() > 0) {
                list.add(word);
            }
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
