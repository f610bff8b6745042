package com.tormedex.database.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;
import com.iss.db.TableColumn;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A book on the shelf or opened once: a row of the BookInfo table. An int of 0 and a null text
 * count as unset, so saving a bean with only some values set changes only those.
 */
public class BookInfo extends BaseBean<BookInfo> {
    /**
     * Unique index: there is one row per book id, so two beans with the same id describe the same
     * row.
     */
    @TableColumn(isIndex = true, isUnique = true, type = TableColumn.Types.TEXT)
    public String bookid;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String bookname;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String author;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String coverurl;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String currentCatelogId;
    /** When the book was last opened, in milliseconds, as text. */
    @TableColumn(type = TableColumn.Types.TEXT)
    public String time;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String readerFrom;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String price;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String marketId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String marketChannelId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String marketJumpUrl;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String marketTabId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String marketTypeId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String actModifyTime;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String rechargeParams;
    /** 1 a book of the store, 2 a local file. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int bookfrom;
    /** 1 epub, 2 text, 3 comic, 4 short drama. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int format;
    /** 2 when the book is on the shelf, 1 when it was only opened. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int isAddBook;
    /** 1 opened at least once, 2 read through cloud sync. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int hasRead;
    /** 1 a user's book, 2 a built-in one. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int isdefautbook;
    /** 2 when new chapters came since it was last opened. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int isUpdate;
    /** 2 when the last chapter was read. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int isEnd;
    /** 1 finished, 2 still being written. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int bookstatus;
    /** 3 free for now, 1 paid, 2 off the shelf, 4 being written. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int marketStatus;
    /** What the shelf's marketing item opens: 1 a book, 2 a web page, 3 a channel, 4 a column; -1 once opened. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int marketingType;
    /**
     * Sent with sjIndex in the statistics of getMarketingBookInfo.
     */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int marketingIndex;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int sjIndex;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int payRemind;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int payStatus;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int confirmStatus;
    /** 2 while a free unlock runs, until lockCompeleteTime (seconds). */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int unlockStatus;
    /**
     * End of the free unlock in seconds since the epoch, compared against the clock in
     * isLockStatus.
     */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int lockCompeleteTime;
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int totalTime;
    /** Comic page direction: 1 vertical, 2 horizontal, 3 (or 0, unset) either. */
    @TableColumn(type = TableColumn.Types.INTEGER)
    public int direction;
    /** Whether the book is ticked in the shelf's edit mode; not stored. */
    public boolean blnIsChecked;

    @Override
    public ContentValues beanToValues() {
        // Each column is written here, read back in cursorToBean and declared with @TableColumn; a
        // new column needs all three, with matching names.
        ContentValues values = new ContentValues();
        putContentValue(values, "bookid", bookid);
        putContentValue(values, "bookname", bookname);
        putContentValue(values, "author", author);
        putContentValue(values, "coverurl", coverurl);
        putContentValue(values, "currentCatelogId", currentCatelogId);
        putContentValue(values, "time", time);
        putContentValue(values, "readerFrom", readerFrom);
        putContentValue(values, "price", price);
        putContentValue(values, "marketId", marketId);
        putContentValue(values, "marketChannelId", marketChannelId);
        putContentValue(values, "marketJumpUrl", marketJumpUrl);
        putContentValue(values, "marketTabId", marketTabId);
        putContentValue(values, "marketTypeId", marketTypeId);
        putContentValue(values, "actModifyTime", actModifyTime);
        putContentValue(values, "rechargeParams", rechargeParams);
        // The trailing 0 is the unset int for each column, so these fields can't be set back to 0
        // by saving this bean.
        putContentValue(values, "bookfrom", bookfrom, 0);
        putContentValue(values, "format", format, 0);
        putContentValue(values, "isAddBook", isAddBook, 0);
        putContentValue(values, "hasRead", hasRead, 0);
        putContentValue(values, "isdefautbook", isdefautbook, 0);
        putContentValue(values, "isUpdate", isUpdate, 0);
        putContentValue(values, "isEnd", isEnd, 0);
        putContentValue(values, "bookstatus", bookstatus, 0);
        putContentValue(values, "marketStatus", marketStatus, 0);
        putContentValue(values, "marketingType", marketingType, 0);
        putContentValue(values, "marketingIndex", marketingIndex, 0);
        putContentValue(values, "sjIndex", sjIndex, 0);
        putContentValue(values, "payRemind", payRemind, 0);
        putContentValue(values, "payStatus", payStatus, 0);
        putContentValue(values, "confirmStatus", confirmStatus, 0);
        putContentValue(values, "unlockStatus", unlockStatus, 0);
        putContentValue(values, "lockCompeleteTime", lockCompeleteTime, 0);
        putContentValue(values, "totalTime", totalTime, 0);
        putContentValue(values, "direction", direction, 0);
        return values;
    }

