package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;
import com.tormedex.reader.model.AkDocInfo;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A bookmark in a text chapter: the chapter's file (path) and the offset in it (startPos) mark
 * the page; the rest is what the catalog's bookmark list shows.
 */
public class BookMark extends BaseBean<BookMark> {
    /**
     * Indexed but not unique, so a book can hold many bookmarks; path is indexed the same way.
     */
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String bookId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String chapterId;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String path;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long startPos;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String showText;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String percent;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String markTime;

    /** The bookmark of the page the document is open at; null without a chapter file. */
    public static BookMark createBookMark(AkDocInfo docInfo) {
        // A document without a chapter file can't be marked, since path and startPos locate the
        // page.
        if (docInfo == null || TextUtils.isEmpty(docInfo.docPath)) {
            return null;
        }
        BookMark mark = new BookMark();
        // The document keeps the book id in bookName.
        mark.bookId = docInfo.bookName;
        mark.chapterId = docInfo.chapterId;
        mark.path = docInfo.docPath;
        mark.startPos = docInfo.fileSize;
        mark.showText = docInfo.fileName;
        // Locale.US keeps the dot as decimal sign on every device: a progress of 45.67 gives
        // "45.7%".
        mark.percent = String.format(Locale.US, "%.1f%%", docInfo.progress);
        // Minute precision in the device's time zone; marks made within one minute share a time.
        mark.markTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        return mark;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "bookId", bookId);
        putContentValue(values, "chapterId", chapterId);
        putContentValue(values, "path", path);
        putContentValue(values, "startPos", startPos);
        putContentValue(values, "showText", showText);
        putContentValue(values, "percent", percent);
        putContentValue(values, "markTime", markTime);
        return values;
    }

    @Override
    public BookMark cursorToBean(Cursor cursor) {
        // Every column read here must exist in the cursor, or getColumnIndexOrThrow throws.
        bookId = cursor.getString(cursor.getColumnIndexOrThrow("bookId"));
        chapterId = cursor.getString(cursor.getColumnIndexOrThrow("chapterId"));
        path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        startPos = cursor.getLong(cursor.getColumnIndexOrThrow("startPos"));
        showText = cursor.getString(cursor.getColumnIndexOrThrow("showText"));
        percent = cursor.getString(cursor.getColumnIndexOrThrow("percent"));
        markTime = cursor.getString(cursor.getColumnIndexOrThrow("markTime"));
        return this;
    }

    /**
     * JSON input is ignored and toJSON gives null; the bean has no JSON form.
     */
    @Override
    public BookMark parseJSON(JSONObject json) {
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
