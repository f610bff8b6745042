package app.payment;

import android.content.Context;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.BookDbHelper;

/**
 * Keeps a book that the server describes in the bookshelf's store: the book's row and its catalog.
 */
public class ChapterDownloader {

    /**
     * Saves the book (book, when given, is the row to fill; a book new to the device stays off the
     * shelf) and each of its chapters, known ones keeping their download state. With rename the
     * stored chapters take the server's names too. Returns the saved book.
     */
    public static BookInfo saveBookWithChapters(Context context, List<BookInfoResBeanInfo.ChapterInfo> list, BookDetailInfoResBean detail, boolean rename, BookInfo book) {
        if (book == null) {
            book = BookDbHelper.findBookById(context, detail.bookId);
        }
        if (book == null) {
            book = new BookInfo();
            book.bookid = detail.bookId;
            book.isAddBook = 1;
            book.time = String.valueOf(System.currentTimeMillis());
            book.currentCatelogId = list != null && !list.isEmpty() ? list.get(0).chapterId : null;
        }
        book.bookname = detail.bookName;
        book.author = detail.author;
        book.coverurl = detail.coverWap;
        book.bookfrom = 1;
        book.format = detail.isComic() ? 3 : detail.resFormat == 1 ? 1 : 2;
        BookDbHelper.saveBook(context, book);
        if (list == null) {
            return book;
        }
        ArrayList<CatelogInfo> chapters = new ArrayList<>();
        for (BookInfoResBeanInfo.ChapterInfo info : list) {
            CatelogInfo chapter = BookDbHelper.getCatelogInfo(context, book.bookid, info.chapterId);
            if (chapter == null) {
                chapter = new CatelogInfo(book.bookid, info.chapterId);
                chapter.isdownload = "1";
                chapter.catelogname = info.chapterName;
            } else if (rename) {
                chapter.catelogname = info.chapterName;
            }
            chapter.ispay = info.isCharge == 0 ? "1" : "0";
            chapter.m3u8 = info.video.m3u8Url;
            chapter.m3u8720p = info.video.m3u8720pUrl;
            chapter.mp4 = info.video.mp4Url;
            chapter.mp4720p = info.video.mp4720pUrl;
            chapters.add(chapter);
        }
        BookDbHelper.saveCatelogs(context, chapters);
        return book;
    }

    /**
     * The row of a book that the shelf's activity or the app's start hands out, opening at its first
     * chapter: a marketing book (kept apart by marketingType) stands on the shelf, another book only
     * when onShelf.
     */
    public static BookInfo buildChapterDetail(List<BookInfoResBeanInfo.ChapterInfo> list, BookDetailInfoResBean detail, boolean marketing, boolean onShelf) {
        BookInfo book = new BookInfo();
        book.bookid = detail.bookId;
        book.bookname = detail.bookName;
        book.author = detail.author;
        book.coverurl = detail.coverWap;
        book.bookfrom = 1;
        book.marketingType = marketing ? 1 : 0;
        book.isAddBook = marketing || onShelf ? 2 : 1;
        book.time = String.valueOf(System.currentTimeMillis());
        if (list != null && !list.isEmpty()) {
            book.currentCatelogId = list.get(0).chapterId;
        }
        return book;
    }

    /** A chapter that the server describes, not yet downloaded. */
    public static CatelogInfo toCatelogInfo(BookInfoResBeanInfo.ChapterInfo info, String bookId) {
        CatelogInfo chapter = new CatelogInfo(bookId, info.chapterId);
        chapter.catelogname = info.chapterName;
        chapter.isdownload = "1";
        chapter.ispay = info.isCharge == 0 ? "1" : "0";
        return chapter;
    }

    /** Saves the chapters of a stored book; known ones keep their download state. */
    public static void saveChapters(Context context, List<BookInfoResBeanInfo.ChapterInfo> list, String bookId, String from) {
        ArrayList<CatelogInfo> chapters = new ArrayList<>();
        for (BookInfoResBeanInfo.ChapterInfo info : list) {
            CatelogInfo chapter = BookDbHelper.getCatelogInfo(context, bookId, info.chapterId);
            chapters.add(chapter != null ? chapter : toCatelogInfo(info, bookId));
        }
        BookDbHelper.saveCatelogs(context, chapters);
    }
}
