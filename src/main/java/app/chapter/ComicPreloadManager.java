/*
 * Loads the picture lists of comic chapters, buying a chapter through ComicOrderHelper when its
 * pictures are not stored yet, and preloads the chapters that follow. loadNextChapter,
 * loadPreviousChapter and loadChapter find the neighbouring chapter in BookDbHelper's catalog and
 * go through loadChapterContent, which returns stored pictures or calls payForChapters;
 * payForChapters reads the order reply and hands it to handleChapterPayStatus, which writes
 * chapter statuses and new pictures back to the database. preloadChapters and preloadOwnChapters
 * ask BookApiClient.preloadComic for the next chapters, sized by the preload count in
 * AppPreferences, which both the order and the preload replies update. appContext must be set by
 * init2 before getInstance builds the shared instance.
 */
package app.chapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.book.api.ApiClient;
import app.book.api.BookApiClient;
import app.config.AppConfig;
import app.payment.BookRequestParams;
import app.payment.ChapterDownloadHelper;
import app.payment.RechargeKeys;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.RegisterManager;
import app.util2.ThreadUtils;

import com.tormedex.bean.order.ComicPreloadLoadBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.lib.utils.ALog;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.netbean.ComicPayOrderChapterBeanInfo;
import com.torsario.netbean.ComicPayOrderChapterPicsBeanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * desc   : Comic加载器
 */

public class ComicPreloadManager extends ChapterStatsBase {

    /**
     * Built lazily by getInstance; volatile so that the double-checked locking there publishes a
     * fully constructed manager to other threads.
     */
    public static volatile ComicPreloadManager instance;

    //必须在 Application 初始化之后使用
    public static Context appContext;

    /**
     * Places the chapter orders used by payForChapters, over the httpClient built in the
     * constructor.
     */
    public ComicOrderHelper orderHelper;

    public OkHttpClient httpClient;

    /**
     * Relies on the static appContext set by init2; getInstance refuses to build it while that is
     * null.
     */
    public ComicPreloadManager() {
        super(appContext);

        // All three timeouts are 30 seconds; when AppConfig.debug is set the log interceptor is
        // added, and the same client is handed to orderHelper.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        if (AppConfig.debug) {
            builder.addInterceptor(AppConfig.getLogInterceptor());
        }

