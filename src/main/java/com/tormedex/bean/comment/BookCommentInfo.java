package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment, and a page of comments: the answer's "comment_list" holds the comments of the page.
 */
public class BookCommentInfo extends PublicBean<BookCommentInfo> {
    public String commentId;
    public String bookId;
    public String userId;
    public String content;
    public float score;
    public int hasMore;
    public ArrayList<BookCommentInfo> bookCommentInfo;

    public ArrayList<BookCommentInfo> getBookCommentInfo() {
        return bookCommentInfo;
    }

    public String getUserID() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public BookCommentInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri == null) {
            return this;
        }
        // Only the page fields are filled here; the comment fields of this object stay unset.
        hasMore = pri.optInt("has_more");
        // The list is rebuilt on each parse, so a page never carries the previous page's comments.
        bookCommentInfo = new ArrayList<>();
        JSONArray list = pri.optJSONArray("comment_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                bookCommentInfo.add(new BookCommentInfo().parseItem(item));
            }
        }
        return this;
    }

    /** Fills one comment of a list. */
    public BookCommentInfo parseItem(JSONObject item) {
        // Leaves hasMore and the list alone. A missing or unreadable score gives 0, and the double
        // is narrowed to float.
        commentId = item.optString("comment_id");
        bookId = item.optString("book_id");
        userId = item.optString("user_id");
        content = item.optString("content");
        score = (float) item.optDouble("score", 0);
        return this;
    }
}
