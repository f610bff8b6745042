package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * The answer to an operation on a comment (a like, a deletion): its status only.
 */
public class BookOperationCommentResultInfo extends PublicBean<BookOperationCommentResultInfo> {

    /**
     * Adds nothing to PublicBean's parsing; no part of "pri" is read.
     */
    @Override
    public BookOperationCommentResultInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }
}
