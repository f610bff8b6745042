package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A book the user spent on: what was spent on it in all, and when last.
 */
public class ConsumeBookSumBean implements Serializable {
    public String bookId;
    public String bookName;
    public String coverWap;
    public String consumeSum;
    public String lastConsumeTime;
    public String nextId;
    public int bookType;

    public ConsumeBookSumBean parseJSON(JSONObject json) {
        if (json == null) {
            // A null item leaves every string null and bookType 0.
            return this;
        }
        bookId = json.optString("bookId");
        bookName = json.optString("bookName");
        coverWap = json.optString("coverWap");
        // The sum and the time stay as the server's text; nothing here parses or checks them.
        consumeSum = json.optString("consumeSum");
        lastConsumeTime = json.optString("lastConsumeTime");
        nextId = json.optString("nextId");
        // A missing bookType reads as 0, which isPlayLet treats as not a drama.
        bookType = json.optInt("bookType");
        return this;
    }
    /** A short drama (book type 4), as against a book. */
    public boolean isPlayLet() {
        return bookType == 4;
    }
}
