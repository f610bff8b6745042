package com.tormedex.database.bean;

import com.tormedex.bean.PublicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The books of a category or a type ("books"), and whether more follow.
 */
public class BookListByTypeResBeanInfo extends PublicBean<BookListByTypeResBeanInfo> {
    public List<BookListByTypeResBean> books;
    /**
     * 0 when the answer has no "pri" or no "has_more".
     */
    public int hasMore;

    @Override
    public BookListByTypeResBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri" books is still made, empty, and hasMore is 0; items that are not objects
        // are skipped.
        JSONArray list = pri == null ? null : pri.optJSONArray("books");
        hasMore = pri == null ? 0 : pri.optInt("has_more");
        // The list is rebuilt on each parse, so this object holds one page, not all the pages so
        // far.
        books = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                books.add(new BookListByTypeResBean().parseJSON(item));
            }
        }
        return this;
    }

    public static class BookListByTypeResBean implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String coverWap;
        public String introduction;

        /**
         * json must not be null; missing keys give empty strings.
         */
        public BookListByTypeResBean parseJSON(JSONObject json) {
            bookId = json.optString("book_id");
            bookName = json.optString("book_name");
            author = json.optString("author");
            coverWap = json.optString("cover_wap");
            introduction = json.optString("introduction");
            return this;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverWap() {
            return coverWap;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
