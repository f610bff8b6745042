package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several books at once, each with its details and chapters, as "books" lists them.
 */
public class BookDetailListBeanInfo extends PublicBean<BookDetailListBeanInfo> {
    public List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean;

    @Override
    public BookDetailListBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        JSONArray books = pri == null ? null : pri.optJSONArray("books");
        // Always set, and empty when there is no "pri" or "books".
        listBookDetailBean = new ArrayList<>();
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject book = books.optJSONObject(i);
            if (book != null) {
                // a book of the list is its details, or its details and chapters
                JSONObject item = book.has("book_info") ? book : new JSONObject();
                if (item != book) {
                    try {
                        // A bare details object is wrapped as {"book_info": …}, so both shapes
                        // parse the same way. A book whose wrapping fails is left out.
                        item.put("book_info", book);
                    } catch (org.json.JSONException e) {
                        continue;
                    }
                }
                // BookInfoResBean is an inner class, so it is made through a BookInfoResBeanInfo.
                listBookDetailBean.add(new BookInfoResBeanInfo().new BookInfoResBean().parseJSON(item));
            }
        }
        return this;
    }
}
