package com.tormedex.view.comment;

import android.app.Activity;

import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.lib.utils.ALog;

import app.async.AsyncExecutor;
import app.book.api.BookApiClient;

/**
 * A comment's row. After a login that a comment action asked for, the action is done here: the
 * comment is operated on (command 254) with the given type, in the background.
 */
public class CommentItemView {

    public static void handleCommentAction(final Activity activity, final BookCommentInfo comment, final int type) {
        // The request runs off the main thread. A failure is only logged, and no result reaches
        // the activity.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getInstance(activity).operateBookComment(type, comment.bookId, comment.commentId);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }
}
