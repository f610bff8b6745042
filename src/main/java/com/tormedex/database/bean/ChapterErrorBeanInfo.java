package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reader's report of a faulty chapter (the kind of fault and what the reader wrote), kept on
 * the device until the server takes it.
 */
public class ChapterErrorBeanInfo extends BaseBean<ChapterErrorBeanInfo> {
    @TableColumn(type = TableColumn.Types.TEXT)
    public String bookId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String chapterId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String chapterName;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String errorCode;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String errorDes;

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "bookId", bookId);
        putContentValue(values, "chapterId", chapterId);
        putContentValue(values, "chapterName", chapterName);
        putContentValue(values, "errorCode", errorCode);
        putContentValue(values, "errorDes", errorDes);
        return values;
    }

    /**
     * Reads no _ID, so the bean doesn't tell which row it came from.
     */
    @Override
    public ChapterErrorBeanInfo cursorToBean(Cursor cursor) {
        bookId = cursor.getString(cursor.getColumnIndexOrThrow("bookId"));
        chapterId = cursor.getString(cursor.getColumnIndexOrThrow("chapterId"));
        chapterName = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        errorCode = cursor.getString(cursor.getColumnIndexOrThrow("errorCode"));
        errorDes = cursor.getString(cursor.getColumnIndexOrThrow("errorDes"));
        return this;
    }

    @Override
    public ChapterErrorBeanInfo parseJSON(JSONObject json) {
        return this;
    }

    /**
     * Uses the column names as keys, so the server gets the same five fields as are stored. With
     * org.json, putting a null value removes the key, so an unset field is absent rather than
     * null.
     */
    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("bookId", bookId).put("chapterId", chapterId).put("chapterName", chapterName)
                    .put("errorCode", errorCode).put("errorDes", errorDes);
        } catch (JSONException e) {
            // Callers get null here instead of an exception and must expect no object.
            return null;
        }
    }
}
