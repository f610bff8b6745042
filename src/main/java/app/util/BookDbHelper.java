package app.util;

import android.content.Context;

import com.iss.db.IssDBFactory;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.BookNote;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.PluginInfo;
import com.tormedex.database.bean.ChapterErrorBeanInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bookshelf's store in the app's database: books (BookInfo), their chapters (CatelogInfo),
 * comic chapters and pages, and cached server answers. Callers use several names for the same
 * query; each name hands on to one of the methods at the top.
 */
public final class BookDbHelper {
    private static final String BOOK_BY_ID = "bookid = ?";
    private static final String CHAPTER_BY_ID = "bookid = ? AND catelogid = ?";
    private static final String COMIC_BY_BOOK = "bookId = ?";
    private static final String COMIC_BY_ID = "bookId = ? AND catalogId = ?";
    /**
     * Rows with isAddBook 2 are the shelf's books. getAllBooks returns all rows whatever their
     * isAddBook.
     */
    private static final String ON_SHELF = "isAddBook = 2";
    /**
     * time is cast so it sorts as a number. As text, "9" would sort above "10" in descending
     * order.
     */
    private static final String BY_TIME = "CAST(time AS INTEGER) DESC";

    private BookDbHelper() {
    }

    private static IssDBFactory db(Context context) {
        // init runs before every use, so no caller has to set the factory up first.
        IssDBFactory.init(context);
        return IssDBFactory.getInstance();
    }

    // Books

    public static BookInfo findBookById(Context context, String bookId) {
        // A null id returns null instead of being bound into the query.
        if (bookId == null) {
            return null;
        }
        return db(context).queryFirst(BookInfo.class, BOOK_BY_ID, new String[]{bookId}, null);
    }

    /** Writes the book's set values over its row, or adds it when it isn't stored yet. */
    public static void saveBook(Context context, BookInfo book) {
        if (book == null || book.bookid == null) {
            return;
        }
        // An update that changed no row is followed by a lookup. A stored book is inserted only
        // when that lookup finds nothing.
        if (db(context).update(book, BOOK_BY_ID, new String[]{book.bookid}) == 0
            && findBookById(context, book.bookid) == null) {
            db(context).insert(book);
        }
    }

    /** Writes the book's set values over its stored row; a book not stored stays out. */
    public static void updateBook(Context context, BookInfo book) {
        if (book != null && book.bookid != null) {
            // Unlike saveBook, a book not yet stored is never inserted.
            db(context).update(book, BOOK_BY_ID, new String[]{book.bookid});
        }
    }

    public static void saveBooks(Context context, List<BookInfo> books) {
        if (books != null) {
            for (BookInfo book : books) {
                saveBook(context, book);
            }
        }
    }

    private static ArrayList<BookInfo> queryBooks(Context context, String where, String orderBy) {
        // No arguments are bound, so where must hold no ? placeholders.
        return new ArrayList<>(db(context).query(BookInfo.class, where, null, orderBy, null));
    }

    /** The shelf's books whose name holds the key, newest first. */
    public static ArrayList<BookInfo> queryLocalBooks(Context context, String key) {
        // The key is bound inside % wildcards, so a % or _ in it still acts as a wildcard. A null
        // key becomes "%null%".
        return new ArrayList<>(db(context).query(BookInfo.class, ON_SHELF + " AND bookname LIKE ?",
                new String[]{"%" + key + "%"}, BY_TIME, null));
    }

    public static ArrayList<BookInfo> getAllBooks(Context context) {
        return queryBooks(context, null, BY_TIME);
    }

    /** The books on the shelf, last opened first. */
    public static ArrayList<BookInfo> getShelfBooks(Context context) {
        return queryBooks(context, ON_SHELF, BY_TIME);
    }

    public static ArrayList<BookInfo> getBooksSortedByName(Context context) {
        return queryBooks(context, ON_SHELF, "bookname ASC");
    }

    public static ArrayList<BookInfo> getOffShelfBooks(Context context) {
        return queryBooks(context, ON_SHELF + " AND marketStatus = 2", BY_TIME);
    }

    public static void deleteBook(Context context, BookInfo book) {
        if (book != null && book.bookid != null) {
            db(context).delete(BookInfo.class, BOOK_BY_ID, new String[]{book.bookid});
        }
    }

