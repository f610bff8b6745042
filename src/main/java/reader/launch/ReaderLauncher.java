/*
 * Static helpers for leaving the app, returning to the main screen, saving a server host and,
 * mainly, opening a book. openBookSmart tries several routes in order, and the first that succeeds
 * wins. An AbsLoadActivity caller opens a stored chapter whose file is usable. goReadType 1 loads
 * the chapter on a background executor and passes the result on through event messages. Other
 * types except 3 open a stored chapter file directly. Anything left over opens BookDetailActivity
 * for a result. Opens from the shelf whose openType is not 7 also log a "clip_open_book"
 * statistics event with a success flag.
 */
package reader.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.async.AsyncExecutor;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.EventReporter;

import com.tormedex.AbsLoadActivity;
import com.tormedex.AppContext;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import de.greenrobot.event.EventBus;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.image.AppGlobals;
import app.image.HomeNavigator;

import app.chapter.AppServices;
import app.chapter.ComicLoadResult;

import app.tracking.StatisticsManager;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;

import app.model3.WorkerThread;

import app.toast.ToastUtil;

import java.io.File;
import java.util.HashMap;

public abstract class ReaderLauncher {

    /**
     * Cancels any toast and stops worker threads. If AppContext.keepAlive is set, the user is sent
     * home instead of finishing the activity. Otherwise the activity finishes with the exit
     * animation, and when killProcess is true, EventReporter is called and the process ends with
     * System.exit(0).
     */
    public static void finishAndExit(Activity activity, boolean killProcess) {
        ToastUtil.cancel();
        WorkerThread.quitAll();
        if (AppContext.keepAlive) {
            HomeNavigator.goHome(activity);
        } else {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.goldav_app_exit);
            if (killProcess) {
                EventReporter.onAppStart(activity);
                System.exit(0);
            }
        }
    }

    /**
     * Unlike finishAndExit, the keepAlive path and the non-kill path leave worker threads running.
     */
    public static void finishAndExitQuietly(Activity activity, boolean isFinishProcess) {
        ToastUtil.cancel();
        if (AppContext.keepAlive) {
            HomeNavigator.goHome(activity);
        } else {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.goldav_app_exit);
            if (isFinishProcess) {
                EventReporter.onAppStart(activity);
                System.exit(0);
                WorkerThread.quitAll();
            }
        }
    }

    /**
     * Starts Main2Activity and sends event 500006 carrying the caller's class name. It skips this
     * when activity is null, when a BookDetailActivity caller finds CenterDetailActivity running,
     * or when AppGlobals is already initialized and force is false. force=true relaunches the main
     * screen even after initialization.
     */
    public static void gotoMainIfAllowed(Activity activity, boolean force) {
        if (activity == null) {
            return;
        }
        //CenterDetailActivity里有拉起 MainAct 的限制
        if (activity.getClass().equals(BookDetailActivity.class) && CenterDetailActivity.isCenterDetailActivityRunning()) {
            return;
        }

        // 已经到达首页，直接返回
        if (AppGlobals.isInitialized() && !force) {
            return;
        }

        activity.startActivity(new Intent(activity, Main2Activity.class));
        EventBusUtils.sendMessage(500006, activity.getClass().getName(), null);
    }

    public static void gotoMain(Activity activity) {
        gotoMainIfAllowed(activity, false);
    }

    /**
     * Returns false only when an exception is thrown, and a null host from fetchUserState also
     * ends up here. An empty host returns true but saves nothing.
     */
    public static boolean saveAvailableIp(Context context) {
        try {
            String domain = BookApiClient.getInstance(context).fetchUserState();
            if (domain.length() > 0) {
                // The same host is stored both in preferences under "available_ip_v1" and in
                // ApiHostConfig.
                AppPreferences.initWithContext(context).putStringValue("available_ip_v1", domain);
                ApiHostConfig.saveHost(context, domain);
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return false;
        }
        return true;
    }

    // 使用默认参数调用 openBookSmart
    public static boolean openBook(Activity appCompatActivity, int goReadType, int goBookDetailReqId, String bookId, String chapterId, long position, boolean isFromBookShelf) {
        // openType 7 is the default. As traced in openBookSmart, it suppresses the shelf
        // statistics event and stops the stored current chapter from overriding chapterId.
        return openBookSmart(appCompatActivity, goReadType, goBookDetailReqId, bookId, chapterId, position, isFromBookShelf, 7, null);
    }

    public static boolean openBookWithFrom(Activity appCompatActivity, int goReadType, int goBookDetailReqId, String bookId, String chapterId, long position, boolean isFromBookShelf, int openType) {
        return openBookSmart(appCompatActivity, goReadType, goBookDetailReqId, bookId, chapterId, position, isFromBookShelf, openType, null);
    }

    public static boolean launch(Activity appCompatActivity, int goReadType, int goBookDetailReqId, String bookId, String chapterId, long position, boolean isFromBookShelf, int openType) {
        // Same behavior as openBookWithFrom, under another name.
        return openBookWithFrom(appCompatActivity, goReadType, goBookDetailReqId, bookId, chapterId, position, isFromBookShelf, openType);
    }

    public static boolean openBookSmart(final Activity activity, final int goReadType, final int goBookDetailReqId, final String bookId, final String chapterId, long position, final boolean isFromBookShelf, final int openType, final String nextPage) {
        ALog.d("goReaderSmart goWhere=" + goReadType + " reqId=" + goBookDetailReqId + " bookId=" + bookId + " chapterId=" + chapterId + " pos=" + position + " isOpenByShelf=" + isFromBookShelf + " fromWhere=" + openType);
        // Returns false only here, for a null activity or empty bookId; every later path returns
        // true, even when nothing was opened.
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return false;
        }
        BookInfo bookInfo = BookDbHelper.getBookInfo(activity, bookId);
        if (activity instanceof AbsLoadActivity) {
            // Chapter choice example: with chapterId "c5" and stored current chapter "c9",
            // openType 7 keeps "c5" while openType 6 switches to "c9". An empty chapterId takes
            // "c9" for any openType.
            String catelogId = chapterId;
            if (TextUtils.isEmpty(catelogId) && (bookInfo != null && !TextUtils.isEmpty(bookInfo.currentCatelogId))) {
                catelogId = bookInfo.currentCatelogId;
            }
            if (openType != 7 && bookInfo != null && !TextUtils.isEmpty(bookInfo.currentCatelogId)) {
                catelogId = bookInfo.currentCatelogId;
            }
            if (!TextUtils.isEmpty(catelogId)) {
                CatelogInfo catelogInfo = BookDbHelper.getCatalogInfo(activity, bookId, catelogId);
                if (catelogInfo != null && catelogInfo.isFileCanUse()) {
                    // The chapter's saved currentPos is used here; the position argument is
                    // ignored on this route.
                    ReaderUtils.intoReader(activity, catelogInfo, catelogInfo.currentPos);
                    if (isFromBookShelf && openType != 7) {
                        HashMap<String, String> properties = new HashMap<String, String>();
                        properties.put("is_success", "1");
                        properties.put("content", AppGlobals.hostUrl);
                        properties.put("from", openType == 6 ? "clip" : "scheme");
                        properties.put("errorDes", "");
                        StatisticsManager.getInstance().logEvent("clip_open_book", properties, "");
                    }
                    return true;
                }
            }
        }

        // goReadType 1 shows a progress dialog and starts the load in the background. It returns
        // true at once, before the load finishes.
        if (1 == goReadType) {
            if (activity instanceof IssActivity) {
                ((IssActivity) activity).showDialog();
            }
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // isSuccess starts as "2" and becomes "1" only when the catalog is found. A
                    // failed load, a missing catalog or an exception all log "2" from the finally
                    // block.
                    String isSuccess = "2";
                    String errorDes = "";
                    long start = System.currentTimeMillis();
                    try {
                        // Uses chapterId as passed in, not the stored-chapter fallback chosen
                        // above.
                        ComicLoadResult dbComicLoadResult = AppServices.getInstance().loadChapter(activity, bookId, chapterId, false, nextPage);
                        if (!dbComicLoadResult.isSuccess()) {
                            ToastUtil.showText(dbComicLoadResult.getErrorMessage(activity));
                            return;
                        }
                        // The chapter id comes from the load result, which may differ from the
                        // requested chapterId.
                        CatelogInfo catelogInfo = BookDbHelper.getCatalogInfo(activity, bookId, dbComicLoadResult.bookCatalog.catelogid);
                        Bundle bundle = new Bundle();
                        if (catelogInfo != null) {
                            bundle.putSerializable("catelog_info", catelogInfo);
                            // A shelf open marks the book in preferences and posts a sticky 110015
                            // event for MainShelfFragment. Being sticky, the event still reaches a
                            // subscriber that registers later. Other callers get event 500005
                            // addressed to their own class name.
                            if (isFromBookShelf) {
                                AppPreferences.initWithContext(activity).putBooleanValue("from.h5uri.book" + bookId, true);
                                AppPreferences.initWithContext(activity).putBooleanValue("from.h5uri.book.open" + bookId, true);
                                EventBus.getDefault().postSticky(new EventMessage(110015, "MainShelfFragment", bundle));
                            } else {
                                EventBusUtils.sendMessage(500005, activity.getClass().getName(), bundle);
                            }
                            isSuccess = "1";
                            return;
                        }
                        ToastUtil.showTextRes(R.string.preload_load_fail);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                        errorDes = e.getLocalizedMessage();
                        ToastUtil.showTextRes(R.string.open_book_fail);
                    } finally {
                        // finally runs on every exit, including the early returns. Each attempt
                        // therefore records load time, may log statistics, and dismisses the
                        // dialog exactly once.
                        BookDbHelper.recordLoadTime(start, activity);
                        if (isFromBookShelf && openType != 7) {
                            HashMap<String, String> properties = new HashMap<String, String>();
                            properties.put("is_success", isSuccess);
                            properties.put("content", AppGlobals.hostUrl);
                            properties.put("from", openType == 6 ? "clip" : "scheme");
                            properties.put("errorDes", errorDes);
                            StatisticsManager.getInstance().logEvent("clip_open_book", properties, "");
                        }
                        if (activity instanceof IssActivity) {
                            ((IssActivity) activity).dissMissDialog();
                        }
                    }

                }
            });
            return true;
        }
        if (3 != goReadType) {
            // With chapterId given, only a position below 0 is replaced by the stored position;
            // for example -1 becomes the chapter's currentPos, while 120 stays 120. Without
            // chapterId, the book's current chapter and its stored position always replace the
            // argument.
            BookInfo currentBookInfo = BookDbHelper.getBookInfo(activity, bookId);
            if (currentBookInfo != null) {
                CatelogInfo catalogInfo = null;
                if (!TextUtils.isEmpty(chapterId)) {
                    catalogInfo = BookDbHelper.getCatalogInfo(activity, currentBookInfo.bookid, chapterId);
                    if (catalogInfo != null && position < 0) {
                        position = catalogInfo.currentPos;
                    }
                } else {
                    catalogInfo = BookDbHelper.getCatalogInfo(activity, currentBookInfo.bookid, currentBookInfo.currentCatelogId);

                    if (catalogInfo != null) {
                        position = catalogInfo.currentPos;
                    }
                }
                // The chapter opens only if its path is non-empty, the file exists on disk and
                // intoReader reports success. Otherwise control falls through to the detail page.
                if (catalogInfo != null && !TextUtils.isEmpty(catalogInfo.path) && new File(catalogInfo.path).exists() &&
                        ReaderUtils.intoReader(activity, catalogInfo, position)) {
                    return true;
                }
            }
        } else if (goReadType == 0 && TextUtils.isEmpty(chapterId)) {
            ALog.d("ReaderActivity-bookInfo:" + bookInfo.isAddBook);
            if (activity instanceof Main2Activity && !TextUtils.isEmpty(bookInfo.currentCatelogId)) {
                CatelogInfo catalogInfo = BookDbHelper.getCatalogInfo(activity, bookId, bookInfo.currentCatelogId);
                if (catalogInfo != null) {
                    ReaderUtils.intoReader(activity, catalogInfo, catalogInfo.currentPos);
                }
            }
            return true;
        }
        // Fallback route: the detail page starts for a result, with goBookDetailReqId as the
        // request code, so the caller's onActivityResult can match the reply.
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivityForResult(intent, goBookDetailReqId);
        IssActivity.showActivity(activity);
        return true;
    }
}
