/*
 * Drives a comic reader screen: it reads the book and starting chapter from the launching Intent,
 * loads that chapter's pages off the main thread through ComicPreloadManager, and keeps them in a
 * linked list of ComicCatalogPic items. A type 2 item at the head stands for an unloaded previous
 * chapter, and a type 3 item at the tail stands for an unloaded next chapter. As the view reports
 * the visible position through setCurrentPageIndex, the presenter starts a previous-chapter load,
 * a next-chapter load or a preload, and splices the results in with addItemBefore or
 * addItemBehind. Each kind of load owns one slot of loadTasks, so only one of each kind runs at a
 * time. It also syncs reading progress with the cloud for logged-in users, totals reading time
 * between onResume and onPause, saves bookmarks and handles back navigation, all of which need
 * processIntent to have set mBook and initCatalog first.
 */
package com.tormedex.activity.comic;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.NetworkUtils;

import app.book.api.BookApiClient;
import app.chapter.ComicLoadResult;
import app.chapter.ComicPreloadManager;
import app.model3.WorkerThread;
import app.payment.BookRequestParams;
import app.payment.BookDownloadTask;
import app.tracking.ReportParams;
import app.util2.ThreadUtils;

import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.reader.BookToShelfDialog;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.melroro.R;

import app.presenter.BasePresenter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.toast.ToastUtil;

import rx.ThreadSchedulers;

import reader.launch.ReaderLauncher;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 漫画阅读器Presenter
 */
public class ComicPresenter extends BasePresenter implements ComicContract.Presenter {

    // 最大预加载任务数
    private static final int LOAD_TASK_SIZE = 3;

    /**
     * Distance from the end of the list that triggers a preload; with 20 items, checkPreLoad fires
     * for currentIndex 14 to 18 (14 + 6 >= 20), while index 19, the last item, triggers
     * loadChapterBehind instead.
     */
    private static final int PRE_LOAD_PAGE_RANGE = 6;

    // {向前加载, 预加载, 向后加载}
    private Disposable[] loadTasks = new Disposable[LOAD_TASK_SIZE];

    /**
     * Set at the start of the first cloudUpdateReadProgress call that passes the login check, and
     * nothing in this class clears it, so the cloud check runs at most once per presenter.
     */
    private boolean isCheckNetProgress = false;
    //显示云进度对话框时间
    private long loadChapterProgressTime = 0;

    // 当前目录集
    private LinkedList<ComicCatalogPic> beanList = new LinkedList<>();
    // 当前书
    private BookInfo mBook;
    // 开始章节
    private ComicCatalogInfo initCatalog;
    // 从哪里进入阅读页
    private String openFrom;

    // 当前显示页码位置
    private int currentIndex;
    // 第一页位置
    private int firstIndex;

    /**
     * Report parameters fetched once in processIntent and passed to BookToShelfDialog when the
     * user backs out.
     */
    private HashMap<String, String> logMap;

    /**
     * Stamped in onResume; onPause adds the time elapsed since this stamp to the stored total
     * reading time.
     */
    private long startReadTime;
    private long endReadTime;

    /**
     * Read by onBackPress, where a shown menu is hidden before any exit handling happens.
     */
    public boolean isMenuShow;

    /**
     * Only read and written through isLoadNotWifiEnable and setLoadNotWifiEnable in this class.
     */
    public boolean enableLoadNotWifi;

    /**
     * Makes checkNotWifiLoad show its dialog at most once; nothing in this class sets it back to
     * false.
     */
    public boolean isWifiDialogShow;

    public ComicPresenter(ComicContract.View view) {
        super(view);
    }

