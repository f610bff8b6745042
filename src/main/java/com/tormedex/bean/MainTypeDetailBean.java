package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a category's books (calls 265, 384): the books, whether more follow, and the category.
 */
public class MainTypeDetailBean extends PublicBean<MainTypeDetailBean> {

    public List<BookInfo> books;
    public boolean hasMore;
    public MainTypeDetailBookItem category;

    @Override
    public MainTypeDetailBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri", books and category stay null and hasMore stays false.
        if (pri == null) {
            return this;
        }
        hasMore = pri.optInt("has_more") == 1;
        // The category's ids and name come from "pri" itself ("cid", "pid", "category_name"), not
        // from a nested object.
        category = new MainTypeDetailBookItem().parseJSON(pri);
        // A list whenever "pri" exists, empty if "books" is missing; non-object items are skipped.
        books = new ArrayList<>();
        JSONArray list = pri.optJSONArray("books");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                BookInfo book = new BookInfo();
                book.parseJSON(item);
                books.add(book);
            }
        }
        return this;
    }

    /** A book of the list, which opens its detail page. */
    public static class BookInfo extends TypeBookItem {
        public String bookId;

        @Override
        public TypeBookItem parseJSON(JSONObject json) {
            // json must not be null. bookId is set before the shared fields, and the value
            // returned is this book, typed as TypeBookItem.
            bookId = json.optString("book_id");
            return super.parseJSON(json);
        }
    }

    /** The category shown, and its parent. */
    public static class MainTypeDetailBookItem extends BaseBean<MainTypeDetailBookItem> {
        public String categoryId;
        public String parentCategoryId;
        public String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        @Override
        public MainTypeDetailBookItem parseJSON(JSONObject json) {
            // Each id stays text; a missing key gives an empty string.
            categoryId = json.optString("cid");
            parentCategoryId = json.optString("pid");
            categoryName = json.optString("category_name");
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public MainTypeDetailBookItem cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }

    /** A book as the single-book row shows it; its marks are its tags. */
    public static class TypeBookItem extends BaseBean<TypeBookItem> {
        public String bookName;
        public String author;
        public String coverUrl;
        public String introduction;
        public List<String> bookMarks;
        public int marketStatus;

        /** A book free for a time (sale status 3). */
        public boolean isLimitFree() {
            return marketStatus == 3;
        }

        @Override
        public TypeBookItem parseJSON(JSONObject json) {
            bookName = json.optString("book_name");
            author = json.optString("author");
            coverUrl = json.optString("cover_wap");
            introduction = json.optString("introduction");
            // A missing marketStatus reads as 0, so isLimitFree is false.
            marketStatus = json.optInt("marketStatus");
            // A new list on each parse. A book without "tags" gets an empty list, never null, and
            // each tag is kept as text.
            bookMarks = new ArrayList<>();
            JSONArray tags = json.optJSONArray("tags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                bookMarks.add(tags.optString(i));
            }
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public TypeBookItem cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }
}
