package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category's page: the category ("cid", "pid", "title"), its books ("books") and whether more
 * follow ("has_more").
 */
public class MainTypeDetailBean extends PublicBean<MainTypeDetailBean> {
    public MainTypeDetailBookItem category;
    public List<TypeBookItem> books;
    public int hasMore;

    @Override
    public MainTypeDetailBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri == null) {
            return this;
        }
        category = new MainTypeDetailBookItem();
        category.categoryId = pri.optString("cid");
        category.parentCategoryId = pri.optString("pid");
        category.categoryName = pri.optString("title");
        hasMore = pri.optInt("has_more");
        books = new ArrayList<>();
        JSONArray list = pri.optJSONArray("books");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                books.add(new TypeBookItem().parseJSON(item));
            }
        }
        return this;
    }

    /** The category whose books are shown. */
    public static class MainTypeDetailBookItem implements Serializable {
        public String categoryId;
        public String parentCategoryId;
        public String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }

    public static class BookInfo implements Serializable {
        public String bookId;
        public String bookName;
    }

    /** A book of the category. */
    public static class TypeBookItem extends BookInfo {
        public String author;
        public String introduction;
        public String coverUrl;
        public List<String> bookMarks = new ArrayList<>();
        public int marketStatus;

        public TypeBookItem parseJSON(JSONObject json) {
            bookId = json.optString("book_id");
            bookName = json.optString("book_name");
            author = json.optString("author");
            introduction = json.optString("introduction");
            coverUrl = json.optString("cover_wap");
            marketStatus = json.optInt("marketStatus");
            JSONArray tags = json.optJSONArray("tags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                bookMarks.add(tags.optString(i));
            }
            return this;
        }

        /** A book free for a time (sale status 3). */
        public boolean isLimitFree() {
            return marketStatus == 3;
        }
    }
}
