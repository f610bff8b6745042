/*
 * Describes one comic chapter stored in the local database, with its page count and download
 * progress. beanToValues and cursorToBean map the annotated columns, and cursorToBean also derives
 * catalogHash, downCount and currentDownLoadStatus, which are never stored. The query methods turn
 * downloadMark, pages, downloadPage and chapterStatus into flags and a percentage. parseJSON and
 * toJSON return null.
 */
package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;
import com.iss.db.IssDBFactory;
import com.iss.db.TableColumn;

import org.json.JSONObject;

public class ComicCatalogInfo extends BaseBean<ComicCatalogInfo> {

    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String catalogId;
    /**
     * Not a column; the constructor sets -10 and cursorToBean replaces it with
     * catalogId.hashCode().
     */
    public int catalogHash;
    @TableColumn(isIndex = true, type = TableColumn.Types.TEXT)
    public String bookId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String catalogName;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int pages;
    @TableColumn(type = TableColumn.Types.TEXT)
    public long size;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int currentPage;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int sort;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int chapterStatus;
    @TableColumn(type = TableColumn.Types.TEXT)
    public int downloadPage;//下载的page数量
    @TableColumn(type = TableColumn.Types.TEXT)
    public int downloadMark;//是否下载标识，1是下载
    @TableColumn(type = TableColumn.Types.TEXT)
    public String extInfo;

    public String id;
    /**
     * Pages not yet downloaded; only cursorToBean sets it, and it is 0 until then.
     */
    public int downCount;
    //下载状态  1 正在下载 2 暂停下载 3 完成下载
    public int currentDownLoadStatus = 0;

    /**
     * A null or empty bookId or catalogId leaves that field null.
     */
    public ComicCatalogInfo(String bookId, String catalogId) {
        super();
        downCount = 0;
        catalogHash = -10;
        if (!TextUtils.isEmpty(bookId)) {
            this.bookId = bookId;
        }
        if (!TextUtils.isEmpty(catalogId)) {
            this.catalogId = catalogId;
        }
    }

    /**
     * Rows marked for download start at status 3 and all others at 0; it looks only at
     * downloadMark, not at how many pages are done.
     */
    private int getInitPageDownStatus() {
        if (isMarkDownload()) {
            return 3;
        } else {
            return 0;
        }
    }


    /**
     * bean To Values
     *
     * @return ContentValues
     */
    @Override
    public ContentValues beanToValues() {
        // Writes the annotated columns only; id, catalogHash, downCount and currentDownLoadStatus
        // are not persisted.
        ContentValues values = new ContentValues();
        putContentValue(values, "bookId", bookId);
        putContentValue(values, "catalogId", catalogId);
        putContentValue(values, "catalogName", catalogName);
        putContentValue(values, "pages", pages);
        putContentValue(values, "size", size, (long) -1);
        putContentValue(values, "currentPage", currentPage);
        putContentValue(values, "sort", sort);
        putContentValue(values, "chapterStatus", chapterStatus);
        putContentValue(values, "extInfo", extInfo);
        putContentValue(values, "downloadPage", downloadPage);
        putContentValue(values, "downloadMark", downloadMark);
        return values;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ComicCatalogInfo parseJSON(JSONObject json) {
        return null;
    }

    @Override
    public ComicCatalogInfo cursorToBean(Cursor cursor) {
        // 防御性编程，防止崩溃
        try {
            id = cursor.getString(cursor.getColumnIndex("_ID"));
            bookId = cursor.getString(cursor.getColumnIndex("bookId"));
            catalogId = cursor.getString(cursor.getColumnIndex("catalogId"));
            catalogHash = catalogId.hashCode();
            catalogName = cursor.getString(cursor.getColumnIndex("catalogName"));
            pages = cursor.getInt(cursor.getColumnIndex("pages"));
            size = cursor.getLong(cursor.getColumnIndex("size"));
            currentPage = cursor.getInt(cursor.getColumnIndex("currentPage"));
            sort = cursor.getInt(cursor.getColumnIndex("sort"));
            chapterStatus = cursor.getInt(cursor.getColumnIndex("chapterStatus"));
            extInfo = cursor.getString(cursor.getColumnIndex("extInfo"));

            //是否下载标识
            downloadMark = cursor.getInt(cursor.getColumnIndex("downloadMark"));
            //下载的页数
            downloadPage = cursor.getInt(cursor.getColumnIndex("downloadPage"));
            // 还未下载的页数
            downCount = pages - downloadPage;
            // Example: pages 20 and downloadPage 7 give downCount 13, and currentDownLoadStatus is
            // then 3 if downloadMark is 1, else 0.
            currentDownLoadStatus = getInitPageDownStatus();
        } catch (IllegalStateException e) {
            // On IllegalStateException the fields read so far stay set, the rest keep their
            // previous values, updateTable is asked to update the table with errors swallowed, and
            // this is still returned.
            try {
                IssDBFactory.getInstance().updateTable(getClass());
            } catch (Exception e1) {
            }
        }
        return this;
    }

    /**
     * 获取下载百分比
     *
     * @return int
     */
    public int getDownloadRate() {
        // Integer percentage rounded down; for example 7 of 20 pages gives 35. Gives 0 when pages
        // is 0.
        return pages > 0 ? downloadPage * 100 / pages : 0;
    }

    /**
     * 判断是否下载完成
     *
     * @return boolean
     */
    public boolean isLoadComplete() {
        // Needs downloadMark 1 and a full count: 20 of 20 pages gives 100, while 199 of 200 gives
        // 99 after integer division, so this stays false until every page is counted.
        return (isMarkDownload() && pages > 0 && getDownloadRate() == 100);
    }

    /**
     * 是否判断为想下载的状态
     *
     * @return boolean
     */
    public boolean isMarkDownload() {
        return downloadMark == 1;
    }


    /**
     * This method tests chapterStatus == 2 and the next tests chapterStatus == 1, so the two states
     * are told apart.
     */
    public boolean isContentEmptyAndAlreadyReceveAward() {
        return chapterStatus == 2;
    }

    public boolean isContentEmptyAndReceiveAward() {
        return chapterStatus == 1;
    }

    public boolean isContentEmptyChapterDeleted() {
        return chapterStatus == 3;
    }

    /**
     * True for chapterStatus 1, 2 or 3, the three codes tested one by one above; 0 or any other
     * value gives false.
     */
    public boolean isContentEmptyDeleted() {
        return chapterStatus == 1 || chapterStatus == 2
                || chapterStatus == 3;
    }
}
