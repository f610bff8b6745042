package app.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.PlayLetListener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.torsario.constant.RechargeAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.async.AsyncExecutor;
import app.book.api.ApiClient;
import app.book.api.BookApiClient;
import app.dispatch.RechargeManager;
import app.payment.BookRequestParams;
import app.payment.ChapterDownloadHelper;
import app.payment.ChapterDownloader;
import app.presenter.PlayLetRechargePresenter;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.FileUtils2;
import app.util2.ThreadUtils;
import de.greenrobot.event.EventBus;
import recharge.ActionResult;

/**
 * Gets a book's chapters onto the device: the book and its catalog from the server into the
 * bookshelf's store, and each chapter's text into a file under the shelf folder. A chapter that
 * the server keeps locked is checked through the order path: the order page opens, and once the
 * chapter is bought the reader opens it.
 */
public class AppServices {
    private static final AppServices INSTANCE = new AppServices();

    public static AppServices getInstance() {
        return INSTANCE;
    }

    /** The pay parameters are built here too. */
    public AppServices getPayHelper() {
        return this;
    }

    /** The account's entries that an order or a purchase starts from. */
    public HashMap buildPayParams(Context context, String bookId, String chapterId, String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ActionResult.USER_ID_KEY, AppPreferences.getInstance(context).getUserId());
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookId", bookId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            params.put("chapterId", chapterId);
        }
        // "2" buys the chapter with the balance as it is reached: the book's own choice
        // (payRemind, kept by its order page), else the reading settings' auto-order
        BookInfo book = TextUtils.isEmpty(bookId) ? null : BookDbHelper.findBookById(context, bookId);
        // 0 means the book has no choice of its own, and only then is the auto-order setting used
        // (2 if on, else 1). A book whose payRemind is 1 stays 1 even with auto-order on.
        int payRemind = book == null ? 0 : book.payRemind;
        if (payRemind == 0) {
            payRemind = AppPreferences.getInstance(context).isAutoOrderChapter() ? 2 : 1;
        }
        params.put("auto_pay", String.valueOf(payRemind));
        return params;
    }

    /**
     * Gets the book's detail and catalog into the store unless they are there already; the
     * result's bookCatalog is the chapter last read, else the first.
     */
    public ComicLoadResult loadBook(Context context, String bookId, boolean refresh) {
        // Without refresh, a stored book is fetched again only when it has no chapters stored. A
        // thrown fetch gives 25, and an unusable answer gives 22.
        BookInfo book = BookDbHelper.findBookById(context, bookId);
        if (book != null && !refresh && BookDbHelper.getChapters(context, bookId).size() > 0) {
            return withChapter(context, book);
        }
        BookInfoResBeanInfo info;
        try {
            info = BookApiClient.getInstance(context).fetchBookInfo(bookId, 0, null);
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        if (info == null || !info.isSuccess() || info.bookInfoResBean == null || info.bookInfoResBean.bookDetailInfoResBean == null) {
            return new ComicLoadResult(22);
        }
        book = ChapterDownloader.saveBookWithChapters(context, info.bookInfoResBean.bookChapterBeanList,
                info.bookInfoResBean.bookDetailInfoResBean, true, book);
        return withChapter(context, book);
    }

    /** Gets the book, then the given chapter (its last read one, or its first, when none is given). */
    public ComicLoadResult loadChapter(Activity activity, String bookId, String chapterId, boolean refresh, String nextPage) {
        ComicLoadResult bookResult = loadBook(activity, bookId, refresh);
        if (!bookResult.isSuccess()) {
            return bookResult;
        }
        // Read again from the store, since loadBook may just have saved it.
        BookInfo book = BookDbHelper.findBookById(activity, bookId);
        // A comic gets only its catalog here; its pictures are left to the comic reader.
        if (book != null && book.isComic()) {
            return loadComicCatalog(activity, book, chapterId);
        }
        // An empty chapterId takes loadBook's chapter (the last read, else the first). A chapter
        // not in the store gives 21.
        CatelogInfo chapter = TextUtils.isEmpty(chapterId) ? bookResult.bookCatalog : BookDbHelper.getCatelogInfo(activity, bookId, chapterId);
        if (chapter == null) {
            return new ComicLoadResult(21);
        }
        // flag true makes a locked chapter open the order page. state is the caller's class name.
        BookRequestParams params = new BookRequestParams("1", BookDbHelper.findBookById(activity, bookId));
        params.state = activity.getClass().getSimpleName();
        params.flag = true;
        ComicLoadResult result = loadChapter(activity, params.bookInfo, chapter, params);
        // Set even when loading failed, so the caller knows which chapter was meant.
        result.bookCatalog = chapter;
        return result;
    }

    /**
     * Gets the chapter's text unless it is on the device already. A chapter the server keeps
     * locked starts the order path when params ask for it (flag), and the result carries no text
     * to show for it.
     */
    public ComicLoadResult loadChapter(Activity activity, BookInfo book, CatelogInfo chapter, BookRequestParams params) {
        // A chapter already on the device returns 1 without asking the server.
        if (chapter.isAvailable()) {
            return new ComicLoadResult(1);
        }
        if (book == null) {
            return new ComicLoadResult(21);
        }
        BookInfoResBeanInfo.ChapterInfo info;
        try {
            info = fetchChapter(activity, book, chapter.catelogid);
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(25);
        }
        if (info == null) {
            return new ComicLoadResult(21);
        }
        // Empty content means the server keeps the chapter locked. The result is 34 whether or not
        // the order page was started.
        if (TextUtils.isEmpty(info.chapterContent)) {
            if (params != null && params.flag) {
                startOrder(activity, book.bookid, chapter.catelogid);
            }
            return new ComicLoadResult(34, "");
        }
        // Format 1 is saved as .html, and any other format as .txt.
        return saveContent(activity, chapter, info.chapterContent, book.format == 1 ? ".html" : ".txt");
    }

    /** Gets the chapters from the given one on while they are readable; stops at a locked one. */
    public ComicLoadResult downloadChapters(Activity activity, BookInfo book, CatelogInfo from, BookRequestParams params) {
        // Starts as 21, so a null start returns 21. A later failure after some successes returns
        // the last success, e.g. chapters 1–3 got and 4 locked gives 1.
        ComicLoadResult result = new ComicLoadResult(21);
        // Moves only to chapters not yet downloaded, so ones already on the device are skipped.
        for (CatelogInfo chapter = from; chapter != null; chapter = BookDbHelper.getNextUndownloadedChapter(activity, chapter)) {
            // With null params, a locked chapter ends the run without opening the order page.
            ComicLoadResult one = loadChapter(activity, book, chapter, null);
            if (!one.isSuccess()) {
                return result.isSuccess() ? result : one;
            }
            result = one;
        }
        return result;
    }

    /** Gets the chapter in the background when it can be read without an order. */
    public void preloadChapter(final Activity activity, final BookInfo book, final CatelogInfo chapter) {
        if (chapter.isAvailable()) {
            return;
        }
        // Fire and forget: the result is dropped, and a locked chapter is not ordered.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadChapter(activity, book, chapter, null);
            }
        });
    }

    /** The chapter loader of the store's and the reader's callers. */
    public static AppServices getChapterManager() {
        return INSTANCE;
    }

    /** Where pay-dex information is logged. */
    public static ChapterStatsBase getChapterStats() {
        return ComicPreloadManager.getInstance();
    }

    /** The order side of the restore flow. */
    public static AppServices getRepository() {
        return INSTANCE;
    }

    public AppServices getOrderService() {
        return this;
    }

    public AppServices getParamBuilder() {
        return this;
    }

    public AppServices getCacheStore() {
        return this;
    }

    /**
     * The common parameters of a pay request: the app's (its user, channel and device), which the
     * dispatch keeps in PortalConfig for the pay requests' "pub".
     */
    public HashMap buildParams(Context context, String sign, Object extra, Object tag) {
        // Only whether sign is non-empty is passed on; extra and tag are not read.
        return ApiClient.buildCommonParams(context, !TextUtils.isEmpty(sign));
    }

    /** The recharge list's parameters: the common ones, built afresh. */
    public HashMap loadHashMap(Context context, String key, Object extra, Object tag) {
        return buildParams(context, "", extra, tag);
    }

    /** The parameters of an order of the given pay type. */
    public Map createOrder(Activity activity, String sign, Object extra, String payType) {
        return buildParams(activity, sign, extra, payType);
    }

    public void logPayDexInfo(String payDexUrl, String payDexTime) {
        getChapterStats().logPayDexInfo(payDexUrl, payDexTime);
    }

    public void setPayDex(String payDexUrl, String payDexTime) {
        logPayDexInfo(payDexUrl, payDexTime);
    }

    public ComicLoadResult loadBook(Context context, String bookId, String from, boolean refresh) {
        return loadBook(context, bookId, refresh);
    }

    public ComicLoadResult preloadChapter(Activity activity, String bookId, String chapterId, boolean refresh) {
        return loadChapter(activity, bookId, chapterId, refresh, "");
    }

    public ComicLoadResult loadContinueChapter(Activity activity, String bookId, boolean refresh) {
        return loadChapter(activity, bookId, null, refresh, "");
    }

    public ComicLoadResult loadCurrentChapter(Activity activity, String bookId, boolean refresh) {
        return loadChapter(activity, bookId, null, refresh, "");
    }

    public ComicLoadResult loadChapterResult(Activity activity, String bookId, boolean refresh) {
        return loadChapter(activity, bookId, null, refresh, "");
    }

    public ComicLoadResult loadChapterInfo(Activity activity, String bookId, String chapterId, boolean refresh, String from) {
        return loadChapter(activity, bookId, chapterId, refresh, from);
    }

    public ComicLoadResult loadChapterFor(Activity activity, String bookId, String chapterId, boolean refresh, String from) {
        return loadChapter(activity, bookId, chapterId, refresh, from);
    }

    public ComicLoadResult loadCatalogChapter(Activity activity, BookInfo book, CatelogInfo chapter, BookRequestParams params) {
        return loadChapter(activity, book, chapter, params);
    }

    /** Which chapters of the book are bought: the catalog fetched again. */
    public ComicLoadResult queryOrderStatus(Activity activity, String bookId, String chapterId, boolean refresh, String from) {
        // chapterId and from are not read; the book and catalog are always fetched again.
        return loadBook(activity, bookId, true);
    }

    /**
     * Orders a short drama's episode: the server's pay check; when it must be ordered the drama's
     * order page opens and this waits (on the caller's io thread) for how the page ended. An episode
     * that is free, bought by then or bought on the page is got; one left unbought is a failure.
     */
    public ComicLoadResult orderChapter(final Activity activity, BookInfo book, String chapterId, BookRequestParams params) {
        // Released once, by whichever of success or failure comes first; paid is set before the
        // release.
        final PlayLetOrderEnd end = new PlayLetOrderEnd();
        final RechargeObserver afterOrder = new RechargeObserver(activity, end, RechargeAction.PAY);
        afterOrder.playLetListener = end;
        // The pay check comes first, and 313 means the episode must be ordered.
        RechargeManager.getInstance().startRecharge(activity, buildPayParams(activity, book.bookid, chapterId, null), RechargeAction.PAY_CHECK.ordinal(),
                new RechargeObserver(activity, new OrderListener() {
                    @Override
                    public void onSuccess(int code, Map<String, String> map) {
                        if (code == 313) {
                            // One static slot hands the observer to the order page's presenter, so
                            // a second order started meanwhile replaces it.
                            PlayLetRechargePresenter.activeObserver = afterOrder;
                            // The map is copied into a HashMap so it can travel in the Intent as
                            // Serializable.
                            activity.startActivity(new Intent(activity, PlayLetOrderActivity.class).putExtra("params", new HashMap<>(map)));
                        } else {
                            end.onSuccess(code, map);
                        }
                    }

                    @Override
                    public void onFail(Map<String, String> map) {
                        end.onFail(map);
                    }
                }, RechargeAction.PAY_CHECK));
        try {
            // No timeout: this thread waits until the order page or the check reports success or
            // failure.
            end.ended.await();
        } catch (InterruptedException e) {
            // An interrupt counts as unbought unless paid was already set.
            ALog.d("the drama's order was left: " + chapterId);
        }
        if (!end.paid) {
            return new ComicLoadResult(34, "");
        }
        CatelogInfo chapter = BookDbHelper.getCatelogInfo(activity, book.bookid, chapterId);
        // An episode missing from the store is loaded through a new entry made of just the book
        // and id.
        return loadChapter(activity, book, chapter != null ? chapter : new CatelogInfo(book.bookid, chapterId), params);
    }

    /**
     * Gets a short drama's episode in the background (the book's catalog names its videos; a free or
     * unlocked one is got, a locked one isn't ordered) and posts it as loaded, the episode that the
     * player is told (PlayLetOrderPresenter.onEventMainThread); an episode not in the catalog posts nothing.
     */
    public void openChapter(final Activity activity, final BookInfo book, final CatelogInfo chapter) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // refresh false: the catalog is fetched only when the book has no chapters stored.
                loadBook(activity, book.bookid, false);
                CatelogInfo stored = BookDbHelper.getCatelogInfo(activity, book.bookid, chapter.catelogid);
                if (stored == null) {
                    return;
                }
                loadChapter(activity, book, stored, null);
                // Read again so the posted entry carries what loadChapter saved; it is posted
                // whether or not the load worked.
                EventBus.getDefault().post(BookDbHelper.getCatelogInfo(activity, book.bookid, chapter.catelogid));
            }
        });
    }

    /** The text at the first of the urls that answers, or "". */
    public String loadContent(List<String> urls) {
        // Tried in order; any failure is logged and the next url is tried.
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // Decoded as UTF-8 whatever charset the server names.
                    return out.toString("UTF-8");
                } finally {
                    // Runs after each url, whether it was read or failed.
                    connection.disconnect();
                }
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        }
        return "";
    }

    private BookInfoResBeanInfo.ChapterInfo fetchChapter(Context context, BookInfo book, String chapterId) throws Exception {
        BookInfoResBeanInfo.ChapterInfoResBeanInfo info = BookApiClient.getInstance(context).fetchChapterInfo(book, "", chapterId, "", chapterId, "");
        // An unavailable answer, or one without this chapter, gives null, which the caller reports
        // as 21.
        if (info == null || !info.isAvailable()) {
            return null;
        }
        for (BookInfoResBeanInfo.ChapterInfo chapter : info.getChapterInfoList()) {
            if (chapterId.equals(chapter.chapterId)) {
                return chapter;
            }
        }
        return null;
    }

    private ComicLoadResult saveContent(Context context, CatelogInfo chapter, String content, String extension) {
        File file = new File(FileUtils2.getShelfDirPath() + chapter.bookid, chapter.catelogid + extension);
        file.getParentFile().mkdirs();
        // written aside and moved in whole: the reader opening the chapter while another load of it
        // (the next chapter's preload) writes it doesn't find it emptied
        try {
            // The temp file is in the target folder, so renameTo stays on one filesystem.
            File part = File.createTempFile(chapter.catelogid, ".part", file.getParentFile());
            try (FileOutputStream out = new FileOutputStream(part)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            // A failed move counts like a failed write and returns 18.
            if (!part.renameTo(file)) {
                throw new IOException("not moved into place: " + file);
            }
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return new ComicLoadResult(18);
        }
        // The store is updated only after the file is in place, so a stored path always names a
        // whole file.
        chapter.path = file.getAbsolutePath();
        chapter.isdownload = "0";
        chapter.isalreadypay = "0";
        BookDbHelper.updateCatelog(context, chapter);
        return new ComicLoadResult(1);
    }


    /**
     * A comic's chapters come from its comic catalog; the result's currentChapter is the given
     * chapter, else the one last read, else the first. The comic reader gets the pictures.
     */
    private ComicLoadResult loadComicCatalog(Context context, BookInfo book, String chapterId) {
        try {
            ComicChapterBeanInfo info = BookApiClient.getInstance(context).fetchComicChapter(book.bookid, "1", "", "", "", "");
            // A failed or throwing fetch is logged, and the catalog already stored is used.
            if (info.isSuccess()) {
                ChapterDownloadHelper.saveComicChapters(context, info.chapterInfoList, book.bookid, null);
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        ComicCatalogInfo catalog = BookDbHelper.getComicCatalog(context, book.bookid, TextUtils.isEmpty(chapterId) ? book.currentCatelogId : chapterId);
        if (catalog == null) {
            // Falls back to the first chapter, then to 21 when the comic has none.
            catalog = BookDbHelper.getFirstComicCatalog(context, book.bookid);
        }
        ComicLoadResult result = new ComicLoadResult(catalog == null ? 21 : 1);
        result.currentChapter = catalog;
        return result;
    }

    private ComicLoadResult withChapter(Context context, BookInfo book) {
        // The last read chapter, else the first; 21 when the book has no chapters.
        CatelogInfo chapter = TextUtils.isEmpty(book.currentCatelogId) ? null : BookDbHelper.getCatelogInfo(context, book.bookid, book.currentCatelogId);
        if (chapter == null) {
            ArrayList<CatelogInfo> chapters = BookDbHelper.getChapters(context, book.bookid);
            chapter = chapters.isEmpty() ? null : chapters.get(0);
        }
        ComicLoadResult result = new ComicLoadResult(chapter == null ? 21 : 1);
        result.bookCatalog = chapter;
        return result;
    }

    /**
     * Checks the locked chapter with the server: when it must be ordered the order page opens; when
     * it was bought by then (auto pay) or once the order page bought it, the reader opens it.
     */
    private void startOrder(final Activity activity, final String bookId, final String chapterId) {
        // auto_pay lets the check itself buy the chapter, and then no order page opens.
        HashMap<String, String> params = buildPayParams(activity, bookId, chapterId, null);
        final RechargeObserver afterOrder = new RechargeObserver(activity, new OrderListener() {
            @Override
            public void onSuccess(int code, Map<String, String> map) {
                // Moved off this callback's thread, since loadChapter does network and file work.
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final CatelogInfo chapter = BookDbHelper.getCatelogInfo(activity, bookId, chapterId);
                        // Only a chapter that really loaded opens the reader, and it does so on
                        // the main thread.
                        if (chapter != null && loadChapter(activity, BookDbHelper.findBookById(activity, bookId), chapter, null).isSuccess()) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Read again to carry the path saved by loadChapter.
                                    ReaderUtils.intoReader(activity, BookDbHelper.getCatelogInfo(activity, bookId, chapterId), -1);
                                }
                            });
                        }
                    }
                });
            }
        }, RechargeAction.PAY);
        RechargeManager.getInstance().startRecharge(activity, params, RechargeAction.PAY_CHECK.ordinal(),
                new RechargeObserver(activity, new OrderListener() {
                    @Override
                    public void onSuccess(int code, Map<String, String> map) {
                        // 313 opens the order page, which reports to afterOrder. Any other
                        // success, such as a chapter already bought, goes straight to afterOrder.
                        if (code == 313) {
                            SingleOrderActivity.launch(activity, new HashMap<>(map), afterOrder);
                        } else {
                            afterOrder.listener.onSuccess(code, map);
                        }
                    }
                }, RechargeAction.PAY_CHECK));
    }

    /**
     * How a short drama's order ended: paid (the order page's PlayLetListener, or a check that
     * needs no order) or left unpaid (the page's failure, or its closing through the observer).
     */
    private static class PlayLetOrderEnd extends PlayLetListener implements RechargeListener {
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Written before countDown, so the waiter sees it once await returns.
         */
        boolean paid;

        @Override
        public void onSuccess(int code, Map<String, String> map) {
            paid = true;
            ended.countDown();
        }

        @Override
        public void onRechargeStatus(int flag, Map<String, String> map) {
        }

        @Override
        public void onFail(Map<String, String> map) {
            ended.countDown();
        }
    }

    /** Hears only how an order ended. */
    private abstract static class OrderListener implements RechargeListener {
        /**
         * Status changes are ignored, and a failure is only logged.
         */
        @Override
        public void onStatusChange(int status, Map<String, String> map) {
        }

        @Override
        public void onRechargeStatus(int flag, Map<String, String> map) {
        }

        @Override
        public void onFail(Map<String, String> map) {
            ALog.d("chapter order failed " + map);
        }
    }
}
