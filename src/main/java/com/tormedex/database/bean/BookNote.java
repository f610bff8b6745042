package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;

import org.json.JSONObject;

/**
 * An underline or note in a text chapter: the range [startPos, endPos) of the chapter, its text
 * (showText) and what the reader wrote about it (noteText, empty for a plain underline).
 */
public class BookNote extends BaseBean<BookNote> {
    /**
     * Indexed, as is chapterId, so the notes of one book or of one chapter can be looked up
     * without a full scan.
     */
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String bookId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String bookName;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String chapterId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String chapterName;
    /**
     * endPos is exclusive: a note on 5 characters starting at 120 has startPos 120 and endPos 125.
     */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long startPos;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long endPos;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String showText;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String noteText;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long updateTime;

    /**
     * Every number is written, 0 included: unlike CatelogInfo, no number here counts as unset.
     */
    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "bookId", bookId);
        putContentValue(values, "bookName", bookName);
        putContentValue(values, "chapterId", chapterId);
        putContentValue(values, "chapterName", chapterName);
        putContentValue(values, "startPos", startPos);
        putContentValue(values, "endPos", endPos);
        putContentValue(values, "showText", showText);
        putContentValue(values, "noteText", noteText);
        putContentValue(values, "updateTime", updateTime);
        return values;
    }

    /**
     * All nine columns must be in the cursor, or getColumnIndexOrThrow throws
     * IllegalArgumentException. The row's _ID is not read.
     */
    @Override
    public BookNote cursorToBean(Cursor cursor) {
        bookId = cursor.getString(cursor.getColumnIndexOrThrow("bookId"));
        bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName"));
        chapterId = cursor.getString(cursor.getColumnIndexOrThrow("chapterId"));
        chapterName = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        startPos = cursor.getLong(cursor.getColumnIndexOrThrow("startPos"));
        endPos = cursor.getLong(cursor.getColumnIndexOrThrow("endPos"));
        showText = cursor.getString(cursor.getColumnIndexOrThrow("showText"));
        noteText = cursor.getString(cursor.getColumnIndexOrThrow("noteText"));
        updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"));
        return this;
    }

    @Override
    public BookNote parseJSON(JSONObject json) {
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
