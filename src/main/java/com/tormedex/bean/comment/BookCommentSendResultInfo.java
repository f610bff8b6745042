package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The answer to a sent comment: sent (1) or not, the tip to show and the comment as it now stands.
 */
public class BookCommentSendResultInfo extends PublicBean<BookCommentSendResultInfo> {
    public int sendStatus;
    public String tips;
    /**
     * Never cleared: parsing twice into one object adds the comment twice.
     */
    public ArrayList<BookCommentInfo> bookCommentList = new ArrayList<>();

    /**
     * 1 when sent; without "send_status" it is 1 only for a successful answer that carries
     * "comment_id".
     */
    public int getSend_status() {
        return sendStatus;
    }

    public String getTips() {
        return tips;
    }

    public ArrayList<BookCommentInfo> getBookCommentList() {
        return bookCommentList;
    }

    @Override
    public BookCommentSendResultInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        if (pri != null) {
            tips = pri.optString("tips");
            // the server answers a sent comment with the comment itself
            sendStatus = pri.optInt("send_status", isSuccess() && pri.has("comment_id") ? 1 : 0);
            if (pri.has("comment_id")) {
                // The comment's fields sit directly in "pri", so pri itself is read as one item.
                bookCommentList.add(new BookCommentInfo().parseItem(pri));
            }
        }
        return this;
    }
}
