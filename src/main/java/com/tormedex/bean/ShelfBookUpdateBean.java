package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What changed for the books on the shelf (new chapters, sale status), how many updates to show,
 * and the shelf's links.
 */
public class ShelfBookUpdateBean implements Serializable {
    public List<ShelfBookStatus> shelfBookStatus;
    public int max_num;
    public String infoFlowUrl;
    public String classifyUrl;
    public String featuredUrl;
    public String urls;

    /**
     * json must not be null. A missing "max_num" reads as 0 and missing links as empty strings.
     */
    public ShelfBookUpdateBean parseJSON(JSONObject json) {
        max_num = json.optInt("max_num");
        infoFlowUrl = json.optString("infoFlowUrl");
        classifyUrl = json.optString("classifyUrl");
        featuredUrl = json.optString("featuredUrl");
        urls = json.optString("urls");
        // Always a list after parsing, empty when there are no "books".
        shelfBookStatus = new ArrayList<>();
        JSONArray list = json.optJSONArray("books");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Entries that are not objects are skipped.
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                shelfBookStatus.add(new ShelfBookStatus().parseJSON(item));
            }
        }
        return this;
    }

    public static class ShelfBookStatus implements Serializable {
        public String bookId;
        public String marketId;
        public int marketStatus;
        /** 0 when the book has new chapters (the shelf marks it updated). */
        public int updateFlag;
        public String turn;

        public ShelfBookStatus parseJSON(JSONObject json) {
            // The id comes from "book_id", while the market fields use camel-case keys.
            bookId = json.optString("book_id");
            marketId = json.optString("marketId");
            marketStatus = json.optInt("marketStatus");
            updateFlag = json.optInt("updateFlag");
            turn = json.optString("turn");
            return this;
        }
    }
}
