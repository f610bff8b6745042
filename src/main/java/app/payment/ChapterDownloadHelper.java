package app.payment;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.comic.ComicChapterBean;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.torsario.netbean.ComicPayOrderChapterPicsBeanInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.BookDbHelper;

/**
 * Keeps what the server says of a comic in the bookshelf's store: its chapters (catalog rows in
 * the server's order) and the pages of the chapters that may be read.
 */
public class ChapterDownloadHelper {

    /** Saves the comic's chapters; false when there were none to save. */
    public static boolean downloadChapterList(Context context, List<ComicChapterBean> chapters, String bookId, String from) {
        if (chapters == null || chapters.isEmpty()) {
            return false;
        }
        ArrayList<ComicCatalogInfo> catalogs = new ArrayList<>();
        for (ComicChapterBean chapter : chapters) {
            ComicCatalogInfo catalog = BookDbHelper.getComicCatalog(context, bookId, chapter.cid);
            if (catalog == null) {
                catalog = new ComicCatalogInfo(bookId, chapter.cid);
            }
            catalog.catalogName = chapter.cn;
            catalog.sort = chapter.idx;
            catalog.size = chapter.fs;
            catalog.pages = chapter.p;
            catalogs.add(catalog);
        }
        BookDbHelper.saveCatalogs(context, catalogs);
        return true;
    }

    public static boolean saveComicChapters(Context context, List<ComicChapterBean> chapters, String bookId, String from) {
        return downloadChapterList(context, chapters, bookId, from);
    }

    /** The page rows of the pictures, in their order. */
    public static List buildPicList(List<ComicPayOrderChapterPicsBeanInfo> pics, String bookId) {
        ArrayList<ComicCatalogPic> list = new ArrayList<>();
        for (ComicPayOrderChapterPicsBeanInfo pic : pics) {
            ComicCatalogPic row = new ComicCatalogPic(bookId, pic.chapterId);
            row.picUrl = pic.cdnUrl;
            row.backupUrls = pic.backupUrls == null ? "" : TextUtils.join(",", pic.backupUrls);
            row.width = pic.width;
            row.height = pic.height;
            row.size = pic.size;
            list.add(row);
        }
        return list;
    }
}
