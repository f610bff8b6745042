package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;

import org.json.JSONObject;

import java.io.File;

/**
 * A chapter of a book: a row of the CatelogInfo table, keyed by bookid and catelogid. A null text
 * or a number of -1 counts as unset, so saving a bean with only some values set changes only those.
 */
public class CatelogInfo extends BaseBean<CatelogInfo> {
    /** The row's _ID; not a column of its own. */
    public String id;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String bookid;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String catelogid;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String catelogname;
    /** The file that holds the chapter's text. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String path;
    /** "0" once the chapter's content is got (downloaded, or unlocked for a short drama), "1" before, "2" while it downloads. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String isdownload;
    /** "1" for a free chapter, "0" for one that is paid for. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String ispay;
    /**
     * "0" once the chapter is had on the device (its content got); "1" again when a payment answer
     * clears the book's orders.
     */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String isalreadypay;
    /** "1" once the chapter was read. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String isread;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String previous;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String next;
    /**
     * -1 means unset, here and in the -1 numbers below, so a real value of -1 can never be stored.
     */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public double cost = -1;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String payWay;
    /** The last two digits of the error code of the last failed load; "01" to "03" tell that its content is empty or deleted. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String errType;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long dlTime = -1;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String openFrom;
    /** The reading position within the chapter. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long currentPos = -1;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long startPos = -1;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public long endPos = -1;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String chapter_img;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String duration;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String m3u8;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String m3u8720p;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String mp4;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String mp4720p;

    /**
     * Only the keys are set and every other value stays unset, so saving this bean alone writes
     * only bookid and catelogid.
     */
    public CatelogInfo(String bookid, String catelogid) {
        this.bookid = bookid;
        this.catelogid = catelogid;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "bookid", bookid);
        putContentValue(values, "catelogid", catelogid);
        putContentValue(values, "catelogname", catelogname);
        putContentValue(values, "path", path);
        putContentValue(values, "isdownload", isdownload);
        putContentValue(values, "ispay", ispay);
        putContentValue(values, "isalreadypay", isalreadypay);
        putContentValue(values, "isread", isread);
        putContentValue(values, "previous", previous);
        putContentValue(values, "next", next);
        // Done by hand because cost is a double; the long numbers below use the overload that
        // skips their -1.
        if (cost != -1) {
            values.put("cost", cost);
        }
        putContentValue(values, "payWay", payWay);
        putContentValue(values, "errType", errType);
        putContentValue(values, "dlTime", dlTime, -1);
        putContentValue(values, "openFrom", openFrom);
        putContentValue(values, "currentPos", currentPos, -1);
        putContentValue(values, "startPos", startPos, -1);
        putContentValue(values, "endPos", endPos, -1);
        putContentValue(values, "chapter_img", chapter_img);
        putContentValue(values, "duration", duration);
        putContentValue(values, "m3u8", m3u8);
        putContentValue(values, "m3u8720p", m3u8720p);
        putContentValue(values, "mp4", mp4);
        putContentValue(values, "mp4720p", mp4720p);
        return values;
    }

    @Override
    public CatelogInfo cursorToBean(Cursor cursor) {
        // The cursor must carry _ID, or getColumnIndexOrThrow throws; beanToValues never writes id
        // back.
        id = cursor.getString(cursor.getColumnIndexOrThrow("_ID"));
        bookid = cursor.getString(cursor.getColumnIndexOrThrow("bookid"));
        catelogid = cursor.getString(cursor.getColumnIndexOrThrow("catelogid"));
        catelogname = cursor.getString(cursor.getColumnIndexOrThrow("catelogname"));
        path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        isdownload = cursor.getString(cursor.getColumnIndexOrThrow("isdownload"));
        ispay = cursor.getString(cursor.getColumnIndexOrThrow("ispay"));
        isalreadypay = cursor.getString(cursor.getColumnIndexOrThrow("isalreadypay"));
        isread = cursor.getString(cursor.getColumnIndexOrThrow("isread"));
        previous = cursor.getString(cursor.getColumnIndexOrThrow("previous"));
        next = cursor.getString(cursor.getColumnIndexOrThrow("next"));
        // Reading replaces the -1 defaults with the row's values, so saving a bean read back
        // writes every number again unless the row held -1.
        cost = cursor.getDouble(cursor.getColumnIndexOrThrow("cost"));
        payWay = cursor.getString(cursor.getColumnIndexOrThrow("payWay"));
        errType = cursor.getString(cursor.getColumnIndexOrThrow("errType"));
        dlTime = cursor.getLong(cursor.getColumnIndexOrThrow("dlTime"));
        openFrom = cursor.getString(cursor.getColumnIndexOrThrow("openFrom"));
        currentPos = cursor.getLong(cursor.getColumnIndexOrThrow("currentPos"));
        startPos = cursor.getLong(cursor.getColumnIndexOrThrow("startPos"));
        endPos = cursor.getLong(cursor.getColumnIndexOrThrow("endPos"));
        chapter_img = cursor.getString(cursor.getColumnIndexOrThrow("chapter_img"));
        duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
        m3u8 = cursor.getString(cursor.getColumnIndexOrThrow("m3u8"));
        m3u8720p = cursor.getString(cursor.getColumnIndexOrThrow("m3u8720p"));
        mp4 = cursor.getString(cursor.getColumnIndexOrThrow("mp4"));
        mp4720p = cursor.getString(cursor.getColumnIndexOrThrow("mp4720p"));
        return this;
    }

    @Override
    public CatelogInfo parseJSON(JSONObject json) {
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    /**
     * Joins the two keys with an underscore: bookid "b1" and catelogid "c7" give "b1_c7". A null
     * key shows as "null".
     */
    public String getKey() {
        return bookid + "_" + catelogid;
    }

    /**
     * Only the exact text "1" counts; null or any other value is taken as paid.
     */
    public boolean isFree() {
        return "1".equals(ispay);
    }

    /** Whether the chapter's file is there and holds something. */
    public boolean isFileCanUse() {
        // False for an empty path, a missing file, a directory or a file of 0 bytes.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** Whether the chapter can be read now: its content was got and its file is there. */
    public boolean isAvailable() {
        // Both must hold: isdownload "0" alone is not enough once the file was removed or emptied.
        return "0".equals(isdownload) && isFileCanUse();
    }

    /**
     * Only the exact two-digit texts match; "1" or "001" do not count.
     */
    public boolean isContentEmptyDeleted() {
        return "01".equals(errType) || "02".equals(errType) || "03".equals(errType);
    }

    /** Whether the short drama's episode can play: it is free or unlocked, and has a video. */
    public boolean isCanPlayLet() {
        // Any one of the four video urls is enough; which quality it is doesn't matter here.
        boolean hasVideo = !TextUtils.isEmpty(m3u8) || !TextUtils.isEmpty(m3u8720p)
            || !TextUtils.isEmpty(mp4) || !TextUtils.isEmpty(mp4720p);
        // A free episode plays without being unlocked; a paid one needs isdownload "0".
        return hasVideo && (isFree() || "0".equals(isdownload));
    }
}
