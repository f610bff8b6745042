package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The privilege products' answer: the books that come with them ("books").
 */
public class SpecialPayBean extends PublicBean<SpecialPayBean> {
    public List<SpecialBook> books;

    /**
     * Use this, not parseJSON, to get the books: parseJSON reads only the "pub" status.
     */
    public SpecialPayBean parse(JSONObject json) {
        parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray list = pri == null ? null : pri.optJSONArray("books");
        // Always a list, empty when json, "pri" or "books" is missing.
        books = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                books.add(new SpecialBook().parse(item));
            }
        }
        return this;
    }

    public static class SpecialBook implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String coverWap;
        public String introduction;

        /**
         * json must not be null; the caller skips entries that are not objects.
         */
        public SpecialBook parse(JSONObject json) {
            bookId = json.optString("book_id");
            bookName = json.optString("book_name");
            author = json.optString("author");
            coverWap = json.optString("cover_wap");
            introduction = json.optString("introduction");
            return this;
        }
    }
}
