package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A followed book, from the answer's "books".
 */
public class FollowBookBean implements Serializable {
    public String bookId;
    public String bookName;
    public String coverWap;

    /**
     * Throws JSONException when result is not the text of a JSON object. Without "pri" or "books"
     * the list is empty, never null, and non-object items are skipped.
     */
    public static List<FollowBookBean> parse(String result) throws JSONException {
        JSONObject pri = new JSONObject(result).optJSONObject("pri");
        JSONArray list = pri == null ? null : pri.optJSONArray("books");
        List<FollowBookBean> books = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                FollowBookBean book = new FollowBookBean();
                book.bookId = item.optString("book_id");
                book.bookName = item.optString("book_name");
                book.coverWap = item.optString("cover_wap");
                books.add(book);
            }
        }
        return books;
    }
}