    public static void deleteBooks(Context context, List<BookInfo> books) {
        if (books != null) {
            for (BookInfo book : books) {
                deleteBook(context, book);
            }
        }
    }

    /** Removes the shelf's marketing items, which the server sends again. */
    public static void clearActivityBooks(Context context) {
        // Every row with marketingType above 0 is removed, whether or not it is on the shelf.
        db(context).delete(BookInfo.class, "marketingType > 0", null);
    }

    // Chapters

    public static CatelogInfo getCatelogInfo(Context context, String bookId, String chapterId) {
        if (bookId == null || chapterId == null) {
            return null;
        }
        return db(context).queryFirst(CatelogInfo.class, CHAPTER_BY_ID, new String[]{bookId, chapterId}, null);
    }

    public static void insertCatelog(Context context, CatelogInfo chapter) {
        if (chapter != null) {
            db(context).insert(chapter);
        }
    }

    /** Adds the chapters in their order, in one transaction. */
    public static void insertCatelogs(Context context, List<CatelogInfo> chapters) {
        if (chapters == null) {
            return;
        }
        IssDBFactory factory = db(context);
        // One transaction makes the list all or nothing. If the loop throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        factory.getDatabase().beginTransaction();
        try {
            for (CatelogInfo chapter : chapters) {
                factory.insert(chapter);
            }
            factory.getDatabase().setTransactionSuccessful();
        } finally {
            factory.getDatabase().endTransaction();
        }
    }

    /** Writes the chapter's set values over its stored row. */
    public static void updateCatelog(Context context, CatelogInfo chapter) {
        if (chapter != null && chapter.bookid != null && chapter.catelogid != null) {
            db(context).update(chapter, CHAPTER_BY_ID, new String[]{chapter.bookid, chapter.catelogid});
        }
    }

    /** Adds the chapters that aren't stored and updates those that are. */
    public static void saveCatelogs(Context context, List<CatelogInfo> chapters) {
        if (chapters == null) {
            return;
        }
        // New chapters are gathered and inserted in one transaction. Stored ones are updated one
        // at a time, outside it.
        List<CatelogInfo> added = new ArrayList<>();
        for (CatelogInfo chapter : chapters) {
            // A chapter with a null id is never found, so it goes to the insert list.
            if (getCatelogInfo(context, chapter.bookid, chapter.catelogid) == null) {
                added.add(chapter);
            } else {
                updateCatelog(context, chapter);
            }
        }
        insertCatelogs(context, added);
    }

    /** Marks each chapter stored as got whose file is gone as not got, so it is fetched again. */
    public static void checkCatelog(Context context) {
        // Only chapters marked "0" are checked. One whose file can't be used is set to "1", so it
        // is fetched again.
        for (CatelogInfo chapter : db(context).query(CatelogInfo.class, "isdownload = ?", new String[]{"0"}, null, null)) {
            if (!chapter.isFileCanUse()) {
                chapter.isdownload = "1";
                updateCatelog(context, chapter);
            }
        }
    }

    /** Keeps a chapter report until it is sent. */
    public static void saveChapterError(Context context, ChapterErrorBeanInfo info) {
        db(context).insert(info);
    }

    /** Drops the kept reports of that chapter with that fault. */
    public static void deleteChapterError(Context context, ChapterErrorBeanInfo info) {
        db(context).delete(ChapterErrorBeanInfo.class, "bookId = ? AND chapterId = ? AND errorCode = ?",
                new String[]{info.bookId, info.chapterId, info.errorCode});
    }

    /** The chapter reports kept on the device that the server hasn't taken yet. */
    public static ArrayList<ChapterErrorBeanInfo> getUnsyncedOrders(Context context) {
        return new ArrayList<>(db(context).query(ChapterErrorBeanInfo.class, null, null, null, null));
    }

    /** Drops all kept chapter reports, once the server took them. */
    public static void clearUnsyncedOrders(Context context) {
        db(context).delete(ChapterErrorBeanInfo.class, null, null);
    }

    /** The chapters of a book in their order. */
    public static ArrayList<CatelogInfo> getChapters(Context context, String bookId) {
        // Chapter order is the order the rows were added (_ID). Nothing here sorts by a chapter
        // number.
        return new ArrayList<>(db(context).query(CatelogInfo.class, "bookid = ?", new String[]{bookId}, "_ID ASC", null));
    }