    @Override
    public void processIntent(Intent intent) {
        // Any missing input (the intent, the book extra, or a starting chapter that cannot be
        // resolved) finishes the activity, because every loader below reads mBook and initCatalog.
        if (intent == null) {
            ((ComicContract.View) mUI).finishActivity();
            return;
        }
        mBook = (BookInfo) intent.getSerializableExtra("bookInfo");
        if (mBook == null) {
            ((ComicContract.View) mUI).finishActivity();
            return;
        }
        if (logMap == null) {
            logMap = ReportParams.getPageParams();
        }

        openFrom = intent.getStringExtra("openFrom");
        initCatalog = (ComicCatalogInfo) intent.getSerializableExtra("catalog");

        // Without a catalog extra, the chapter the book was last saved at is looked up in the
        // local database.
        if (initCatalog == null) {
            initCatalog = BookDbHelper.queryCatalog(((ComicContract.View) mUI).getContext(), mBook.bookid, mBook.currentCatelogId);
        }
        if (initCatalog == null) {
            ((ComicContract.View) mUI).finishActivity();
            return;
        }

        // updateCatelog may replace mBook with a fresh database row, so hasRead is set on the book
        // after that call.
        updateCatelog();
        mBook.hasRead = 1;

        // Only id, current chapter, read flag and time are filled, so the update writes just
        // those; time is the current millisecond count as a decimal string, the format that
        // uploadBookReadProgressIfNeed parses back with Long.parseLong.
        BookInfo info = new BookInfo();
        info.bookid = mBook.bookid;
        info.currentCatelogId = initCatalog.catalogId;
        info.time = System.currentTimeMillis() + "";
        info.hasRead = 1;
        BookDbHelper.updateBook(((ComicContract.View) mUI).getContext(), info);

        // Orientation code 1 is passed for vertical books and 0 for all others.
        if (mBook.isVertical()) {
            ((ComicContract.View) mUI).setLayoutOrientation(1);
        } else {
            ((ComicContract.View) mUI).setLayoutOrientation(0);
        }

        initComic();

        // The sync counts as opened from the cloud shelf only when openFrom equals the simple
        // class name of CloudBookShelfActivity.
        cloudUpdateReadProgress(mBook, TextUtils.equals(openFrom, CloudBookShelfActivity.class.getSimpleName()));

    }

    /**
     * 云端同步阅读进度
     */
    private void cloudUpdateReadProgress(final BookInfo bookInfo, boolean isFromCloud) {

        // Nothing is synced when a check has already run or when no bound account is logged in.
        if (isCheckNetProgress || !AppPreferences.initWithContext(((ComicContract.View) mUI).getContext()).isBindAccountLogin()) {
            return;
        }
        // The flag is set before the eligibility test, so a local or ineligible book also uses up
        // the single check.
        isCheckNetProgress = true;

        // Local books are skipped; others sync unless isAddBook is 2 while hasRead is not 2 and
        // the book was not opened from the cloud shelf. For example, isAddBook 2 with hasRead 1,
        // opened from elsewhere, is skipped.
        boolean flag = (bookInfo.isAddBook != 2 || bookInfo.hasRead == 2 || isFromCloud) && !bookInfo.isLocalBook();
        if (!flag) {
            return;
        }

        addAndDisposeOldByKey("cloudUpdateReadProgress", Observable.create(new ObservableOnSubscribe<BookReadProgressBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookReadProgressBeanInfo> emitter) throws Exception {
                // Runs on the io scheduler; when no page is loaded yet, getCurrentCatalog falls
                // back to initCatalog, and a null catalog completes the stream without emitting
                // anything.
                ComicCatalogInfo info = getCurrentCatalog();
                if (info != null) {
                    BookReadProgressBeanInfo bookReadProgressBeanInfo = BookApiClient.getInstance(((ComicContract.View) mUI).getContext())
                            .syncReadProgress("1", info.bookId, info.catalogId, -10);
                    emitter.onNext(bookReadProgressBeanInfo);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookReadProgressBeanInfo>() {
            // Failures are ignored, so a failed sync shows nothing to the user.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BookReadProgressBeanInfo beanInfo) {
                // The dialog appears only for status "0" with a non-empty book id, chapter id and
                // tips list; any other response is dropped silently.
                if (beanInfo != null && beanInfo.publicBean != null && beanInfo.publicBean.getStatus() != null && TextUtils
                        .equals(beanInfo.publicBean.getStatus(), "0")) {
                    if (!TextUtils.isEmpty(beanInfo.bookId) && !TextUtils.isEmpty(beanInfo.chapterId) && beanInfo.listTips != null && beanInfo.listTips.size() > 0) {
                        ((ComicContract.View) mUI).showCloudProgressDialog(beanInfo);
                    }
                }
            }
        }));

    }