    @Override
    public BookInfo cursorToBean(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so every
        // column named here must exist in the cursor's projection.
        bookid = cursor.getString(cursor.getColumnIndexOrThrow("bookid"));
        bookname = cursor.getString(cursor.getColumnIndexOrThrow("bookname"));
        author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
        coverurl = cursor.getString(cursor.getColumnIndexOrThrow("coverurl"));
        currentCatelogId = cursor.getString(cursor.getColumnIndexOrThrow("currentCatelogId"));
        time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
        readerFrom = cursor.getString(cursor.getColumnIndexOrThrow("readerFrom"));
        price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
        marketId = cursor.getString(cursor.getColumnIndexOrThrow("marketId"));
        marketChannelId = cursor.getString(cursor.getColumnIndexOrThrow("marketChannelId"));
        marketJumpUrl = cursor.getString(cursor.getColumnIndexOrThrow("marketJumpUrl"));
        marketTabId = cursor.getString(cursor.getColumnIndexOrThrow("marketTabId"));
        marketTypeId = cursor.getString(cursor.getColumnIndexOrThrow("marketTypeId"));
        actModifyTime = cursor.getString(cursor.getColumnIndexOrThrow("actModifyTime"));
        rechargeParams = cursor.getString(cursor.getColumnIndexOrThrow("rechargeParams"));
        bookfrom = cursor.getInt(cursor.getColumnIndexOrThrow("bookfrom"));
        format = cursor.getInt(cursor.getColumnIndexOrThrow("format"));
        isAddBook = cursor.getInt(cursor.getColumnIndexOrThrow("isAddBook"));
        hasRead = cursor.getInt(cursor.getColumnIndexOrThrow("hasRead"));
        isdefautbook = cursor.getInt(cursor.getColumnIndexOrThrow("isdefautbook"));
        isUpdate = cursor.getInt(cursor.getColumnIndexOrThrow("isUpdate"));
        isEnd = cursor.getInt(cursor.getColumnIndexOrThrow("isEnd"));
        bookstatus = cursor.getInt(cursor.getColumnIndexOrThrow("bookstatus"));
        marketStatus = cursor.getInt(cursor.getColumnIndexOrThrow("marketStatus"));
        marketingType = cursor.getInt(cursor.getColumnIndexOrThrow("marketingType"));
        marketingIndex = cursor.getInt(cursor.getColumnIndexOrThrow("marketingIndex"));
        sjIndex = cursor.getInt(cursor.getColumnIndexOrThrow("sjIndex"));
        payRemind = cursor.getInt(cursor.getColumnIndexOrThrow("payRemind"));
        payStatus = cursor.getInt(cursor.getColumnIndexOrThrow("payStatus"));
        confirmStatus = cursor.getInt(cursor.getColumnIndexOrThrow("confirmStatus"));
        unlockStatus = cursor.getInt(cursor.getColumnIndexOrThrow("unlockStatus"));
        lockCompeleteTime = cursor.getInt(cursor.getColumnIndexOrThrow("lockCompeleteTime"));
        totalTime = cursor.getInt(cursor.getColumnIndexOrThrow("totalTime"));
        direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
        return this;
    }

    @Override
    public BookInfo parseJSON(JSONObject json) {
        // JSON input is ignored and the bean stays as it was.
        return this;
    }