    private static CatelogInfo chapterBeside(Context context, String bookId, String chapterId, boolean next) {
        CatelogInfo current = getCatelogInfo(context, bookId, chapterId);
        if (current == null) {
            return null;
        }
        // The stored row's _ID is the anchor. Next is the smallest larger _ID, previous the
        // largest smaller one.
        return db(context).queryFirst(CatelogInfo.class, "bookid = ? AND _ID " + (next ? ">" : "<") + " ?",
            new String[]{bookId, current.id}, next ? "_ID ASC" : "_ID DESC");
    }

    public static CatelogInfo getNextChapter(Context context, String bookId, String chapterId) {
        return chapterBeside(context, bookId, chapterId, true);
    }

    public static CatelogInfo getPrevChapter(Context context, String bookId, String chapterId) {
        return chapterBeside(context, bookId, chapterId, false);
    }

    /** Where the chapter stands in its book, from 0; -1 when it isn't stored. */
    public static int getChapterIndex(Context context, String bookId, String chapterId) {
        CatelogInfo current = getCatelogInfo(context, bookId, chapterId);
        if (current == null) {
            return -1;
        }
        // The place is the count of the book's rows with a smaller _ID. The third chapter has 2
        // before it, so it gives 2.
        return db(context).count(CatelogInfo.class, "bookid = ? AND _ID < ?", new String[]{bookId, current.id});
    }

    /** The chapter's number in its book, from 1; 0 when it isn't stored. */
    public static int getChapterNumber(Context context, String bookId, String chapterId) {
        // The -1 for a chapter not stored becomes 0.
        return getChapterIndex(context, bookId, chapterId) + 1;
    }

    /** The book's chapters left marked as downloading ("2"). */
    public static ArrayList<CatelogInfo> getDownloadingChapters(Context context, String bookId) {
        return new ArrayList<>(db(context).query(CatelogInfo.class, "bookid = ? AND isdownload = '2'", new String[]{bookId}, "_ID ASC", null));
    }

    /** The book's chapters marked as got ("0"). */
    public static ArrayList<CatelogInfo> getDownloadedChapters(Context context, String bookId) {
        return new ArrayList<>(db(context).query(CatelogInfo.class, "bookid = ? AND isdownload = '0'", new String[]{bookId}, "_ID ASC", null));
    }

    /** The book's first chapter of that name. */
    public static CatelogInfo findChapterByName(Context context, String bookId, String name) {
        return db(context).queryFirst(CatelogInfo.class, "bookid = ? AND catelogname = ?", new String[]{bookId, name}, "_ID ASC");
    }

