package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Where the user's reading of a book stands on the server: the book, the chapter, and the tips
 * that offer to go on from there.
 */
public class BookReadProgressBeanInfo extends PublicBean<BookReadProgressBeanInfo> {
    public String bookId;
    public String chapterId;
    public List<BookReadProgressTipsBean> listTips;

    @Override
    public BookReadProgressBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // With no "pri", the ids and listTips stay null.
        if (pri == null) {
            return this;
        }
        bookId = pri.optString("book_id");
        chapterId = pri.optString("chapter_id");
        // A list whenever "pri" is present, empty when "tips" is missing; entries that aren't
        // objects are skipped.
        listTips = new ArrayList<>();
        JSONArray tips = pri.optJSONArray("tips");
        for (int i = 0; tips != null && i < tips.length(); i++) {
            JSONObject item = tips.optJSONObject(i);
            if (item != null) {
                listTips.add(new BookReadProgressTipsBean().parseJSON(item));
            }
        }
        return this;
    }

    /** A piece of a tip's text, in its colour. */
    public static class BookReadProgressTipsBean implements Serializable {
        public String tip;
        public String color;

        public BookReadProgressTipsBean parseJSON(JSONObject json) {
            // "" when absent.
            tip = json.optString("tip");
            color = json.optString("color");
            return this;
        }
    }
}
