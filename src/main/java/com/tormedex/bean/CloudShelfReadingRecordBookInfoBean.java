package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * A book of the cloud shelf.
 */
public class CloudShelfReadingRecordBookInfoBean extends BaseBean<CloudShelfReadingRecordBookInfoBean> {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String indroduce;
    public String format;
    public int bookType;

    /**
     * Matches only the exact lowercase "comic"; a missing format reads as empty, so false.
     */
    public boolean isComic() {
        return "comic".equals(format);
    }

    public boolean isPlayLet() {
        // A missing bookType reads as 0, so false.
        return bookType == 4;
    }

    /**
     * json must not be null; CloudShelfReadingRecordBean passes only items that are objects. The
     * text of "introduction" goes to indroduce.
     */
    @Override
    public CloudShelfReadingRecordBookInfoBean parseJSON(JSONObject json) {
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        author = json.optString("author");
        coverWap = json.optString("cover_wap");
        indroduce = json.optString("introduction");
        format = json.optString("format");
        bookType = json.optInt("bookType");
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public CloudShelfReadingRecordBookInfoBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