    @Override
    public JSONObject toJSON() {
        // Returns null; this bean has no JSON form.
        return null;
    }

    /**
     * Only 2 counts as on the shelf; 1 (opened only) and 0 (unset) do not.
     */
    public boolean isAddedBook() {
        return isAddBook == 2;
    }

    /**
     * Only 2 is local; 0, unset, is not.
     */
    public boolean isLocalBook() {
        return bookfrom == 2;
    }

    /**
     * An unset format of 0 is neither comic nor, below, short drama.
     */
    public boolean isComic() {
        return format == 3;
    }

    public boolean isPlayLet() {
        return format == 4;
    }

    /**
     * True for types 1 to 4 and any other positive value; -1 (once opened) and 0 (unset) are
     * false.
     */
    public boolean isMarketBook() {
        return marketingType > 0;
    }

    public boolean isMarketTypeOpenBook() {
        return marketingType == 1;
    }

    public boolean isMarketTypeJumpUrl() {
        return marketingType == 2;
    }

    public boolean isMarketTypeChannel() {
        return marketingType == 3;
    }

    public boolean isMarketTypeColum() {
        return marketingType == 4;
    }

    public int getBookStatus() {
        return bookstatus;
    }

    /**
     * Only 2 is horizontal; 0, 1 and 3 all read vertically.
     */
    public boolean isVertical() {
        return direction != 2;
    }

    /**
     * 0, unset, is treated like 3, either way.
     */
    public boolean canChangeOrientation() {
        return direction == 0 || direction == 3;
    }

    public void setRechargeParams(String rechargeParams) {
        this.rechargeParams = rechargeParams;
    }

    /** Whether a free unlock of the book is running now. */
    public boolean isLockStatus(Context context) {
        // Both sides are in seconds: with lockCompeleteTime 100 s ahead of the clock this is true,
        // and once the clock reaches it, false.
        return unlockStatus == 2 && lockCompeleteTime > System.currentTimeMillis() / 1000;
    }

    /** The market status that holds now: free while an unlock runs, else the stored one. */
    public int getMarketStatus(Context context) {
        // A running unlock hides the stored value: marketStatus 2 with a running unlock gives 3,
        // so with withUnlock the book shows free, not off the shelf.
        return isLockStatus(context) ? 3 : marketStatus;
    }

    /**
     * Only 3 counts as free.
     */
    public boolean isShowFreeStatus(int status) {
        return status == 3;
    }

    /** Whether to show the book as free; with withUnlock, a running unlock counts as free. */
    public boolean isShowFreeStatus(Context context, boolean withUnlock) {
        // With withUnlock false the stored marketStatus alone decides, and a running unlock is
        // ignored.
        return isShowFreeStatus(withUnlock ? getMarketStatus(context) : marketStatus);
    }

    /**
     * Same as isShowFreeStatus(context, true): a running unlock counts as free.
     */
    public boolean isFreeControl(Context context) {
        return isShowFreeStatus(context, true);
    }

    /** Whether to show the book as off the shelf; a local book never is. */
    public boolean isShowOffShelf(Context context, boolean withUnlock) {
        return !isLocalBook() && (withUnlock ? getMarketStatus(context) : marketStatus) == 2;
    }

    /** The statistics values of a shelf marketing item. */
    public HashMap<String, String> getMarketingBookInfo() {
        // Builds on getNormalBookInfo, so bid and bname are in it too; an empty or null
        // marketTypeId is sent as an empty string.
        HashMap<String, String> map = getNormalBookInfo();
        map.put("marketingType", String.valueOf(marketingType));
        map.put("marketTypeId", TextUtils.isEmpty(marketTypeId) ? "" : marketTypeId);
        map.put("marketingIndex", String.valueOf(marketingIndex));
        map.put("sjIndex", String.valueOf(sjIndex));
        return map;
    }

    public HashMap<String, String> getNormalBookInfo() {
        // bookid goes in unchanged, null included, which HashMap accepts; a null or empty name
        // becomes an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bookid);
        map.put("bname", TextUtils.isEmpty(bookname) ? "" : bookname);
        return map;
    }
}
