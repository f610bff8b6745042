package com.tormedex.activity.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.reader.model.AkDocInfo;

import app.toast.ToastUtil;
import app.util.BookDbHelper;
import reader.launch.ReaderLauncher;

/**
 * Opens the readers: builds the document of a downloaded chapter and starts the text or comic
 * reader on it.
 */
public class ReaderUtils {

    /**
     * The reader keeps the book id in bookName and the book's title in bookId; fileName is the
     * chapter title and fileSize the offset to open at. A chapter of a local text file covers
     * only its range of the file (an end of 0 runs to the end).
     */
    public static AkDocInfo generateDoc(Context context, BookInfo bookInfo, CatelogInfo catelogInfo) {
        AkDocInfo doc = new AkDocInfo();
        doc.docPath = catelogInfo.path;
        doc.bookName = catelogInfo.bookid;
        // With no book, the title is empty and enabled is false.
        doc.bookId = bookInfo != null ? bookInfo.bookname : "";
        doc.chapterId = catelogInfo.catelogid;
        doc.fileName = catelogInfo.catelogname;
        // Negative positions are clamped to 0. For example, startPos -1 becomes 0, and endPos 0
        // reads to the end of the file.
        doc.startOffset = Math.max(catelogInfo.startPos, 0);
        doc.endOffset = Math.max(catelogInfo.endPos, 0);
        // A currentPos below 0 means there is no saved place. For example, currentPos -1 with
        // startPos 2048 opens at 2048.
        doc.fileSize = catelogInfo.currentPos >= 0 ? catelogInfo.currentPos : doc.startOffset;
        // enabled is true only for a found book whose bookfrom is 1.
        doc.enabled = bookInfo != null && bookInfo.bookfrom == 1;
        return doc;
    }

    /**
     * Starts the text reader on a downloaded chapter at the given offset (below 0, the chapter's
     * start). False when the book or the chapter's file is missing.
     */
    public static boolean intoReader(Context context, CatelogInfo catelogInfo, long position) {
        if (catelogInfo == null || !catelogInfo.isFileCanUse()) {
            return false;
        }
        BookInfo bookInfo = BookDbHelper.findBookById(context, catelogInfo.bookid);
        if (bookInfo == null) {
            return false;
        }
        AkDocInfo doc = generateDoc(context, bookInfo, catelogInfo);
        // A position below 0 keeps the offset generateDoc chose.
        if (position >= 0) {
            doc.fileSize = position;
        }
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("docInfo", doc);
        // A context that is not an Activity needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Starts the comic reader on a chapter at its first picture. */
    public static void intoReader(Context context, ComicCatalogInfo catalogInfo) {
        intoReader(context, catalogInfo, false);
    }

    /** Starts the comic reader on a chapter; with byReadRecord it resumes at the saved picture. */
    public static void intoReader(Context context, ComicCatalogInfo catalogInfo, boolean byReadRecord) {
        BookInfo bookInfo = BookDbHelper.findBookById(context, catalogInfo.bookId);
        if (bookInfo == null) {
            return;
        }
        // The caller's simple class name goes to the comic reader as openFrom.
        String openFrom = context.getClass().getSimpleName();
        if (byReadRecord) {
            ComicActivity.launchByReadRecord(context, bookInfo, catalogInfo, openFrom);
        } else {
            ComicActivity.launch(context, bookInfo, catalogInfo, openFrom);
        }
    }

    /**
     * Goes on with the chapter last read: straight into the reader when it is on the device,
     * otherwise through the launcher, which gets it or shows the book's detail.
     */
    public static void continueReadBook(AbsLoadActivity activity, BookInfo bookInfo) {
        CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(activity, bookInfo.bookid, bookInfo.currentCatelogId);
        // The launcher is the fallback when the chapter row is missing, its file can't be used, or
        // the book is not found.
        if (catelogInfo != null && intoReader(activity, catelogInfo, catelogInfo.currentPos)) {
            return;
        }
        ReaderLauncher.openBook(activity, 2, 0, bookInfo.bookid, bookInfo.currentCatelogId, -1, false);
    }

    public static void dialogOrToast(Context context, String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    public static void dialogOrToast(Context context, String message, boolean fromReader, String bookId) {
        dialogOrToast(context, message);
    }
}