    @Override
    public void initComic() {
        // Loads the starting chapter; the observer clears the old list and load slots in
        // onSubscribe before any result arrives, and reports init state 1 while loading, 0 on
        // success and 2 on failure.
        Single.create(new SingleOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                BookRequestParams params = new BookRequestParams("1", null);
                ComicLoadResult result = ComicPreloadManager.getInstance().loadChapter((Activity) ((ComicContract.View) mUI)
                        .getContext(), mBook, initCatalog, params);
                emitter.onSuccess(result);
            }
        }).compose(ThreadSchedulers.io()).subscribe(new SingleObserver<ComicLoadResult>() {

            @Override
            public void onError(Throwable e) {
                ((ComicContract.View) mUI).setInitState(initCatalog, 2);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Clearing here also disposes any pending previous, next or preload task, so
                // results from the old list cannot be spliced into the new one.
                resetData();
                addAndDisposeOldByKey("initComic", disposable);
                ((ComicContract.View) mUI).setInitState(initCatalog, 1);
            }

            @Override
            public void onSuccess(ComicLoadResult result) {
                // A null result is treated like a failure: state 2 plus a generic load-failed
                // message.
                if (result == null) {
                    ((ComicContract.View) mUI).setInitState(initCatalog, 2);
                    ((ComicContract.View) mUI).showMessage(((ComicContract.View) mUI).getContext().getString(R.string.load_data_failed));
                    return;
                }

                if (result.isSuccess()) {
                    // The book is read back from the database because the chapter load may have
                    // changed its stored fields.
                    mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);
                    ((ComicContract.View) mUI).setInitState(initCatalog, 0);

                    // An empty currentChapterId marks the start of the book, so no header is
                    // added; an empty nextChapterId marks the end, so no footer is added.
                    boolean isStart = TextUtils.isEmpty(result.currentChapterId);
                    boolean isEnd = TextUtils.isEmpty(result.nextChapterId);
                    // currentPage is a position among the chapter's own pages; initItem shifts it
                    // by one when a header is put in front.
                    initItem(result.chapters, isStart, isEnd, initCatalog.currentPage);
                } else if (result.isShelfOffError()) {
                    // An off-shelf book only gets the dialog or toast; the init state is left as
                    // it is.
                    if (mBook != null) {
                        ReaderUtils
                                .dialogOrToast(((ComicContract.View) mUI).getHostActivity(),
                                        ((ComicContract.View) mUI).getContext().getString(R.string.book_down_shelf), true, mBook.bookid);
                    }
                } else {
                    ((ComicContract.View) mUI).showMessage(result.getErrorMessage(((ComicContract.View) mUI).getContext()));
                    ((ComicContract.View) mUI).setInitState(initCatalog, 2);
                }
            }
        });
    }

    /**
     * Clears the pages, disposes and nulls all three load slots so their null guards allow new
     * loads again, moves the current index to 0 and tells the view that the data changed and page
     * info is cleared.
     */
    private void resetData() {

        beanList.clear();

        // Slots are nulled even when already disposed, because the load methods test for null
        // rather than isDisposed.
        for (int i = 0; i < loadTasks.length; i++) {
            Disposable disposable = loadTasks[i];
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    loadTasks[i].dispose();
                }

                loadTasks[i] = null;
            }
        }

        currentIndex = 0;
        ((ComicContract.View) mUI).notifyDataSetChanged();
        ((ComicContract.View) mUI).resetPageInfo(null);
    }

    /**
     * 更新书籍信息
     */
    private void updateCatelog() {
        // Nothing is done for books with bookfrom 2, or while offline.
        if (mBook == null || mBook.bookfrom == 2 || !NetworkUtils.isNetworkConnected(((ComicContract.View) mUI).getContext())) {
            return;
        }
        mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);
        // A hasRead or isUpdate value of 2 posts a download at once; isUpdate 3 waits for an
        // update in progress; any other state does nothing.
        if (mBook.hasRead != 2 && mBook.isUpdate != 2) {
            if (mBook.isUpdate != 3 || !NetworkUtils.isNetworkConnected(((ComicContract.View) mUI).getContext())) {
                return;
            }
            // 最多轮询三次，等待书籍更新完成后再同步
            WorkerThread.getDefault().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the 3 s delay there are up to three database checks 1.5 s apart, so
                    // the last check happens about 6 s after posting; the download is posted only
                    // if isUpdate has become 2, otherwise the loop ends without action.
                    for (int i = 0; i < 3; i++) {
                        // mBook is read when the runnable runs, so a book replaced in the meantime
                        // is the one queried.
                        BookInfo book = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);
                        if (book != null && book.isUpdate == 2) {
                            WorkerThread.getDefault().post2(new BookDownloadTask(((ComicContract.View) mUI).getContext(), mBook.bookid));
                            break;
                        } else {
                            try {
                                Thread.sleep(1500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 3000L);

        } else {
            WorkerThread.getDefault().post2(new BookDownloadTask(((ComicContract.View) mUI).getContext(), mBook.bookid));
        }
    }

    /**
     * 向前加载新的章节
     */
    @Override
    public void loadChapterBefore() {
        ALog.trace("触发前翻章，first：" + firstIndex);
        // A previous chapter is loaded only when a header marks one as unloaded and slot 0 has no
        // load in flight.
        if (containsHeader() && loadTasks[0] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                    // The header is checked again because the list can change before the
                    // background task runs; index 1 holds the first page of the earliest loaded
                    // chapter, and its catalogId anchors the request, while any other item type
                    // ends in onError.
                    ComicCatalogPic item = containsHeader() ? beanList.get(1) : null;
                    if (item != null && item.type == 1) {
                        BookRequestParams params = new BookRequestParams("1", null);
                        ComicLoadResult result = ComicPreloadManager.getInstance().loadPreviousChapter((Activity) ((ComicContract.View) mUI)
                                .getContext(), mBook, item.catalogId, params);
                        emitter.onSuccess(result);
                    } else {
                        emitter.onError(new RuntimeException());
                    }
                }
            }).compose(ThreadSchedulers.io()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onError(Throwable e) {
                    // Freeing the slot on error lets the next scroll to the top retry.
                    loadTasks[0] = null;
                    EventBusUtils.sendMessage("event_comic_pre_error");
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // The slot is taken on subscribe, so further triggers during the load are
                    // ignored by the null check.
                    loadTasks[0] = disposable;
                    EventBusUtils.sendMessage("event_comic_pre_start");
                }

                @Override
                public void onSuccess(ComicLoadResult result) {
                    // The slot is freed before the result is handled, so both success and failure
                    // allow the next trigger to start a new load.
                    loadTasks[0] = null;

                    if (result == null) {
                        EventBusUtils.sendMessage("event_comic_pre_error");
                        ((ComicContract.View) mUI).showMessage(((ComicContract.View) mUI).getContext().getString(R.string.load_data_failed));
                        return;
                    }

                    if (result.isSuccess()) {
                        mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);

                        EventBusUtils.sendMessage("event_comic_pre_success");
                        boolean isStart = TextUtils.isEmpty(result.currentChapterId);
                        // isStart decides whether a fresh header is put back in front of the new
                        // pages.
                        addItemBefore(result.chapters, isStart);
                    } else {
                        ((ComicContract.View) mUI).showMessage(result.getErrorMessage(((ComicContract.View) mUI).getContext()));
                        EventBusUtils.sendMessage("event_comic_pre_error");
                    }
                }
            });
        }
    }

    /**
     * 向后加载新的章节
     */
    @Override
    public void loadChapterBehind() {
        ALog.trace("触发后翻章，last：" + currentIndex);
        // Mirrors loadChapterBefore on the tail: this needs a footer and an empty slot 2.
        if (containsFooter() && loadTasks[2] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                    // Index size - 2 is the last page before the footer, the last loaded chapter
                    // page, whose catalogId anchors the next-chapter request.
                    ComicCatalogPic item = containsFooter() ? beanList.get(beanList.size() - 2) : null;
                    if (item != null && item.type == 1) {
                        BookRequestParams params = new BookRequestParams("1", null);
                        ComicLoadResult result = ComicPreloadManager.getInstance().loadNextChapter((Activity) ((ComicContract.View) mUI)
                                .getContext(), mBook, item.catalogId, params);
                        emitter.onSuccess(result);
                    } else {
                        emitter.onError(new RuntimeException());
                    }
                }
            }).compose(ThreadSchedulers.io()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onError(Throwable e) {
                    // Clearing the slot lets the next arrival at the last item retry.
                    loadTasks[2] = null;
                    EventBusUtils.sendMessage("event_comic_next_error");
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadTasks[2] = disposable;
                    EventBusUtils.sendMessage("event_comic_next_start");
                }

                @Override
                public void onSuccess(ComicLoadResult result) {
                    loadTasks[2] = null;

                    if (result == null) {
                        EventBusUtils.sendMessage("event_comic_next_error");
                        ((ComicContract.View) mUI).showMessage(((ComicContract.View) mUI).getContext().getString(R.string.load_data_failed));
                        return;
                    }

                    if (result.isSuccess()) {
                        mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);

                        EventBusUtils.sendMessage("event_comic_next_success");
                        // isEnd decides whether a new footer follows the appended pages.
                        boolean isEnd = TextUtils.isEmpty(result.nextChapterId);
                        addItemBehind(result.chapters, isEnd);
                    } else if (result.isShelfOffError()) {
                        if (mBook != null) {
                            ReaderUtils
                                    .dialogOrToast(((ComicContract.View) mUI).getHostActivity(),
                                            ((ComicContract.View) mUI).getContext().getString(R.string.book_down_shelf), true, mBook.bookid);
                        }
                    } else {
                        ((ComicContract.View) mUI).showMessage(result.getErrorMessage(((ComicContract.View) mUI).getContext()));
                        EventBusUtils.sendMessage("event_comic_next_error");
                    }
                }
            });
        }
    }

    @Override
    public void jump(String chapterId, int chapterIndex) {

        // A linear scan where the last matching page wins; with no match the view jumps to
        // position 0.
        int position = 0;
        for (int i = 0; i < beanList.size(); i++) {
            ComicCatalogPic bean = beanList.get(i);
            if (bean.type == 1 && TextUtils.equals(bean.catalogId, chapterId) && chapterIndex == bean.index) {
                position = i;
            }
        }
        ((ComicContract.View) mUI).setCurrentPage(position);
        // The first and current positions are both set to the target, so jumping to index 0 can
        // also start a previous-chapter load.
        setCurrentPageIndex(position, position);
    }

    @Override
    public boolean isLoadNotWifiEnable() {
        return enableLoadNotWifi;
    }

    @Override
    public void setLoadNotWifiEnable(boolean enable) {
        enableLoadNotWifi = enable;
    }

    @Override
    public void checkPreLoad() {
        ALog.trace("检查预加载，position：" + currentIndex);
        // Uses slot 1, separate from the next-chapter slot 2, and anchors on the same last loaded
        // chapter page.
        if (containsFooter() && loadTasks[1] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) throws Exception {
                    ComicCatalogPic item = containsFooter() ? beanList.get(beanList.size() - 2) : null;
                    if (item != null && item.type == 1) {
                        // preloadChapters takes no request params, unlike the explicit chapter
                        // loads.
                        ComicLoadResult result = ComicPreloadManager.getInstance().preloadChapters(((ComicContract.View) mUI).getContext(),
                                mBook, item.catalogId);
                        emitter.onSuccess(result);
                    } else {
                        emitter.onError(new RuntimeException());
                    }
                }
            }).compose(ThreadSchedulers.io()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onError(Throwable e) {
                    // Preload failures only free the slot; no event or message is sent.
                    loadTasks[1] = null;
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadTasks[1] = disposable;
                }

                @Override
                public void onSuccess(ComicLoadResult result) {
                    loadTasks[1] = null;

                    // A successful preload is appended exactly like a next-chapter load.
                    if (result.isSuccess()) {
                        mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);
                        boolean isEnd = TextUtils.isEmpty(result.nextChapterId);
                        addItemBehind(result.chapters, isEnd);
                    }
                }
            });
        }
    }

    @Override
    public void checkNotWifiLoad() {
        // The flag is set before the dialog is shown, so repeated calls while on mobile data show
        // it only once.
        if (!isWifiDialogShow) {
            isWifiDialogShow = true;
            ((ComicContract.View) mUI).showNotWifiDialog();
        }
    }

    public boolean containsHeader() {
        // A header is a type 2 item at the head of the list.
        return beanList.size() > 0 && beanList.getFirst().type == 2;
    }

    public boolean containsFooter() {
        // A footer is a type 3 item at the tail of the list.
        return beanList.size() > 0 && beanList.getLast().type == 3;
    }

    public int getCurrentPageIndex() {
        return currentIndex;
    }

    @Override
    public ComicCatalogPic getCurrentPic() {
        return getItem(currentIndex);
    }

    @Override
    public BookInfo getBookInfo() {
        return mBook;
    }

    public String getBookId() {
        if (mBook == null || TextUtils.isEmpty(mBook.bookid)) {
            return "";
        }
        return mBook.bookid;
    }

    @Override
    public ComicCatalogInfo getCurrentCatalog() {
        // A chapter page maps to its own catalog row, a header to the chapter before the first
        // loaded one, and a footer to the chapter after the last loaded one; an empty list, an
        // out-of-range index or any other type returns initCatalog.
        ComicCatalogPic bean = getItem(currentIndex);
        if (bean != null) {
            int type = bean.type;
            if (type == 1) {
                return BookDbHelper.queryCatalog(((ComicContract.View) mUI).getContext(), bean.bookId, bean.catalogId);
            } else if (type == 2) {
                return getPreComic();
            } else if (type == 3) {
                return getNextComic();
            }
        }

        return initCatalog;
    }

    public ComicCatalogInfo getPreComic() {
        // Returns null unless a header is present and followed by a chapter page; otherwise it
        // asks the database for the chapter before that page's chapter.
        ComicCatalogPic item = containsHeader() ? beanList.get(1) : null;
        if (item != null && item.type == 1) {

            ComicCatalogInfo currentCatalogInfo = BookDbHelper.queryCatalog(((ComicContract.View) mUI).getContext(), item.bookId, item.catalogId);
            return BookDbHelper.queryPreCatalog(((ComicContract.View) mUI).getContext(), currentCatalogInfo);
        }

        return null;
    }

    public ComicCatalogInfo getNextComic() {
        // Returns null unless a footer is present and preceded by a chapter page; otherwise it
        // asks the database for the chapter after that page's chapter.
        ComicCatalogPic item = containsFooter() ? beanList.get(beanList.size() - 2) : null;
        if (item != null && item.type == 1) {
            ComicCatalogInfo currentCatalogInfo = BookDbHelper.queryCatalog(((ComicContract.View) mUI).getContext(), item.bookId, item.catalogId);
            return BookDbHelper.queryNextCatalog(((ComicContract.View) mUI).getContext(), currentCatalogInfo);
        }

        return null;
    }

    public void onPause() {
        // 成长体系统计阅读时长
        UserGrow.record(UserGrow.EnumUserGrowAction.PAUSE, "");
        // The elapsed time since onResume is added to the stored total; for example, a resume at
        // 1,000,000 ms and a pause at 1,060,000 ms adds 60,000 ms.
        endReadTime = System.currentTimeMillis();
        long curReadTime = endReadTime - startReadTime;
        long readTime = AppPreferences.initWithContext(((ComicContract.View) mUI).getContext()).getReadTime() + curReadTime;
        AppPreferences.initWithContext(((ComicContract.View) mUI).getContext()).setReadTime(readTime);

    }

    public void onResume() {
        startReadTime = System.currentTimeMillis();
        // 成长体系记录阅读时长
        UserGrow.record(UserGrow.EnumUserGrowAction.RESUME, "");
    }

    @Override
    public void saveBookMark() {
        // A chapter page saves its own page index; on a header or footer, the neighbouring chapter
        // from getCurrentCatalog is saved at page 0.
        ComicCatalogPic bean = getCurrentPic();
        if (bean != null && bean.type == 1) {
            BookDbHelper.saveBookmark(((ComicContract.View) mUI).getContext(), bean.bookId, bean.catalogId,
                    bean.index);
        } else {
            ComicCatalogInfo catalog = getCurrentCatalog();
            if (catalog != null) {
                BookDbHelper.saveBookmark(((ComicContract.View) mUI).getContext(), catalog.bookId, catalog.catalogId, 0);
            }
        }
    }

    @Override
    public void onBackPress(boolean shouldFinishAfterHideMenu) {
        // The view's context is cast to ComicActivity, so the view must be hosted by that
        // activity.
        boolean isLandscape = ((ComicActivity) (((ComicContract.View) mUI).getContext())).isScreenLandscape();
        // Back in landscape only rotates the screen to portrait; the reader stays open.
        if (isLandscape) {
            ((ComicContract.View) mUI).applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // With the menu shown, back only hides it unless shouldFinishAfterHideMenu asks to go on
        // and exit.
        if (isMenuShow) {
            ((ComicContract.View) mUI).hideMenu();
            if (!shouldFinishAfterHideMenu) {
                return;
            }
        }
        if (mBook == null) {
            return;
        }
        // The chapter on screen becomes the book's current chapter before the progress upload and
        // the shelf dialog read mBook.
        ComicCatalogInfo catalog = getCurrentCatalog();
        if (catalog != null) {
            mBook.currentCatelogId = catalog.catalogId;
        }

        uploadBookReadProgressIfNeed(mBook);

        // A book with isAddBook 1 gets the add-to-shelf dialog, which is handed the book, openFrom
        // and logMap; any other value returns to the main screen and finishes this activity.
        if (mBook.isAddBook == 1) {
            BookToShelfDialog bookToShelfDialog = new BookToShelfDialog(((ComicContract.View) mUI).getHostActivity(),
                    mBook, openFrom, logMap);
            bookToShelfDialog.show();
        } else {
            ((ComicContract.View) mUI).applyFullscreen(1);
            ReaderLauncher.gotoMain(((ComicContract.View) mUI).getHostActivity());
            ((ComicContract.View) mUI).getHostActivity().finish();
        }
    }

    private void uploadBookReadProgressIfNeed(final BookInfo bookInfo) {
        // Uploads happen only for books with bookfrom 1 and a bound, logged-in account.
        if (bookInfo == null || bookInfo.bookfrom != 1 || !AppPreferences.initWithContext(((ComicContract.View) mUI).getContext()).isBindAccountLogin()) {
            return;
        }
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                long readTime = 0;
                try {
                    // The read time is now minus the parsed time string; for example, time "1000"
                    // at now 61000 sends "60000".
                    long startReadTime = Long.parseLong(bookInfo.time);
                    long endReadTime = System.currentTimeMillis();
                    readTime = (endReadTime - startReadTime);
                } catch (Exception e) {
                    // A time string that cannot be parsed leaves readTime at 0, and the upload is
                    // still sent.
                    ALog.printStackTrace(e);
                }

                try {
                    BookApiClient.getInstance(((ComicContract.View) mUI).getContext())
                            .fetchPublicRes(bookInfo.bookid, bookInfo.currentCatelogId, readTime + "");
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }

    public ComicContract.View getView() {
        return (ComicContract.View) mUI;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
        // onDetach and destroy both just detach from the base presenter.
        super.detach();
    }

    @Override
    public void destroy() {
        super.detach();
    }

    /**
     * 获取目录
     */
    public ComicCatalogPic getItem(int index) {
        // Out-of-range or negative indexes, and an empty list, give null instead of an exception.
        if (beanList.size() != 0 && index >= 0 && index <= (beanList.size() - 1)) {
            return beanList.get(index);
        }
        return null;
    }

    public int getItemSize() {
        return beanList.size();
    }

    /**
     * 初始化数据
     */
    public void initItem(List<ComicCatalogPic> items, boolean isStart, boolean isEnd, int position) {
        // A null list leaves the current pages untouched.
        if (items == null) {
            return;
        }

        beanList.clear();

        // The header shifts every page by one; position 0 becomes 1, so the first real page is
        // shown, not the placeholder.
        if (!isStart) {
            position += 1;
            beanList.add(new ComicCatalogPic(2));
        }
        beanList.addAll(items);
        if (!isEnd) {
            beanList.add(new ComicCatalogPic(3));
        }
        ((ComicContract.View) mUI).notifyDataSetChanged();
        ((ComicContract.View) mUI).setCurrentPage(position);
        // Passing the same value for first and current can start loads right away, such as a
        // preload when the chapter is short.
        setCurrentPageIndex(position, position);
    }

    /**
     * 向前添加
     */
    public void addItemBefore(List<ComicCatalogPic> items, boolean isStart) {
        if (items == null) {
            return;
        }
        // The vertical layout gets fine-grained remove and insert notifications, while the paged
        // layout gets a full refresh and a page reset.
        if (((ComicContract.View) mUI).isLayoutVertical()) {
            if (containsHeader()) {
                beanList.removeFirst();
                ((ComicContract.View) mUI).notifyItemRemoved(0);
            }

            // New pages go in front of the old first page, and a new header goes in front of them
            // unless this is the start of the book.
            beanList.addAll(0, items);
            int increase = items.size();
            if (!isStart) {
                beanList.addFirst(new ComicCatalogPic(2));
                increase += 1;
            }
            ((ComicContract.View) mUI).notifyItemInsert(0, increase);
        } else {

            // In the paged layout the header comes off without a removal notice, because
            // notifyDataSetChanged below covers the whole change.
            if (containsHeader()) {
                beanList.removeFirst();
            }

            beanList.addAll(0, items);
            int increase = items.size();
            if (!isStart) {
                beanList.addFirst(new ComicCatalogPic(2));
                increase += 1;
            }

            ((ComicContract.View) mUI).notifyDataSetChanged();
            ((ComicContract.View) mUI).setCurrentPage(increase - 1);
        }
    }

    /**
     * 向后添加
     */
    public void addItemBehind(List<ComicCatalogPic> items, boolean isEnd) {
        if (items == null) {
            return;
        }
        if (((ComicContract.View) mUI).isLayoutVertical()) {
            // Size is taken before the footer is removed and read again once it is gone.
            int position = beanList.size();
            if (containsFooter()) {
                beanList.removeLast();
                ((ComicContract.View) mUI).notifyItemRemoved(position - 1);
                position = beanList.size();
            }

            // For example, 10 items with a footer report a removal at 9, then 4 new pages plus a
            // new footer are inserted at 9, counted as 5.
            beanList.addAll(items);
            int increase = items.size();
            if (!isEnd) {
                beanList.addLast(new ComicCatalogPic(3));
                increase += 1;
            }
            ((ComicContract.View) mUI).notifyItemInsert(position, increase);
        } else {

            // Appending does not shift existing positions, so the paged layout refreshes without
            // changing the current page.
            if (containsFooter()) {
                beanList.removeLast();
            }

            beanList.addAll(items);
            if (!isEnd) {
                beanList.addLast(new ComicCatalogPic(3));
            }

            ((ComicContract.View) mUI).notifyDataSetChanged();
        }
    }

    /**
     * first is the first visible position and position is the current one; each only acts when it
     * differs from the stored value.
     */
    public void setCurrentPageIndex(int first, int position) {

        if (currentIndex != position) {
            currentIndex = position;
            ((ComicContract.View) mUI).resetPageInfo(getItem(currentIndex));
            // Within PRE_LOAD_PAGE_RANGE of the end, but not on the last item, a preload is
            // checked.
            if (currentIndex < getItemSize() - 1 && (currentIndex + PRE_LOAD_PAGE_RANGE) >= getItemSize()) {
                checkPreLoad();
            }
            // Reaching the last item, the footer when one is present, starts the next-chapter
            // load.
            if (currentIndex == getItemSize() - 1) {
                loadChapterBehind();
            }
        }

        if (firstIndex != first) {
            firstIndex = first;
            // Scrolling so the first visible item is index 0, the header when one is present,
            // starts the previous-chapter load.
            if (firstIndex == 0) {
                loadChapterBefore();
            }
        }
    }

    /**
     * Moves the reader to a chapter reported by the cloud, and retries while the chapter is not
     * yet in the local catalog.
     */
    public void showCloudChapter(final BookReadProgressBeanInfo bean, boolean isShowDialog) {
        if (mBook == null || bean == null) {
            return;
        }
        ((ComicContract.View) mUI).showDialogByType(2);
        // Only the first attempt stamps the time; retries pass false, so the 6 s limit counts from
        // that first attempt.
        if (isShowDialog) {
            loadChapterProgressTime = System.currentTimeMillis();
        }
        ComicCatalogInfo catalogInfo = BookDbHelper.queryCatalog(((ComicContract.View) mUI).getContext(), mBook.bookid, bean.chapterId);
        // A chapter already in the local catalog closes the dialog and opens the reader on it
        // right away.
        if (catalogInfo != null) {
            ((ComicContract.View) mUI).dissMissDialog();
            ReaderUtils.intoReader(((ComicContract.View) mUI).getContext(), catalogInfo);
            ALog.log(getClass().getSimpleName() + "->>showReadProgressOperate->toReaderChapter");
        } else if (System.currentTimeMillis() - loadChapterProgressTime > 6 * 1000L) {
            ((ComicContract.View) mUI).dissMissDialog();
            ToastUtil.showToast("进度跳转失败，请手动重试");
        } else {
            // While the book's isUpdate is 3, an update is still running, so the same lookup
            // repeats on the main thread every 3 s until the 6 s limit ends it.
            mBook = BookDbHelper.queryBook(((ComicContract.View) mUI).getContext(), mBook.bookid);
            if (mBook.isUpdate == 3) {
                ALog.log(getClass().getSimpleName() + "->>showReadProgressOperate->mBookInfo.isUpdate==3");
                WorkerThread.getDefault().postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        showCloudChapter(bean, false);
                    }
                }, 3 * 1000L);
            } else if (isShowDialog) {
                // On the first attempt a book download runs, and its callback retries once with
                // isShowDialog false; a retry that still finds no chapter and no update running
                // gives up with the toast.
                BookDownloadTask bookTask = new BookDownloadTask(((ComicContract.View) mUI).getContext(), mBook.bookid);
                WorkerThread.getDefault().postWithCallback(bookTask, new Runnable() {
                    @Override
                    public void run() {
                        showCloudChapter(bean, false);
                    }
                });
            } else {
                ((ComicContract.View) mUI).dissMissDialog();
                ToastUtil.showToast("进度跳转失败，请手动重试");
            }
        }
    }

}
