package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A book of the user's reading record on the server.
 */
public class CloudShelfReadingRecordBookInfoBean implements Serializable {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String indroduce;
    public int resFormat;
    public int bookType;

    public CloudShelfReadingRecordBookInfoBean parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        author = json.optString("author");
        coverWap = json.optString("cover_wap");
        indroduce = json.optString("introduction");
        resFormat = json.optInt("resFormat");
        bookType = json.optInt("bookType");
        return this;
    }
    public boolean isComic() {
        return resFormat == 3;
    }

    public boolean isPlayLet() {
        return bookType == 4;
    }

}
