/*
 * Describes one page picture of a comic chapter and maps it to and from a database row.
 * beanToValues and cursorToBean handle the annotated columns, while type, chapterName, index and
 * pages are set in memory only. parseJSON and toJSON return null.
 */
package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.IssDBFactory;
import com.iss.db.TableColumn;

import org.json.JSONObject;

public class ComicCatalogPic extends BaseBean<ComicCatalogPic> {
    public static final int TYPE_CONTENT = 1; // 正常渲染页
    public static final int TYPE_HEADER = 2; // 章节头页
    public static final int TYPE_FOOTER = 3; //章节尾页
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String bookId;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String catalogId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String picUrl;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String backupUrls;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int width;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int height;
    @TableColumn(type = TableColumn.Types.TEXT)
    public long size;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String extInfo;
    /**
     * Filled from the "_ID" row key by cursorToBean and never written by beanToValues.
     */
    public String id;
    /**
     * Not stored; this and the fields below live in memory only: BookDbHelper.getChapterPics
     * fills them for a chapter's pages.
     */
    public String chapterName; // 章节名， 用于给章节头结尾传递章节名
    public int type;
    public int index; // 在所属章节中的第几页（ 暂时不写入数据库）
    public int pages; // 章节总页数(对于单次操作只操作一个章节的情况，可以全局设置一次， 不用每个都某个一个字段）

    /**
     * Sets only type; bookId and catalogId stay null.
     */
    public ComicCatalogPic(int type) {
        super();
        this.type = type;
    }

    /**
     * bean To Values
     *
     * @return ContentValues
     */
    @Override
    public ContentValues beanToValues() {
        // Writes only the stored columns; id, type, chapterName, index and pages are left out.
        ContentValues values = new ContentValues();
        putContentValue(values, "bookId", bookId);
        putContentValue(values, "catalogId", catalogId);
        putContentValue(values, "picUrl", picUrl);
        putContentValue(values, "backupUrls", backupUrls);
        putContentValue(values, "width", width);
        putContentValue(values, "height", height);
        putContentValue(values, "size", size, (long) -1);
        putContentValue(values, "extInfo", extInfo);
        return values;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ComicCatalogPic parseJSON(JSONObject json) {
        return null;
    }

    /**
     * type is not read from the cursor, so it keeps the value the constructor gave.
     */
    @Override
    public ComicCatalogPic cursorToBean(Cursor cursor) {
        // 防御性编程，防止崩溃
        try {
            id = cursor.getString(cursor.getColumnIndex("_ID"));
            bookId = cursor.getString(cursor.getColumnIndex("bookId"));
            catalogId = cursor.getString(cursor.getColumnIndex("catalogId"));
            picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
            backupUrls = cursor.getString(cursor.getColumnIndex("backupUrls"));
            width = cursor.getInt(cursor.getColumnIndex("width"));
            height = cursor.getInt(cursor.getColumnIndex("height"));
            size = cursor.getLong(cursor.getColumnIndex("size"));
            extInfo = cursor.getString(cursor.getColumnIndex("extInfo"));
        } catch (IllegalStateException e) {
            // On IllegalStateException the fields read so far stay set, updateTable is asked to
            // update the table with errors swallowed, and this is still returned.
            try {
                IssDBFactory.getInstance().updateTable(getClass());
            } catch (Exception e1) {
            }
        }
        return this;
    }

    /**
     * Builds a normal content page for the given book and chapter; neither argument is checked for
     * empty, unlike the ComicCatalogInfo constructor.
     */
    public ComicCatalogPic(String bookId, String catalogId) {
        super();
        type = TYPE_CONTENT;
        this.bookId = bookId;
        this.catalogId = catalogId;
    }
}
