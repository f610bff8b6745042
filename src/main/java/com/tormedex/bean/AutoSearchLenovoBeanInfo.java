package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suggestions for a keyword as it is typed: the books ("books") whose name or author holds it.
 */
public class AutoSearchLenovoBeanInfo extends PublicBean<AutoSearchLenovoBeanInfo> {
    public String keyword;
    public List<AutoSearchLenovoBean> searchKeys;

    public List<AutoSearchLenovoBean> getSearchKeys() {
        return searchKeys;
    }

    @Override
    public AutoSearchLenovoBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri == null) {
            return this;
        }
        keyword = pri.optString("keyword");
        // searchKeys stays null when there is no "pri". Otherwise it is a list, empty when "books"
        // is missing, with entries that aren't objects skipped.
        searchKeys = new ArrayList<>();
        JSONArray books = pri.optJSONArray("books");
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject item = books.optJSONObject(i);
            if (item != null) {
                searchKeys.add(new AutoSearchLenovoBean().parseJSON(item));
            }
        }
        return this;
    }

    /** A suggestion: a book (type "1"), or a word. */
    public static class AutoSearchLenovoBean extends BaseBean<AutoSearchLenovoBean> {
        public String type;
        public String title;
        public String book_alia;
        public String book_id;
        public String cover_wap;
        public String roleName;
        public String author_name;

        @Override
        public AutoSearchLenovoBean parseJSON(JSONObject json) {
            book_id = json.optString("book_id");
            // "title" is used when present, else "book_name".
            title = json.optString("title", json.optString("book_name"));
            // With no "type", a suggestion that has a book id is a book. For example,
            // {"book_id":"12","book_name":"A"} gives type "1" and title "A"; without a book id the
            // type is "".
            type = json.optString("type", book_id.isEmpty() ? "" : "1");
            book_alia = json.optString("book_alia");
            cover_wap = json.optString("cover_wap");
            roleName = json.optString("role_name");
            author_name = json.optString("author_name");
            return this;
        }

        @Override
        public JSONObject toJSON() {
            // Suggestions are only read from JSON; these return nothing to write or store.
            return null;
        }

        @Override
        public AutoSearchLenovoBean cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }
}
