package app.chapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.book.api.ApiClient;
import app.config.PayRequestBuilder;
import app.image.AppGlobals;
import app.payment.BookRequestParams;
import app.thread.AsyncExecutor;
import app.util.BookDbHelper;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reader.launch.ReaderLauncher;

/**
 * The text book loader, beside ComicPreloadManager for comics: it fetches a book's catalog
 * (command 117) into the shelf database, a chapter's text (244) into a file under booksUrl,
 * buys a chapter (239), and builds the pay requests' common parameters. Results are
 * ComicLoadResult codes: 1 success, 25 no network, 22 off the shelf, 34 the server's refusal.
 */
public class AppServices extends ChapterStatsBase {

    private static volatile AppServices instance;

    private final ApiClient apiClient;

    private AppServices(Context context) {
        super(context);
        apiClient = new ApiClient(context);
    }

    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (AppServices.class) {
                if (instance == null) {
                    instance = new AppServices(AppGlobals.getAppContext());
                }
            }
        }
        return instance;
    }

    /** The chapter loader of the reader's and the store's callers. */
    public static AppServices getChapterManager() {
        return getInstance();
    }

    /** Where pay-dex information is logged. */
    public static ChapterStatsBase getChapterStats() {
        return getInstance();
    }

    /** The order side of the restore flow. */
    public static AppServices getRepository() {
        return getInstance();
    }

    public AppServices getOrderService() {
        return this;
    }

    public AppServices getParamBuilder() {
        return this;
    }

    public AppServices getPayHelper() {
        return this;
    }

    public AppServices getCacheStore() {
        return this;
    }

    /** The common parameters of a pay request. */
    public HashMap buildParams(Context context, String sign, Object extra, Object tag) {
        return new PayRequestBuilder(context).buildCommonParams(!TextUtils.isEmpty(sign));
    }

    public HashMap buildPayParams(Context context, String sign, Object extra, Object tag) {
        return buildParams(context, sign, extra, tag);
    }

    /** The recharge list's parameters: the common ones, built afresh. */
    public HashMap loadHashMap(Context context, String key, Object extra, Object tag) {
        return buildParams(context, "", extra, tag);
    }

    /** The parameters of an order of the given pay type. */
    public Map createOrder(Activity activity, String sign, Object extra, String payType) {
        return buildParams(activity, sign, extra, payType);
    }

    public void setPayDex(String payDexUrl, String payDexTime) {
        logPayDexInfo(payDexUrl, payDexTime);
    }

    // ---- books and chapters ----

    /** Fetches the book and its catalog, saves both, and answers with the first chapter (or the one last read). */
    public ComicLoadResult loadBook(Context context, String bookId, boolean addToShelf) {
        return loadBook(context, bookId, "", addToShelf);
    }

    public ComicLoadResult loadBook(Context context, String bookId, String from, boolean addToShelf) {
        JSONObject pri;
        try {
            pri = answer(apiClient.fetchBookIntro(bookId));
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        if (pri == null || pri.optJSONObject("book_info") == null) {
            return new ComicLoadResult(22);
        }
        JSONObject info = pri.optJSONObject("book_info");
        BookInfo bookInfo = BookDbHelper.getBookInfo(context, bookId);
        boolean known = bookInfo != null;
        if (!known) {
            bookInfo = new BookInfo();
            bookInfo.bookid = bookId;
            bookInfo.isAddBook = addToShelf ? 2 : 1;
        }
        bookInfo.bookname = info.optString("book_name");
        bookInfo.author = info.optString("author");
        bookInfo.coverurl = info.optString("cover_wap");
        bookInfo.bookfrom = 1;
        bookInfo.readerFrom = from;
        if (known) {
            BookDbHelper.updateBook(context, bookInfo);
        } else {
            BookDbHelper.saveBook(context, bookInfo);
        }
        List<CatelogInfo> chapters = new ArrayList<>();
        JSONArray list = pri.optJSONArray("chapterList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            CatelogInfo chapter = new CatelogInfo(bookId, item.optString("chapter_id"));
            chapter.catelogname = item.optString("chapter_name");
            chapter.ispay = item.optInt("is_charge") == 1 ? "0" : "1";
            chapter.isalreadypay = item.optInt("unlock_status") == 1 ? "0" : "1";
            chapter.cost = item.optDouble("price", 0);
            chapter.previous = i > 0 ? list.optJSONObject(i - 1).optString("chapter_id") : "";
            chapter.next = i + 1 < list.length() ? list.optJSONObject(i + 1).optString("chapter_id") : "";
            CatelogInfo saved = BookDbHelper.getCatelogInfo(context, bookId, chapter.catelogid);
            if (saved != null) {
                chapter.path = saved.path;
                chapter.isdownload = saved.isdownload;
            } else {
                chapter.isdownload = "1";
            }
            chapters.add(chapter);
        }
        if (chapters.isEmpty()) {
            return new ComicLoadResult(21);
        }
        BookDbHelper.saveCatelogs(context, chapters);
        ComicLoadResult result = new ComicLoadResult(1);
        CatelogInfo current = TextUtils.isEmpty(bookInfo.currentCatelogId) ? null
            : BookDbHelper.getCatelogInfo(context, bookId, bookInfo.currentCatelogId);
        result.bookCatalog = current != null ? current : chapters.get(0);
        result.chapterList = chapters;
        return result;
    }

    /** Loads the given chapter of a book (or the one last read, or the first), fetching the book first when it isn't stored. */
    public ComicLoadResult loadChapter(Activity activity, String bookId, String chapterId, boolean addToShelf, String from) {
        BookInfo bookInfo = BookDbHelper.getBookInfo(activity, bookId);
        String id = !TextUtils.isEmpty(chapterId) ? chapterId : bookInfo == null ? null : bookInfo.currentCatelogId;
        CatelogInfo chapter = TextUtils.isEmpty(id) ? null : BookDbHelper.getCatelogInfo(activity, bookId, id);
        if (chapter == null) {
            ComicLoadResult book = loadBook(activity, bookId, from, addToShelf);
            if (!book.isSuccess()) {
                return book;
            }
            bookInfo = BookDbHelper.getBookInfo(activity, bookId);
            chapter = TextUtils.isEmpty(id) ? null : BookDbHelper.getCatelogInfo(activity, bookId, id);
            if (chapter == null) {
                chapter = book.bookCatalog;
            }
        }
        return loadChapter(activity, bookInfo, chapter, new BookRequestParams("1", bookInfo));
    }

    public ComicLoadResult loadContinueChapter(Activity activity, String bookId, boolean addToShelf) {
        return loadChapter(activity, bookId, null, addToShelf, "");
    }

    public ComicLoadResult loadCurrentChapter(Activity activity, String bookId, boolean addToShelf) {
        return loadChapter(activity, bookId, null, addToShelf, "");
    }

    public ComicLoadResult loadChapterResult(Activity activity, String bookId, boolean addToShelf) {
        return loadChapter(activity, bookId, null, addToShelf, "");
    }

    public ComicLoadResult loadChapterInfo(Activity activity, String bookId, String chapterId, boolean addToShelf, String from) {
        return loadChapter(activity, bookId, chapterId, addToShelf, from);
    }

    public ComicLoadResult loadChapterFor(Activity activity, String bookId, String chapterId, boolean addToShelf, String from) {
        return loadChapter(activity, bookId, chapterId, addToShelf, from);
    }

    public ComicLoadResult loadCatalogChapter(Activity activity, BookInfo bookInfo, CatelogInfo chapter, BookRequestParams params) {
        return loadChapter(activity, bookInfo, chapter, params);
    }

    /** A chapter whose file is there is ready at once; otherwise its text is fetched and saved. */
    public ComicLoadResult loadChapter(Activity activity, BookInfo bookInfo, CatelogInfo chapter, BookRequestParams params) {
        if (bookInfo == null || chapter == null) {
            return new ComicLoadResult(21);
        }
        if (chapter.isAvailable()) {
            ComicLoadResult result = new ComicLoadResult(1);
            result.bookCatalog = chapter;
            return result;
        }
        JSONObject pri;
        try {
            String response = apiClient.fetchChapterContent(bookInfo.bookid, chapter.catelogid);
            JSONObject json = new JSONObject(response);
            JSONObject pub = json.optJSONObject("pub");
            pri = json.optJSONObject("pri");
            if (pub == null || !"0".equals(pub.optString("status"))) {
                String message = pub == null ? "" : pub.optString("msg");
                return new ComicLoadResult(34, pri != null ? pri.optString("repMsg", message) : message);
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        JSONObject info = pri == null ? null : pri.optJSONObject("chapter_info");
        if (info == null || !info.has("chapter_content")) {
            return new ComicLoadResult(19);
        }
        File file = new File(booksUrl + bookInfo.bookid, chapter.catelogid + ".txt");
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(info.optString("chapter_content").getBytes("UTF-8"));
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(20);
        }
        chapter.path = file.getAbsolutePath();
        chapter.isdownload = "0";
        chapter.isalreadypay = "0";
        BookDbHelper.updateCatelog(context, chapter);
        ComicLoadResult result = new ComicLoadResult(1);
        result.bookCatalog = chapter;
        return result;
    }

    /** Buys one chapter, then loads it. */
    public ComicLoadResult orderChapter(Activity activity, BookInfo bookInfo, String chapterId, BookRequestParams params) {
        try {
            JSONObject pri = answer(apiClient.buyChapter(bookInfo.bookid, chapterId, params == null ? "" : params.tag));
            if (pri == null) {
                return new ComicLoadResult(24);
            }
            if (!"1".equals(pri.optString("result"))) {
                return new ComicLoadResult(34, pri.optString("tips"));
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        CatelogInfo chapter = BookDbHelper.getCatelogInfo(activity, bookInfo.bookid, chapterId);
        return loadChapter(activity, bookInfo, chapter != null ? chapter : new CatelogInfo(bookInfo.bookid, chapterId), params);
    }

    /** Which chapters of the book are bought: the catalog fetched again. */
    public ComicLoadResult queryOrderStatus(Activity activity, String bookId, String chapterId, boolean addToShelf, String from) {
        return loadBook(activity, bookId, from, addToShelf);
    }

    /** Keeps the chapter for offline reading. */
    public ComicLoadResult downloadChapters(Activity activity, BookInfo bookInfo, CatelogInfo chapter, BookRequestParams params) {
        return loadChapter(activity, bookInfo, chapter, params);
    }

    /** Loads the next chapter in the background while this one is read. */
    public void preloadChapter(final Activity activity, final BookInfo bookInfo, final CatelogInfo chapter) {
        if (chapter.isAvailable()) {
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadChapter(activity, bookInfo, chapter, new BookRequestParams("3", bookInfo));
            }
        });
    }

    /** Opens the reader at the chapter, loading it first when its text isn't stored. */
    public void openChapter(Activity activity, BookInfo bookInfo, CatelogInfo chapter) {
        ReaderLauncher.openBook(activity, 1, 0, bookInfo.bookid, chapter.catelogid, -1, false);
    }

    /** The text at the first of the urls that answers, or "". */
    public String loadContent(List<String> urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString("UTF-8");
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        }
        return "";
    }

    /** The pri part of an answer whose pub status is "0", else null. */
    private static JSONObject answer(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        JSONObject pub = json.optJSONObject("pub");
        return pub != null && "0".equals(pub.optString("status")) ? json.optJSONObject("pri") : null;
    }
}
