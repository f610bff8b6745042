/*
 * Turns a catalog item into a book record and, if no book with the same id is stored yet, writes
 * that book and its chapters to the database. For type 2 items, time ranges loaded from the item's
 * path become chapters that all point at the same file. For type 1 items, the item is opened as an
 * archive into the shelf directory, and each element becomes a chapter with its own file. Null
 * input, any other type, or an item that yields no chapters gives null.
 */
package app.model2;

import android.content.Context;

import app.model3.BookTimeRange;
import app.model3.CachedFile;
import app.model3.TextBlock;
import app.util.BookDbHelper;
import app.util.ListUtils;
import app.util.FileUtils2;
import app.util3.ArchiveFactory;
import app.util3.CatalogLoader;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

import java.util.ArrayList;

public abstract class BookInfoBuilder {

    /**
     * The built BookInfo is returned even when a stored book with the same id exists; in that case
     * nothing is written and the stored record is ignored.
     */
    public static BookInfo buildBookInfo(Context context, CatalogItem typedBean) {
        if (context == null || typedBean == null) {
            return null;
        }
        BookInfo bookInfo = null;
        ArrayList<CatelogInfo> catalogInfos = null;
        // For this type the book id is the file path itself, so the same path always maps to the
        // same stored book.
        if (typedBean.type == 2) {
            ArrayList<BookTimeRange> list = CatalogLoader.loadTimeRanges(typedBean.path);
            if (ListUtils.isEmpty(list)) {
                // bookInfo is still null here, so an item with no time ranges yields null and
                // nothing is stored.
                return bookInfo;
            }
            bookInfo = new BookInfo();
            bookInfo.bookid = typedBean.path;
            bookInfo.time = System.currentTimeMillis() + "";
            bookInfo.bookfrom = 2;
            bookInfo.bookname = stripExtension(typedBean.name);
            bookInfo.coverurl = "drawable://" + R.drawable.aa_shelf_icon_default;
            bookInfo.format = 2;
            bookInfo.isdefautbook = 1;
            bookInfo.isAddBook = 2;
            // The book starts at the first range's display name, the same value the first chapter
            // below is constructed with.
            bookInfo.currentCatelogId = list.get(0).displayName;
            //数据库中没有该书时才添加书籍及章节
            BookInfo bookInfoTmp = BookDbHelper.findBookById(context, bookInfo.bookid);
            // Book and chapters are inserted together only when the id is new, so adding the same
            // file again does not duplicate chapters.
            if (bookInfoTmp == null) {
                BookDbHelper.insertBook(context, bookInfo);
                catalogInfos = new ArrayList<>();
                for (BookTimeRange tr : list) {
                    CatelogInfo catelogInfo = new CatelogInfo(bookInfo.bookid, tr.displayName);
                    // currentPos and startPos both take the range start, so reading begins at the
                    // start of the range and endPos bounds it.
                    catelogInfo.currentPos = tr.startTime;
                    catelogInfo.path = typedBean.path;
                    // The chapter is named by its heading, while path points at the book file.
                    catelogInfo.catelogname = tr.displayName;
                    catelogInfo.ispay = "1";
                    catelogInfo.isalreadypay = "0";
                    catelogInfo.isdownload = "0";
                    catelogInfo.startPos = tr.startTime;
                    catelogInfo.endPos = tr.endTime;
                    catalogInfos.add(catelogInfo);
                }
                BookDbHelper.insertCatelogs(context, catalogInfos);
            }
            return bookInfo;
        }
        if (typedBean.type == 1) {
            TextBlock json = ArchiveFactory.open(typedBean.path, FileUtils2.getShelfDirPath());
            if (json != null && !ListUtils.isEmpty(json.elements)) {
                bookInfo = new BookInfo();
                // The id is the decimal string of the path's hash code, so the same path always
                // gives the same id and a repeated add is detected below.
                bookInfo.bookid = String.valueOf(typedBean.path.hashCode());
                bookInfo.time = System.currentTimeMillis() + "";
                bookInfo.bookfrom = 2;
                // The archive's block key becomes the title and its text becomes the cover, unlike
                // type 2, which uses the file name and a built-in drawable.
                bookInfo.bookname = json.blockKey;
                bookInfo.coverurl = json.text;
                bookInfo.format = 1;
                bookInfo.isdefautbook = 1;
                bookInfo.isAddBook = 2;
                bookInfo.currentCatelogId = json.elements.get(0).key;
                //数据库中没有该书时才添加书籍及章节
                BookInfo bookInfoTmp = BookDbHelper.findBookById(context, bookInfo.bookid);
                if (bookInfoTmp == null) {
                    BookDbHelper.insertBook(context, bookInfo);
                    catalogInfos = new ArrayList<>();
                    for (CachedFile fileElement : json.elements) {
                        CatelogInfo catelogInfo = new CatelogInfo(bookInfo.bookid, fileElement.key);
                        // Each chapter is a separate extracted file, so its position starts at 0
                        // and no start or end range is set.
                        catelogInfo.currentPos = 0;
                        catelogInfo.path = fileElement.filePath;
                        catelogInfo.catelogname = fileElement.name;
                        catelogInfo.ispay = "1";
                        catelogInfo.isalreadypay = "0";
                        catelogInfo.isdownload = "0";
                        catalogInfos.add(catelogInfo);
                    }
                    BookDbHelper.insertCatelogs(context, catalogInfos);
                }
            }
        }
        return bookInfo;
    }

    /**
     * Cuts at the last dot: "story.txt" gives "story", "a.tar.gz" gives "a.tar" and ".hidden"
     * gives "". A name without a dot, an empty string or null is returned unchanged.
     */
    public static String stripExtension(String filename) {
        if (filename != null && filename.length() > 0) {
            int extensionPos = filename.lastIndexOf('.');
            if (extensionPos > -1 && extensionPos < filename.length()) {
                return filename.substring(0, extensionPos);
            }
        }
        return filename;
    }

}