    /** The book's chapter of that number, from 1. */
    public static CatelogInfo getChapterByIndex(Context context, String bookId, int number) {
        List<CatelogInfo> found = db(context).query(CatelogInfo.class, "bookid = ?", new String[]{bookId}, "_ID ASC",
            Math.max(number - 1, 0) + ",1");
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored plugin of that name, or null. */
    public static PluginInfo getPlugin(Context context, String name) {
        return db(context).queryFirst(PluginInfo.class, "name = ?", new String[]{name}, null);
    }

    /** Writes the plugin over its stored row, or adds it. */
    public static void savePlugin(Context context, PluginInfo plugin) {
        // The update runs first; a row is inserted only when the update changed none.
        if (db(context).update(plugin, "name = ?", new String[]{plugin.name}) == 0) {
            db(context).insert(plugin);
        }
    }

    /** Up to count chapters from the given one on, the given one first. */
    public static ArrayList<CatelogInfo> queryCatelogs(Context context, CatelogInfo from, int count) {
        // The stored row supplies the _ID to start from. A chapter not stored gives an empty list.
        CatelogInfo current = from == null ? null : getCatelogInfo(context, from.bookid, from.catelogid);
        if (current == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(db(context).query(CatelogInfo.class, "bookid = ? AND _ID >= ?",
            new String[]{current.bookid, current.id}, "_ID ASC", String.valueOf(count)));
    }

    /** The first chapter after the given one whose content isn't got yet. */
    public static CatelogInfo getNextUndownloadedChapter(Context context, CatelogInfo from) {
        CatelogInfo current = from == null ? null : getCatelogInfo(context, from.bookid, from.catelogid);
        if (current == null) {
            return null;
        }
        // A NULL isdownload counts as not got. In SQL, "!= '0'" alone is never true for NULL.
        return db(context).queryFirst(CatelogInfo.class, "bookid = ? AND _ID > ? AND (isdownload IS NULL OR isdownload != '0')",
            new String[]{current.bookid, current.id}, "_ID ASC");
    }

    public static CatelogInfo getLastChapter(Context context, String bookId) {
        return db(context).queryFirst(CatelogInfo.class, "bookid = ?", new String[]{bookId}, "_ID DESC");
    }

    public static CatelogInfo getLastFreeChapter(Context context, String bookId) {
        return db(context).queryFirst(CatelogInfo.class, "bookid = ? AND ispay = '1'", new String[]{bookId}, "_ID DESC");
    }

    /** The chapter each read book stands at, by book id. */
    public static Map<String, CatelogInfo> getLastReadCatalogs(Context context) {
        Map<String, CatelogInfo> map = new HashMap<>();
        for (BookInfo book : getAllBooks(context)) {
            // Books whose current chapter isn't stored, or is null, are left out of the map.
            CatelogInfo chapter = getCatelogInfo(context, book.bookid, book.currentCatelogId);
            if (chapter != null) {
                map.put(book.bookid, chapter);
            }
        }
        return map;
    }

    /** Removes the chapters of the books. */
    public static void deleteBookRecords(Context context, List<BookInfo> books) {
        if (books != null) {
            for (BookInfo book : books) {
                // Only chapter rows go; the book rows stay. clearBook removes both.
                db(context).delete(CatelogInfo.class, "bookid = ?", new String[]{book.bookid});
            }
        }
    }

    public static void deleteCatelogs(Context context, String bookId) {
        db(context).delete(CatelogInfo.class, "bookid = ?", new String[]{bookId});
    }

    /** The book's first chapter, or null when none is stored. */
    public static CatelogInfo getFirstCatelog(Context context, String bookId) {
        // Reads all of the book's chapters to return the first.
        ArrayList<CatelogInfo> chapters = getChapters(context, bookId);
        return chapters.isEmpty() ? null : chapters.get(0);
    }

    /** The comic's first chapter, or null when none is stored. */
    public static ComicCatalogInfo getFirstComicCatalog(Context context, String bookId) {
        ArrayList<ComicCatalogInfo> catalogs = getComicCatalogs(context, bookId);
        return catalogs.isEmpty() ? null : catalogs.get(0);
    }

    // Comics

    public static ComicCatalogInfo getComicCatalog(Context context, String bookId, String catalogId) {
        if (bookId == null || catalogId == null) {
            return null;
        }
        return db(context).queryFirst(ComicCatalogInfo.class, COMIC_BY_ID, new String[]{bookId, catalogId}, null);
    }

    public static ArrayList<ComicCatalogInfo> getComicCatalogs(Context context, String bookId) {
        return new ArrayList<>(db(context).query(ComicCatalogInfo.class, COMIC_BY_BOOK, new String[]{bookId}, "sort ASC", null));
    }

    private static List<ComicCatalogInfo> comicsBeside(Context context, ComicCatalogInfo catalog, boolean next, int count) {
        if (catalog == null) {
            return new ArrayList<>();
        }
        ComicCatalogInfo current = getComicCatalog(context, catalog.bookId, catalog.catalogId);
        // The stored row's sort wins. The given chapter's sort is used only when the chapter isn't
        // stored.
        int sort = current == null ? catalog.sort : current.sort;
        // The ids are bound as text. Casting sort keeps both the comparison and the order numeric,
        // so "10" comes after "9".
        return db(context).query(ComicCatalogInfo.class, "bookId = ? AND CAST(sort AS INTEGER) " + (next ? ">" : "<") + " ?",
            new String[]{catalog.bookId, String.valueOf(sort)}, next ? "CAST(sort AS INTEGER) ASC" : "CAST(sort AS INTEGER) DESC",
            String.valueOf(count));
    }

    public static ComicCatalogInfo getNextCatalog(Context context, ComicCatalogInfo catalog) {
        List<ComicCatalogInfo> list = comicsBeside(context, catalog, true, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ComicCatalogInfo getPrevCatalog(Context context, ComicCatalogInfo catalog) {
        List<ComicCatalogInfo> list = comicsBeside(context, catalog, false, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Up to count comic chapters after the given one. */
    public static List<ComicCatalogInfo> getPreloadCatalogs(Context context, ComicCatalogInfo catalog, int count) {
        return comicsBeside(context, catalog, true, count);
    }

    /** Writes the comic chapter's values over its stored row, or adds it. */
    public static void updateCatalog(Context context, ComicCatalogInfo catalog) {
        if (catalog == null || catalog.bookId == null || catalog.catalogId == null) {
            return;
        }
        // Unlike saveBook, no lookup comes first: an update that changes no row leads straight to
        // an insert.
        if (db(context).update(catalog, COMIC_BY_ID, new String[]{catalog.bookId, catalog.catalogId}) == 0) {
            db(context).insert(catalog);
        }
    }

    /** Saves comic chapters, and adds comic pages (ComicCatalogPic) given among them. */
    public static void saveCatalogs(Context context, List catalogs) {
        if (catalogs != null) {
            for (Object catalog : catalogs) {
                // Pages are always inserted, never updated. Anything that isn't a page must be a
                // ComicCatalogInfo, or the cast throws.
                if (catalog instanceof ComicCatalogPic) {
                    db(context).insert((ComicCatalogPic) catalog);
                } else {
                    updateCatalog(context, (ComicCatalogInfo) catalog);
                }
            }
        }
    }

    /** The pages of a comic chapter in their order, each with its place (from 0), the page count and the chapter's name. */
    public static ArrayList getChapterPics(Context context, ComicCatalogInfo catalog) {
        if (catalog == null) {
            return new ArrayList();
        }
        List<ComicCatalogPic> pics = db(context).query(ComicCatalogPic.class, COMIC_BY_ID,
            new String[]{catalog.bookId, catalog.catalogId}, "_ID ASC", null);
        // Place, count and name are set only on the returned objects, not written back.
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).index = i;
            pics.get(i).pages = pics.size();
            pics.get(i).chapterName = catalog.catalogName;
        }
        return new ArrayList<>(pics);
    }

    /** The chapter each read comic stands at, by book id. */
    public static Map<String, ComicCatalogInfo> getLastReadComicCatalogs(Context context) {
        Map<String, ComicCatalogInfo> map = new HashMap<>();
        for (BookInfo book : getAllBooks(context)) {
            if (book.isComic()) {
                ComicCatalogInfo catalog = getComicCatalog(context, book.bookid, book.currentCatelogId);
                if (catalog != null) {
                    map.put(book.bookid, catalog);
                }
            }
        }
        return map;
    }

    /** Keeps the page the reader stands at: the chapter's current page and the book's chapter. */
    public static void saveBookmark(Context context, String bookId, String catalogId, int page) {
        // A chapter that isn't stored skips the page but still moves the book to that chapter.
        ComicCatalogInfo catalog = getComicCatalog(context, bookId, catalogId);
        if (catalog != null) {
            catalog.currentPage = page;
            updateCatalog(context, catalog);
        }
        // The new BookInfo sets only id and chapter. updateBook writes set values only, so the
        // book's other columns stay.
        BookInfo book = new BookInfo();
        book.bookid = bookId;
        book.currentCatelogId = catalogId;
        updateBook(context, book);
    }

    public static void deleteComicCatalogs(Context context, List<BookInfo> books) {
        if (books != null) {
            for (BookInfo book : books) {
                db(context).delete(ComicCatalogInfo.class, COMIC_BY_BOOK, new String[]{book.bookid});
            }
        }
    }

    /** Removes the stored pages of the comics. */
    public static void deleteComicReadRecords(Context context, List<BookInfo> books) {
        if (books != null) {
            for (BookInfo book : books) {
                db(context).delete(ComicCatalogPic.class, COMIC_BY_BOOK, new String[]{book.bookid});
            }
        }
    }

    // Cached server answers

    /** Keeps the answer for its url, in place of the one kept before. */
    public static void saveHttpCache(Context context, HttpCacheInfo cache) {
        if (cache == null || cache.url == null) {
            return;
        }
        // Keeps one row per url.
        if (db(context).update(cache, "url = ?", new String[]{cache.url}) == 0) {
            db(context).insert(cache);
        }
    }

    public static HttpCacheInfo getHttpCacheInfo(Context context, String url) {
        if (url == null) {
            return null;
        }
        return db(context).queryFirst(HttpCacheInfo.class, "url = ?", new String[]{url}, null);
    }

    // The other names that callers use

    public static BookInfo getBookInfo(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo findBookInfo(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo getBook(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo queryBook(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo findBook(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo queryBookInfo(Context context, String bookId) { return findBookById(context, bookId); }
    public static BookInfo findByBookId(Context context, String bookId) { return findBookById(context, bookId); }

    public static void saveBookInfo(Context context, BookInfo book) { saveBook(context, book); }
    public static void syncBookInfo(Context context, BookInfo book) { saveBook(context, book); }
    public static void insertBook(Context context, BookInfo book) { saveBook(context, book); }
    public static void addBookToShelf(Context context, BookInfo book) { saveBook(context, book); }
    public static void updateBookInfo(Context context, BookInfo book) { updateBook(context, book); }
    public static void insertBooks(Context context, List<BookInfo> books) { saveBooks(context, books); }
    public static void saveBookList(Context context, List<BookInfo> books) { saveBooks(context, books); }
    @SuppressWarnings("unchecked")
    public static void saveBookDetails(Context context, List books) { saveBooks(context, books); }

    public static ArrayList<BookInfo> queryAllBooks(Context context) { return getAllBooks(context); }
    public static ArrayList<BookInfo> getBookList(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> getShelfBookList(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> getBooksSortedByTime(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> queryBooksSortedByRead(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> queryRecentBooks(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> queryFavoriteBooks(Context context) { return getShelfBooks(context); }
    public static ArrayList<BookInfo> queryBooksSortedByName(Context context) { return getBooksSortedByName(context); }
    public static void clearShelfActivity(Context context) { clearActivityBooks(context); }

    public static CatelogInfo findCatalog(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo findCatalogInfo(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo getCatalogInfo(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo getCatalog(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo getCatelog(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo getChapter(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo queryCatelog(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    public static CatelogInfo queryCatalogInfo(Context context, String bookId, String chapterId) { return getCatelogInfo(context, bookId, chapterId); }
    /**
     * A null chapter throws here.
     */
    public static CatelogInfo findNextChapter(Context context, CatelogInfo chapter) { return getNextChapter(context, chapter.bookid, chapter.catelogid); }
    public static CatelogInfo findPreviousChapter(Context context, CatelogInfo chapter) { return getPrevChapter(context, chapter.bookid, chapter.catelogid); }
    /**
     * Gives the number from 1, not the index from 0.
     */
    public static int getCatalogIndex(Context context, String bookId, String chapterId) { return getChapterNumber(context, bookId, chapterId); }
    /**
     * The cast selects the List overload; without it this method would call itself.
     */
    public static void insertCatelogs(Context context, ArrayList<CatelogInfo> chapters) { insertCatelogs(context, (List<CatelogInfo>) chapters); }
    @SuppressWarnings("unchecked")
    public static void saveChapterList(Context context, List chapters) { saveCatelogs(context, chapters); }
    public static void updateCatalog(Context context, CatelogInfo chapter) { updateCatelog(context, chapter); }
    public static void updateChapter(Context context, CatelogInfo chapter) { updateCatelog(context, chapter); }

    public static ComicCatalogInfo findComicCatalog(Context context, String bookId, String catalogId) { return getComicCatalog(context, bookId, catalogId); }
    public static ComicCatalogInfo getCatalogById(Context context, String bookId, String catalogId) { return getComicCatalog(context, bookId, catalogId); }
    public static ComicCatalogInfo queryCatalog(Context context, String bookId, String catalogId) { return getComicCatalog(context, bookId, catalogId); }
    public static ArrayList<ComicCatalogInfo> findComicCatalogs(Context context, String bookId) { return getComicCatalogs(context, bookId); }
    public static ArrayList<ComicCatalogInfo> getComicCatalogList(Context context, String bookId) { return getComicCatalogs(context, bookId); }
    /**
     * Only the book id is taken from the chapter.
     */
    public static ArrayList<ComicCatalogInfo> getComicChapters(Context context, ComicCatalogInfo catalog) { return getComicCatalogs(context, catalog.bookId); }
    public static ComicCatalogInfo queryNextCatalog(Context context, ComicCatalogInfo catalog) { return getNextCatalog(context, catalog); }
    public static ComicCatalogInfo queryPreCatalog(Context context, ComicCatalogInfo catalog) { return getPrevCatalog(context, catalog); }
    public static ComicCatalogInfo getPreCatalog(Context context, ComicCatalogInfo catalog) { return getPrevCatalog(context, catalog); }
    public static ArrayList getComicPictureList(Context context, ComicCatalogInfo catalog) { return getChapterPics(context, catalog); }
    public static ArrayList getCatalogPics(Context context, ComicCatalogInfo catalog) { return getChapterPics(context, catalog); }
    public static ArrayList findComicPics(Context context, ComicCatalogInfo catalog) { return getChapterPics(context, catalog); }

    public static void insertHttpCache(Context context, HttpCacheInfo cache) { saveHttpCache(context, cache); }
    public static HttpCacheInfo findHttpCache(Context context, String url) { return getHttpCacheInfo(context, url); }
    public static HttpCacheInfo getHttpCache(Context context, String url) { return getHttpCacheInfo(context, url); }
    public static HttpCacheInfo queryHttpCache(Context context, String url) { return getHttpCacheInfo(context, url); }

    /** Removes the book with its chapters. */
    public static void clearBook(Context context, String bookId) {
        // Chapters are removed first, then the book row.
        List<BookInfo> books = bookOnly(bookId);
        deleteBookRecords(context, books);
        deleteBooks(context, books);
    }

    /** Removes the comic with its stored pages. */
    public static void clearComicBook(Context context, String bookId) {
        List<BookInfo> books = bookOnly(bookId);
        // Comic chapters (ComicCatalogInfo) stay; clearComicCatalogs removes them.
        deleteComicReadRecords(context, books);
        deleteBooks(context, books);
    }

    public static void clearComicCatalogs(Context context, String bookId) {
        deleteComicCatalogs(context, bookOnly(bookId));
    }

    /**
     * A BookInfo holding only the id. That is enough for the deletes, which read only bookid.
     */
    private static List<BookInfo> bookOnly(String bookId) {
        BookInfo book = new BookInfo();
        book.bookid = bookId;
        ArrayList<BookInfo> books = new ArrayList<>();
        books.add(book);
        return books;
    }

    // Bookmarks and notes of text chapters

    private static final String MARK_AT = "path = ? AND startPos = ?";
    /**
     * A note matches on book, chapter and both ends of its range.
     */
    private static final String NOTE_AT = "bookId = ? AND chapterId = ? AND startPos = ? AND endPos = ?";

    public static boolean isBookmarked(Context context, BookMark mark) {
        // A bookmark matches on file path and start position only, not on book.
        return db(context).count(BookMark.class, MARK_AT, new String[]{mark.path, String.valueOf(mark.startPos)}) > 0;
    }

    public static void addBookmark(Context context, BookMark mark) {
        db(context).insert(mark);
    }

    /** The book's bookmarks, newest first. */
    public static ArrayList<BookMark> getBookmarks(Context context, String bookId) {
        return new ArrayList<>(db(context).query(BookMark.class, "bookId = ?", new String[]{bookId}, "_ID DESC", null));
    }

    /** The book's notes, newest first. */
    public static ArrayList<BookNote> getNotes(Context context, String bookId) {
        return new ArrayList<>(db(context).query(BookNote.class, "bookId = ?", new String[]{bookId}, "_ID DESC", null));
    }

    public static void deleteBookmark(Context context, BookMark mark) {
        db(context).delete(BookMark.class, MARK_AT, new String[]{mark.path, String.valueOf(mark.startPos)});
    }


    /** Keeps the note; a note over the same range of the chapter is replaced. */
    public static void addNote(Context context, BookNote note) {
        // Deleting first means a note over the same range is replaced, not stored twice.
        deleteNote(context, note);
        db(context).insert(note);
    }

    public static void deleteNote(Context context, BookNote note) {
        db(context).delete(BookNote.class, NOTE_AT, new String[]{note.bookId, note.chapterId,
            String.valueOf(note.startPos), String.valueOf(note.endPos)});
    }


    /** Logs how long a book took to open, from start until now. */
    public static void recordLoadTime(long start, Context context) {
        // start must be a currentTimeMillis value; the elapsed time is only logged.
        ALog.d("book load time " + (System.currentTimeMillis() - start) + " ms");
    }

}
