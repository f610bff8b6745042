package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to a shelf sync: the ids of the books on the user's cloud shelf, and the list as it
 * came ("json"), which is kept for later.
 */
public class LoginStatuCloudSysnBookBeanInfo extends PublicBean<LoginStatuCloudSysnBookBeanInfo> {
    public List<String> bookList;
    public String json;

    @Override
    public LoginStatuCloudSysnBookBeanInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        JSONObject pri = jsonObject == null ? null : jsonObject.optJSONObject("pri");
        JSONArray books = pri == null ? null : pri.optJSONArray("books");
        bookList = new ArrayList<>();
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject book = books.optJSONObject(i);
            // Items may be objects or bare values: [{"book_id":"7"}, "8"] gives ["7", "8"].
            bookList.add(book != null ? book.optString("book_id") : books.optString(i));
        }
        // Null when the answer had no "books" array, and "[]" for an empty one.
        json = books == null ? null : books.toString();
        return this;
    }
}
