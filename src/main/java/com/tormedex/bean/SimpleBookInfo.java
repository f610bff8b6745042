package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A book as a search result or a recommendation shows it; index is its place in the list shown.
 */
public class SimpleBookInfo implements Serializable {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String introduction;
    public String status;
    public String roleName;
    public List<String> tagList;
    /**
     * Never read from the json; whoever builds the shown list sets it.
     */
    public int index;

    /**
     * A null json leaves every field null, tagList included; otherwise tagList is a list, empty
     * when there are no "tags".
     */
    public SimpleBookInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        author = json.optString("author");
        coverWap = json.optString("cover_wap");
        introduction = json.optString("introduction");
        status = json.optString("status");
        roleName = json.optString("role_name");
        // A tag that is not a string is kept in its string form.
        tagList = new ArrayList<>();
        JSONArray tags = json.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            tagList.add(tags.optString(i));
        }
        return this;
    }

    public String getBookId() {
        return bookId;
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

    public String getStatus() {
        return status;
    }
}
