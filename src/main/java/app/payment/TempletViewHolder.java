package app.payment;

import android.content.Context;

import com.iss.db.IssDBFactory;
import com.tormedex.database.bean.CatelogInfo;

import java.util.ArrayList;

import app.util.BookDbHelper;

/**
 * The device's record of the chapters the user bought, kept in the chapter rows of the shelf's
 * store (isalreadypay "0"): index opens the store at the app's start; list forgets a book's
 * orders when a payment answer asks for it, so its charged chapters are ordered afresh.
 */
public final class TempletViewHolder {

    private TempletViewHolder() {
    }

    /**
     * Only opens the store; the second argument is never read.
     */
    public static void index(Context context, String unused) {
        IssDBFactory.init(context);
    }

    public static void list(Context context, String bookId) {
        ArrayList<CatelogInfo> chapters = BookDbHelper.getChapters(context, bookId);
        for (CatelogInfo chapter : chapters) {
            // Only rows marked bought ("0") change, to "1". Every row of the book is saved back,
            // changed or not.
            if ("0".equals(chapter.isalreadypay)) {
                chapter.isalreadypay = "1";
            }
        }
        BookDbHelper.saveCatelogs(context, chapters);
    }
}