        httpClient = builder.build();
        orderHelper = new ComicOrderHelper(appContext, httpClient);
    }

    /**
     * Throws a RuntimeException until init2 has set appContext; otherwise creates the single
     * instance on the first call, locking only while instance is still null.
     */
    public static ComicPreloadManager getInstance() {
        if (appContext == null) {
            throw new RuntimeException("需要先调用 init(Context context) 初始化");
        }

        if (instance == null) {
            synchronized (ComicPreloadManager.class) {
                if (instance == null) {
                    instance = new ComicPreloadManager();
                }
            }
        }

        return instance;
    }


    /**
     * Stores the context that getInstance requires and that the constructor, the recharge key
     * lookups and the database writes in handleChapterPayStatus use.
     */
    public static void init2(Context context) {
        ComicPreloadManager.appContext = context;
    }


    /**
     * 加载下一章
     */
    public ComicLoadResult loadNextChapter(Activity activity, BookInfo bookInfo, String comicChapterId
            , BookRequestParams requestParams) {
        // Starts at 17, so an exception thrown before loadChapterContent returns leaves that code
        // as the answer.
        ComicLoadResult result = new ComicLoadResult(17);

        try {
            ComicCatalogInfo currentChapterInfo = BookDbHelper.getCatalogById(activity, bookInfo.bookid, comicChapterId);

            logLoad("漫画单章加载_根据章节id加载下一个章节信息");

            ComicCatalogInfo nextChapterInfo = BookDbHelper.getNextCatalog(activity, currentChapterInfo);

            // No later chapter is stored: catalogs are asked of loadComicChapters with the current
            // chapter's id, saved, and the lookup is repeated; an empty fetch or a failed save
            // gives 35.
            if (nextChapterInfo == null) {
                List catalogs = loadComicChapters(bookInfo, currentChapterInfo.catalogId, "9999");
                if (catalogs == null || catalogs.size() <= 0) {
                    return new ComicLoadResult(35);
                }

                boolean saved = ChapterDownloadHelper.downloadChapterList(appContext, catalogs, bookInfo.bookid, null);

                if (!saved) {
                    return new ComicLoadResult(35);
                }

                // This retry can still return null, which on the last chapter also gives 35.
                nextChapterInfo = BookDbHelper.getNextCatalog(appContext, currentChapterInfo);
                if (nextChapterInfo == null) {
                    return new ComicLoadResult(35);
                }
            }

            //加载当前章节的漫画画列表信息
            result = loadChapterContent(activity, bookInfo, nextChapterInfo, requestParams);
            // Both ids are set only when a chapter follows the loaded one. Example: reading c5
            // loads c6; if c7 exists, nextChapterId is c7 and currentChapterId is c5, otherwise
            // both stay null.
            if (result.isSuccess()) {
                ComicCatalogInfo preComicChapter = BookDbHelper.getNextCatalog(activity, nextChapterInfo);
                if (preComicChapter != null && !TextUtils.isEmpty(preComicChapter.catalogId)) {
                    result.nextChapterId = preComicChapter.catalogId;

                    result.currentChapterId = comicChapterId;
                }
            }

        } catch (Exception e) {
            // The exception is only logged; result is returned as it stood, either 17 or what
            // loadChapterContent gave.
            ALog.iij(e);
        }

        return result;
    }

    /**
     * Stored pictures win: they come back as code 1 with no purchase, even for a book off the
     * shelf, because the shelf check runs after the cache check. Otherwise an off-shelf book gives
     * 22, which isShelfOffError reports, and any other chapter is bought on its own through
     * payForChapters.
     */
    public final ComicLoadResult loadChapterContent(Activity activity, BookInfo bookInfo,
                                                    ComicCatalogInfo currentChapterInfo, BookRequestParams requestParams) {
        if (bookInfo != null && currentChapterInfo != null) {
            ApiClient.writeLog("loadCurrentChapter start，bookId:" + bookInfo.bookid + "," + "bookName:" + bookInfo.bookname + "," +
                    "chapterId" + ":" + currentChapterInfo.catalogId + "," + "chapterName:" +
                    currentChapterInfo.catalogName);
        }

        if (currentChapterInfo != null) {
            ArrayList<ComicCatalogInfo> cachedChapterPics =
                    BookDbHelper.getChapterPics(activity, currentChapterInfo);

            if (cachedChapterPics != null && cachedChapterPics.size() > 0) {
                ComicLoadResult result = new ComicLoadResult(1);
                result.chapters = cachedChapterPics;
                return result;
            }
        }

        if (bookInfo != null && bookInfo.isShowOffShelf(appContext, true)) {
            return new ComicLoadResult(22);
        }

        // Single-chapter reads use singleRechargeKey, while downloadChapters uses rechargeKey.
        String rechargeKey = RechargeKeys.singleRechargeKey(appContext);

        List<ComicCatalogInfo> catalogs = new ArrayList<>();
        catalogs.add(currentChapterInfo);

        ComicLoadResult result = payForChapters(activity, bookInfo, catalogs, rechargeKey,
                requestParams);

        // A successful order whose pictures are still not stored returns code 1 with chapters left
        // null, so success alone does not mean chapters is set.
        if (result.isSuccess()) {
            ArrayList<ComicCatalogInfo> chapterPics =
                    BookDbHelper.getChapterPics(activity, currentChapterInfo);

            if (chapterPics != null && chapterPics.size() > 0) {
                result.chapters = chapterPics;
            }
        }

        return result;
    }


    /**
     * Hands preloadOwnChapters to ThreadUtils.runOnBackground; its ComicLoadResult is dropped, so
     * only its database and preference writes matter.
     */
    public final void preloadInBackground(Context context, BookInfo bookInfo, String comicChapterId
            , ComicCatalogInfo comicChapterInfo) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                preloadOwnChapters(context, bookInfo, comicChapterId, comicChapterInfo);
            }
        });
    }

    /**
     * 加载上一章
     *
     */
    public ComicLoadResult loadPreviousChapter(Activity activity, BookInfo bookInfo, String comicChapterId
            , BookRequestParams requestParams) {
        // Unlike loadNextChapter this path has no try/catch, so exceptions reach the caller, and a
        // missing previous chapter gives 35 at once with no catalog fetch.
        ComicCatalogInfo currentChapterInfo =
                BookDbHelper.getCatalogById(activity, bookInfo.bookid, comicChapterId);

        logLoad("漫画单章加载_根据章节id加载上一个章节信息");

        ComicCatalogInfo previousChapterInfo =
                BookDbHelper.getPrevCatalog(activity, currentChapterInfo);

        if (previousChapterInfo == null) {
            return new ComicLoadResult(35);
        }

        //加载当前章节的漫画画列表信息
        ComicLoadResult result = loadChapterContent(activity, bookInfo, previousChapterInfo,
                requestParams);
        // On success currentChapterId becomes the chapter before the loaded one and nextChapterId
        // the requested id. Example: reading c5 loads c4; with c3 present the ids are c3 and c5,
        // while at the first chapter both stay null.
        if (result.isSuccess()) {
            ComicCatalogInfo preComicCatalog = BookDbHelper.getPrevCatalog(activity, previousChapterInfo);
            if (preComicCatalog != null && !TextUtils.isEmpty(preComicCatalog.catalogId)) {
                result.currentChapterId = preComicCatalog.catalogId;

                result.nextChapterId = comicChapterId;
            }
        }

        return result;
    }

    /**
     * Reads the chapter after comicChapterId ahead of time, using the application context for
     * every lookup; a current chapter missing from the database gives 17.
     */
    public ComicLoadResult preloadChapters(Context context, BookInfo bookInfo, String comicChapterId) {
        logLoad("漫画预加加载");

        ComicLoadResult result = new ComicLoadResult(17);

        Context applicationContext = context.getApplicationContext();

        try {
            // With no user id a registration is tried first; its outcome is only logged, and the
            // preload goes on either way.
            if (TextUtils.isEmpty(AppPreferences.initWithContext(applicationContext).getUserId())) {
                logLoad("自有预加载，userId为空，发起注册");
                Map<String, String> map = new HashMap<>();
                RegisterManager.getInstance().register(map, context, true);

                if (!TextUtils.isEmpty(AppPreferences.initWithContext(applicationContext).getUserId())) {
                    logLoad("自有预加载，userId为空，发起注册,注册成功");
                } else {
                    logLoad("自有预加载，userId为空，发起注册,注册失败");
                }
            }

            ComicCatalogInfo currentChapterInfo =
                    BookDbHelper.getCatalogById(applicationContext, bookInfo.bookid, comicChapterId);

            if (currentChapterInfo == null) {
                return result;
            }

            ComicCatalogInfo nextChapterInfo =
                    BookDbHelper.getNextCatalog(applicationContext, currentChapterInfo);

            // Same fetch-and-save step as in loadNextChapter, giving 35 on an empty fetch or a
            // failed save.
            if (nextChapterInfo == null) {
                List catalogs = loadComicChapters(bookInfo, currentChapterInfo.catalogId, "9999");
                if (catalogs == null || catalogs.size() <= 0) {
                    return new ComicLoadResult(35);
                }

                boolean saved = ChapterDownloadHelper.downloadChapterList(applicationContext, catalogs, bookInfo.bookid, null);

                if (!saved) {
                    return new ComicLoadResult(35);
                }

                nextChapterInfo = BookDbHelper.getNextCatalog(applicationContext, currentChapterInfo);
            }

            ArrayList<ComicCatalogInfo> cachedChapterPics =
                    BookDbHelper.getChapterPics(applicationContext, nextChapterInfo);

            // When the next chapter's pictures are already stored they are returned at once, and
            // the chapters after it are preloaded in the background, starting from
            // nextChapterInfo.
            if (cachedChapterPics != null && cachedChapterPics.size() > 0) {
                result = new ComicLoadResult(1);
                result.chapters = cachedChapterPics;
                // currentChapterId is the chapter the reader is on and nextChapterId the one after
                // the returned chapter, e.g. c5 requested, c6 returned, c7 as nextChapterId.
                result.currentChapterId = comicChapterId;

                ComicCatalogInfo preComicCatalog = BookDbHelper.getNextCatalog(applicationContext, nextChapterInfo);
                if (preComicCatalog != null && !TextUtils.isEmpty(preComicCatalog.catalogId)) {
                    result.nextChapterId = preComicCatalog.catalogId;
                }

                preloadInBackground(applicationContext, bookInfo, comicChapterId, nextChapterInfo);
                return result;
            }

            // Without stored pictures the preload runs within this call, and its result, carrying
            // the next chapter's pictures if the preload delivered them, is returned.
            return preloadOwnChapters(applicationContext, bookInfo, comicChapterId, nextChapterInfo);
        } catch (Exception e) {
            ALog.skg(e);
        }

        return result;
    }


    /**
     * Orders the given catalogs through orderHelper and, on success, turns the reply into stored
     * data; a failed order result is passed back untouched.
     */
    public final ComicLoadResult payForChapters(Activity activity, BookInfo bookInfo,
                                                List<ComicCatalogInfo> catalogs, String rechargeKey,
                                                BookRequestParams requestParams) {
        List<String> catalogIds = new ArrayList<>();
        for (ComicCatalogInfo catalog : catalogs) {
            catalogIds.add(catalog.catalogId);
        }

        ComicLoadResult result = orderHelper.payChapters(activity, bookInfo, catalogIds,
                rechargeKey, requestParams);

        if (result.isSuccess()) {
            ComicPayOrderBeanInfo comicPayOrderBeanInfo = null;

            try {
                String errorMessageKey = result.errorMessageKey;
                // errorMessageKey carries the order reply as JSON; a parse error is caught and
                // leaves comicPayOrderBeanInfo null, which gives 24 below.
                comicPayOrderBeanInfo = new ComicPayOrderBeanInfo().parseJSON(new JSONObject(errorMessageKey));

                if (comicPayOrderBeanInfo != null) {
                    logLoad("设置预加载数量:" + comicPayOrderBeanInfo.preloadNum);
                    // Stored whatever its value here, while preloadOwnChapters only stores a count
                    // above zero.
                    AppPreferences.initWithContext(activity).setComicPreloadNum(comicPayOrderBeanInfo.preloadNum);

                    logPayDexInfo(comicPayOrderBeanInfo.payDexUrl, comicPayOrderBeanInfo.payDexTime);
                }
            } catch (Exception e) {
                ALog.skg(e);
            }

            if (comicPayOrderBeanInfo == null || comicPayOrderBeanInfo.chapterInfos == null ||
                    comicPayOrderBeanInfo.chapterInfos.size() <= 0) {
                return new ComicLoadResult(24);
            }

            // Statuses and pictures are written before chapterList is built, so getChapterPics
            // sees the new pictures as soon as this returns.
            handleChapterPayStatus(comicPayOrderBeanInfo.chapterInfos, bookInfo);

            //按服务器返回的顺序取出请求中的章节
            List<ComicCatalogInfo> chapterList = new ArrayList<>();

            // Maps ids back to the requested objects. Example: a request for a, b, c and a reply
            // of c, a, x give chapterList c, a; x was not requested and b was not returned, so
            // both are dropped.
            Map<String, ComicCatalogInfo> catalogInfoMap = new HashMap<>();
            for (ComicCatalogInfo catalog : catalogs) {
                catalogInfoMap.put(catalog.catalogId, catalog);
            }

            for (ComicPayOrderChapterBeanInfo comicPayOrderChapterBeanInfo :
                    comicPayOrderBeanInfo.chapterInfos) {

                if (comicPayOrderChapterBeanInfo == null) {
                    continue;
                }

                ComicCatalogInfo catalogInfo = catalogInfoMap.get(comicPayOrderChapterBeanInfo.cid);

                if (catalogInfo != null) {
                    chapterList.add(catalogInfo);
                }
            }

            result.chapterList = chapterList;
            return result;
        }

        return result;
    }

    /** The chapter's stored row, so that a change of its status keeps its name, order and pages. */
    private ComicCatalogInfo storedCatalog(String bookId, String catalogId) {
        ComicCatalogInfo catalog = BookDbHelper.getComicCatalog(appContext, bookId, catalogId);
        return catalog != null ? catalog : new ComicCatalogInfo(bookId, catalogId);
    }

    //处理画集合（等同于章节）的状态
    public final void handleChapterPayStatus(ArrayList<ComicPayOrderChapterBeanInfo> chapterInfoList,
                                             BookInfo bookInfo) {
        // Pictures are gathered across all chapters and saved in one batch after the loop;
        // bookInfo must be non-null, since its bookid is read for each chapter and for the batch.
        List<ComicPayOrderChapterPicsBeanInfo> saveOrUpdatePicList = new ArrayList<>();

        for (ComicPayOrderChapterBeanInfo chapterInfo : chapterInfoList) {
            if (chapterInfo == null) {
                continue;
            }

            //画集合（等同于章节）状态
            logLoad("开始处理或下载当前章节,当前章节状态：" + chapterInfo.status +",1.正常 2.被删除 3.缺内容，未领取 4.缺内容，已领取");
            // Server status 2 becomes chapterStatus 3, 3 becomes 1 and 4 becomes 2; any other
            // status leaves the stored row untouched.
            if (chapterInfo.status == 2)// 2.被删除
            {
                ComicCatalogInfo anotherCatalogInfo = storedCatalog(bookInfo.bookid, chapterInfo.cid);
                anotherCatalogInfo.chapterStatus = 3;
                BookDbHelper.updateCatalog(appContext, anotherCatalogInfo);
            } else if (chapterInfo.status == 3)// 3.缺内容，未领取
            {
                ComicCatalogInfo anotherCatalogInfo = storedCatalog(bookInfo.bookid, chapterInfo.cid);
                anotherCatalogInfo.chapterStatus = 1;
                BookDbHelper.updateCatalog(appContext, anotherCatalogInfo);
            } else if (chapterInfo.status == 4)// 缺内容，已领取
            {
                ComicCatalogInfo anotherCatalogInfo = storedCatalog(bookInfo.bookid, chapterInfo.cid);
                anotherCatalogInfo.chapterStatus = 2;
                BookDbHelper.updateCatalog(appContext, anotherCatalogInfo);
            }

            //收集需要保存的画列表
            if (chapterInfo.picsBeanInfos != null && chapterInfo.picsBeanInfos.size() > 0) {
                //若这个章节的画已获取过，则不再处理。
                ComicCatalogInfo anotherCatalogInfo = new ComicCatalogInfo(bookInfo.bookid, chapterInfo.cid);
                List<ComicCatalogInfo> dbPicInfoList = BookDbHelper.getChapterPics(appContext, anotherCatalogInfo);
                // This continue skips only the pictures; the status update above has already been
                // written.
                if (dbPicInfoList != null && dbPicInfoList.size() > 0) {
                    continue;
                }

                saveOrUpdatePicList.addAll(chapterInfo.picsBeanInfos);
            }
        }


        // buildPicList turns the gathered picture entries into catalog rows for this book, and
        // saveCatalogs is called even when nothing was gathered.
        List<ComicCatalogInfo> catalogInfoList =
                ChapterDownloadHelper.buildPicList(saveOrUpdatePicList, bookInfo.bookid);

        BookDbHelper.saveCatalogs(appContext, catalogInfoList);
    }

    /**
     * 批量章节下载
     *
     */
    public ComicLoadResult downloadChapters(Activity activity, String bookId, List<ComicCatalogInfo> catalogs,
                                            BookRequestParams requestParams) {
        // Buys every listed chapter with rechargeKey and no stored-picture check; the BookInfo is
        // read from the database by bookId.
        logLoad("漫画批量下载/全本下载");

        // A null or empty list gives 34 with its own message, which getErrorMessage returns as it
        // is.
        if (catalogs == null || catalogs.size() <= 0) {
            return new ComicLoadResult(34, "请传入需要下载的章节");
        }

        String rechargeKey = RechargeKeys.rechargeKey(appContext);

        BookInfo bookInfo = BookDbHelper.getBookInfo(activity, bookId);


        return payForChapters(activity, bookInfo, catalogs, rechargeKey, requestParams);
    }

    /**
     * After a successful load nextChapterId is the chapter after catalogInfo and currentChapterId
     * the chapter before it, each set on its own. Example: loading c5 gives c6 and c4; at the
     * first chapter only nextChapterId is set.
     */
    public ComicLoadResult loadChapter(final Activity activity, final BookInfo bookInfo,
                                       final ComicCatalogInfo catalogInfo, BookRequestParams requestParams) {
        logLoad("漫画单章加载");

        ComicLoadResult result = loadChapterContent(activity, bookInfo, catalogInfo, requestParams);
        if (result.isSuccess()) {
            ComicCatalogInfo nextChapterInfo = BookDbHelper.getNextCatalog(activity, catalogInfo);
            ComicCatalogInfo previousChapterInfo = BookDbHelper.getPrevCatalog(activity, catalogInfo);

            if (nextChapterInfo != null && !TextUtils.isEmpty(nextChapterInfo.catalogId)) {
                result.nextChapterId = nextChapterInfo.catalogId;
            }

            if (previousChapterInfo != null && !TextUtils.isEmpty(previousChapterInfo.catalogId)) {
                result.currentChapterId = previousChapterInfo.catalogId;
            }
        }

        return result;
    }

    /**
     * 自有用户翻页提交章节列表
     * 274
     *
     */
    public ComicLoadResult preloadOwnChapters(Context context, BookInfo bookInfo, String comicChapterId, ComicCatalogInfo currentCatalog) {
        // Starts at 17, which is returned when the query finds no catalogs, the server call fails
        // or sends no chapters, or currentCatalog still has no pictures afterwards.
        ComicLoadResult result = new ComicLoadResult(17);
        try {
            int preloadNum = AppPreferences.initWithContext(context).getComicPreloadNum();
            logLoad("自有预加载，预加载数量为：" + preloadNum);

            // The stored preload count is passed with currentCatalog to getPreloadCatalogs, and
            // the ids of the rows it returns go to preloadComic together with the book's payRemind
            // as text.
            List<ComicCatalogInfo> catalogList = BookDbHelper.getPreloadCatalogs(context,
                    currentCatalog, preloadNum);

            if (catalogList == null || catalogList.isEmpty()) {
                logLoad("自有预加载，预加载数量为：" + preloadNum + ",数据库查询出的数量为0章");
                return result;
            }

            logLoad("自有预加载，预加载数量为：" + preloadNum + ",数据库查询出的数量为：" + catalogList.size() + ",章节集合为："
                    + catalogList.toString() + "，----->>>>>>> autoPay:" + bookInfo.payRemind);

            List<String> catalogIds = new ArrayList<>();
            for (ComicCatalogInfo comicCatalogInfo : catalogList) {
                catalogIds.add(comicCatalogInfo.catalogId);
            }

            ComicPreloadLoadBeanInfo comicPreloadLoadBeanInfo = BookApiClient.getInstance(context)
                    .preloadComic(bookInfo.bookid, catalogIds, bookInfo.payRemind + "");

            if (comicPreloadLoadBeanInfo == null || !comicPreloadLoadBeanInfo.isSuccess()) {
                return result;
            }

            logLoad("自有预加载，服务器返回数据:" + comicPreloadLoadBeanInfo.toString());

            // A count of zero or less in the reply keeps the stored count.
            if (comicPreloadLoadBeanInfo.preloadNum > 0) {
                AppPreferences.initWithContext(context)
                        .setComicPreloadNum(comicPreloadLoadBeanInfo.preloadNum);
            }

            if (comicPreloadLoadBeanInfo.chapterInfos == null || comicPreloadLoadBeanInfo.chapterInfos.size() <= 0) {
                return result;
            }

            logLoad("自有预加载，274接口返回需要预加载数量为：" + comicPreloadLoadBeanInfo.chapterInfos.size() + ",下发章节信息为："
                    + comicPreloadLoadBeanInfo.chapterInfos.toString());

            // Writes statuses and pictures from the reply, after which currentCatalog's pictures
            // are read again.
            handleChapterPayStatus(comicPreloadLoadBeanInfo.chapterInfos, bookInfo);

            ArrayList<ComicCatalogInfo> cachedChapterPics =
                    BookDbHelper.getChapterPics(context, currentCatalog);
            if (cachedChapterPics != null && cachedChapterPics.size() > 0) {
                result = new ComicLoadResult(1);
                result.chapters = cachedChapterPics;
                // Same id pair as the cached branch of preloadChapters: comicChapterId as
                // currentChapterId and the chapter after currentCatalog as nextChapterId.
                result.currentChapterId = comicChapterId;

                ComicCatalogInfo nextCatalog = BookDbHelper.getNextCatalog(context, currentCatalog);
                if (nextCatalog != null && !TextUtils.isEmpty(nextCatalog.catalogId)) {
                    result.nextChapterId = nextCatalog.catalogId;
                }

                return result;
            }
        } catch (Exception e) {
            // Exceptions are logged and result is returned as it stood.
            ALog.iij(e);
        }

        return result;
    }
}
