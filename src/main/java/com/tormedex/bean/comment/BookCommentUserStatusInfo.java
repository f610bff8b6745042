package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * Whether the user may comment on a book: 1 may, 2 must log in first; with the user's earlier
 * comment on it and the tip to show otherwise.
 */
public class BookCommentUserStatusInfo extends PublicBean<BookCommentUserStatusInfo> {
    public int userStatus;
    public String commentContent;
    public float commentScore;
    public String tips;

    public int getUser_status() {
        return userStatus;
    }

    public String getComment_content() {
        return commentContent;
    }

    public float getComment_score() {
        return commentScore;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public BookCommentUserStatusInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri" every field keeps its value; in a fresh object userStatus stays 0, which
        // is neither "may" nor "must log in".
        if (pri != null) {
            userStatus = pri.optInt("user_status");
            commentContent = pri.optString("comment_content");
            // A missing or unreadable score gives 0.
            commentScore = (float) pri.optDouble("comment_score", 0);
            tips = pri.optString("tips");
        }
        return this;
    }
}
