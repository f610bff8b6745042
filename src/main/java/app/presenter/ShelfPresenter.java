/*
 * Drives the bookshelf screen by turning shelf view actions into database reads, network requests
 * on RxJava's io scheduler, and navigation to readers, players and other screens. Results are
 * posted back on the Android main thread. Opening a book goes from loadBookCover through openNovel
 * or openComic, which fetch a missing catalog or chapter first, and ends in openReader. Loading
 * the shelf sorts the local books, removes books whose files or shelf entry are gone, and
 * throttles server syncs through a timestamp shared in AppGlobals. On refresh the clipboard is
 * checked to open a book or redeem a code, and each handled clip is remembered in preferences.
 */
package app.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.AppContext;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.CheckClipBean;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.SubAward;
import com.tormedex.bean.comic.ComicChapterBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.shelf.ShelfGridItemView;
import com.tormedex.view.shelf.ShelfListItemView;
import com.tormedex.view.shelf.ShelfStyle3Views;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.httpclient.core.HttpRequestException;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.ClipKeyHelper;
import app.util.DeviceInfoUtil;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.util.EventReporter;
import app.util.FileUtils2;
import app.util.ListUtils;
import app.util.MemoryUtils;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.StorageUtils;
import app.toast.ToastUtil;
import app.util2.ThreadUtils;
import app.image.AppGlobals;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.tracking.StatisticsManager;
import reader.launch.ReaderLauncher;
import app.presenter.view.ShelfView;
import app.book.api.BookApiClient;
import app.payment.BookRequestParams;
import app.payment.ChapterDownloadHelper;
import app.payment.ChapterDownloader;
import app.payment.CloudSyncTask;
import app.payment.ShelfUpdatePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import app.async.AsyncExecutor;
import app.rx.RequestManager;
import app.shelf.ShelfNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the shelf contract. It keeps the view and activity it was built with, and every
 * helper reaches the screen through shelfView.getContext(), which most paths cast to
 * Main2Activity.
 */
public class ShelfPresenter implements BookShelfContract {

    public ShelfView shelfView;
    public Activity activity;
    //书架相关数据
    public ShelfNavigator shelfModel;
    /**
     * The latest server sync task started by setBookListData; destroy cancels its requests, and
     * each new sync replaces it.
     */
    public ShelfUpdatePresenter bookSyncTask;
    /**
     * Two uptime timestamps of the latest book opens, oldest first, used by openReader to drop a
     * second open within 500 ms.
     */
    public long[] clickTimes = new long[2];

    /**
     * Holds the keyed subscriptions for catalog and chapter loads so destroy can dispose them all
     * together.
     */
    public RequestManager disposables = new RequestManager();

    /**
     * 剪切板读取
     *
     * @param activity   activity
     * @param isToastTip isToastTip
     */
    public static void readClipboardLink(Activity activity, boolean isToastTip) {
        // Every failure, including a missing clipboard service, is swallowed by the outer catch,
        // so this method never throws to its caller.
        try {
            ClipboardManager cm = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemAt(0) == null) {
                return;
            }
            ClipData.Item no = cm.getPrimaryClip().getItemAt(0);
            // String.valueOf on an item without text gives the text null, which fails the prefix
            // check below.
            String clip = String.valueOf(no.getText());
            if (TextUtils.isEmpty(clip)) {
                return;
            }

            // Only clips starting with U or V are treated as codes; anything else is left on the
            // clipboard untouched.
            if (!clip.startsWith("U") && !clip.startsWith("V")) {
                return;
            }

            // The clipboard is emptied before the duplicate check, so a code is consumed even when
            // it was handled before.
            cm.setText("");

            // The clip text itself is the preference key, and it is marked true before the server
            // call, so a code is sent at most once even if the request fails.
            if (AppPreferences.initWithContext(activity).getBooleanDefaultFalse(clip)) {
                return;
            }
            AppPreferences.initWithContext(activity).putBooleanValue(clip, true);

            Observable.create(new ObservableOnSubscribe<CheckClipBean>() {
                @Override
                public void subscribe(ObservableEmitter<CheckClipBean> emitter) {
                    CheckClipBean bean;
                    try {
                        bean = BookApiClient.getInstance(activity).checkClip(clip);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    } catch (Exception e) {
                        ALog.printExceptionStackTrace(e);
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<CheckClipBean>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onError(Throwable e) {
                    ALog.printStackTrace(e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(CheckClipBean checkClipBean) {
                    handleResult(checkClipBean);
                }

                public void handleResult(CheckClipBean checkClipBean) {
                    // Feedback is shown only when the public status is "0". A dialog is preferred
                    // when tips is non-empty and status is 0; otherwise a toast appears only for
                    // callers that asked for one and only if tips is non-empty.
                    if (checkClipBean != null && checkClipBean.publicBean != null && TextUtils.equals(checkClipBean.publicBean.getStatus(), "0")) {
                        if (!TextUtils.isEmpty(checkClipBean.tips) && checkClipBean.status == 0) {
                            new DialogCommonWithButton(activity, 10, checkClipBean.tips).show();
                            StatisticsManager.getInstance().trackMapEvent("vip_dhtc", null, "");
                        } else if (isToastTip) {
                            if (!TextUtils.isEmpty(checkClipBean.tips)) {
                                ToastUtil.showToast(checkClipBean.tips);
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * The navigator is created here with the same activity, so guide display and shelf state are
     * ready before any contract method runs.
     */
    public ShelfPresenter(Activity context, ShelfView shelfView) {
        this.shelfView = shelfView;
        activity = context;
        shelfModel = new ShelfNavigator(context);
    }

    /**
     * 设置recyclerView
     *
     * @param rv rv
     */
    @Override
    public void setRecyclerView(RecyclerView rv) {
        // The guide step 110016 is anchored to a book cover only in sort mode "0". Mode "1" shows
        // it without an anchor, and any other value shows nothing.
        String type = AppPreferences.initWithContext(shelfView.getContext()).getBooksSort();
        if ("1".equals(type)) {
            shelfModel.showGuideTarget(null, 110016, "MainShelfFragment");
        } else if ("0".equals(type)) {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            boolean isHaveCover10016 = false;
            // Only the children currently laid out are scanned. The first one whose book id equals
            // the navigator's guide book id supplies the cover image, and the scan stops there.
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View view = layoutManager.getChildAt(i);
                ImageView imageView10016 = null;
                if (view instanceof ShelfStyle3Views) {
                    ShelfStyle3Views bookView = (ShelfStyle3Views) view;
                    if (bookView.getBookInfo() != null && TextUtils.equals(bookView.getBookInfo().bookid, shelfModel.getGuideBookId())) {
                        imageView10016 = bookView.getImageViewBookCover();
                    }
                }
                if (view instanceof ShelfListItemView) {
                    ShelfListItemView bookView = (ShelfListItemView) view;
                    if (bookView.getBookInfo() != null && TextUtils.equals(bookView.getBookInfo().bookid, shelfModel.getGuideBookId())) {
                        imageView10016 = bookView.getImageViewBookCover();
                    }
                } else if (view instanceof ShelfGridItemView) {
                    ShelfGridItemView bookView = (ShelfGridItemView) view;
                    if (bookView.getBookInfo() != null && TextUtils.equals(bookView.getBookInfo().bookid, shelfModel.getGuideBookId())) {
                        imageView10016 = bookView.getImageViewBookCover();
                    }
                }

                if (imageView10016 != null) {
                    isHaveCover10016 = true;
                    shelfModel.showGuideTarget(imageView10016, 110016, "MainShelfFragment");
                    break;
                }
            }
            // If no visible child holds the guide book, the guide still appears, unanchored.
            if (!isHaveCover10016) {
                shelfModel.showGuideTarget(null, 110016, "MainShelfFragment");
            }
        }
    }

    /**
     * 打开书架书籍
     *
     * @param bookInfo        书籍信息
     * @param imageViewCovers imageViewCovers
     */
    @Override
    public void loadBookCover(BookInfo bookInfo, ImageView imageViewCovers) {
        // Click statistics are sent before the open starts, so a failed open is still counted.
        StatisticsManager.getInstance().trackClick("sj", "book", bookInfo.bookid, null, null);

        EventReporter.reportEventWithValue(shelfView.getContext(), "c002", "打开图书", 1);
        EventReporter.reportTimedEvent(shelfView.getContext(), "b_shelf", "book_shelf_readerinto_value", 1L);
        // The first book open clears the navigator's guide flag so the guide does not run again.
        if (shelfModel.getGuideFlag().get()) {
            shelfModel.getGuideFlag().set(false);
        }

        if (bookInfo.isComic()) {
            openComic(bookInfo, imageViewCovers);
        } else {
            openNovel(bookInfo, imageViewCovers);
        }
    }

    /**
     * A chapter that is already available opens at once. A chapter known to the database but not
     * available is fetched under a progress dialog. A book with no catalog row is either rejected
     * as an imported book or has its catalog fetched from the server.
     */
    public final void openNovel(final BookInfo bookInfo, final ImageView imageViewCovers) {
        CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(shelfView.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);

        // Local books may have no catalog row, so one is built from the book itself instead of
        // asking the server.
        if (bookInfo.isLocalBook() && catelogInfo == null) {
            catelogInfo = createCatalogFromBook(bookInfo);
        }

        if (catelogInfo != null) {
            if (catelogInfo.isAvailable()) {
                openReaderFromCatalog((Main2Activity) shelfView.getContext(), bookInfo, catelogInfo, imageViewCovers);
            } else {
                Main2Activity context = (Main2Activity) shelfView.getContext();
                context.showDialog();
                markChapterDownloaded(bookInfo, catelogInfo);
                loadChapterAndRead(context, bookInfo, catelogInfo, imageViewCovers);
            }
        } else {
            // When bookfrom is 2 nothing can be downloaded, so the user is told to add the book
            // again and any dialog is dismissed.
            if (bookInfo.bookfrom == 2) {
                ToastUtil.showToastRes(R.string.local_book_no_chapters_please_retry_add);
                shelfView.dissMissDialog();
            } else {
                loadBookCatalog(bookInfo, imageViewCovers);
            }
        }
    }

    /**
     * Builds an in-memory catalog for a local book; it is not saved here. The current chapter id
     * doubles as the reading position: "1200" gives currentPos 1200, and a non-numeric id gives 0.
     * The file path is taken from the book id.
     */
    public final CatelogInfo createCatalogFromBook(BookInfo bookInfo) {
        CatelogInfo catalog = new CatelogInfo(bookInfo.bookid, bookInfo.currentCatelogId);
        try {
            catalog.currentPos = Long.parseLong(bookInfo.currentCatelogId);
        } catch (NumberFormatException e) {
            catalog.currentPos = 0;
        }
        catalog.path = bookInfo.bookid;
        catalog.catelogname = bookInfo.bookname;
        catalog.ispay = "1";
        catalog.isalreadypay = "0";
        catalog.isdownload = "0";
        return catalog;
    }

    /**
     * Only a "0" flag is flipped to "1". The database write carries a CatelogInfo holding just the
     * book id, chapter id and flag, not the full entry passed in.
     */
    public final void markChapterDownloaded(BookInfo bookInfo, CatelogInfo catelogInfo) {
        if (catelogInfo == null) {
            return;
        }
        if ("0".equals(catelogInfo.isdownload)) {
            catelogInfo.isdownload = "1";
            CatelogInfo catalogDb = new CatelogInfo(bookInfo.bookid, catelogInfo.catelogid);
            catalogDb.isdownload = catelogInfo.isdownload;
            BookDbHelper.updateCatelog(shelfView.getContext(), catalogDb);

        }
    }

    /**
     * The chapter load runs on the io scheduler and its result is handled on the main thread. Each
     * outcome dismisses the activity's progress dialog, which openNovel showed before calling
     * this.
     */
    public final void loadChapterAndRead(final Main2Activity context, final BookInfo bookInfo, final CatelogInfo catelogInfo, final ImageView imageViewCovers) {
        Disposable disposable = (Disposable) createLoadChapterObservable(context, bookInfo, catelogInfo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ComicLoadResult>() {
                    @Override
                    public void onComplete() {
                        ALog.d("load onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ALog.e("load ex:" + e.getMessage());
                        context.dissMissDialog();
                    }

                    @Override
                    public void onNext(ComicLoadResult result) {
                        handleResult(result);
                    }

                    public void handleResult(ComicLoadResult result) {
                        context.dissMissDialog();
                        if (result == null) {
                            ALog.d("LoadResult null");
                            context.showMessage(R.string.net_work_notcool);
                            return;
                        }
                        if (result.isSuccess()) {
                            // The catalog is read again from the database after the load, so the
                            // reader opens with the state the load just stored rather than the
                            // stale copy.
                            CatelogInfo catalog = BookDbHelper.getCatelogInfo(context, catelogInfo.bookid, catelogInfo.catelogid);
                            openReaderFromCatalog(context, bookInfo, catalog, imageViewCovers);
                        } else {
                            ALog.d("LoadResult:" + result.resultCode);
                            ReaderUtils.dialogOrToast(context, result.getErrorMessage(shelfView.getContext()));
                        }
                    }
                });
        // The subscription is registered under the key "loadChapter" so destroy can dispose it if
        // the screen closes mid-load.
        if (disposable != null) {
            disposables.add("loadChapter", disposable);
        }
    }

    /**
     * Novel-only wrapper around openReader, so the comic catalog argument is null.
     */
    public final void openReaderFromCatalog(Main2Activity context, final BookInfo bookInfo, final CatelogInfo catelogInfo, final ImageView imageViewCovers) {
        openReader(context, bookInfo, catelogInfo, null, imageViewCovers);
    }

    /**
     * 打开漫画
     *
     * @param bookInfo
     * @param imageViewCovers
     */
    public final void openComic(final BookInfo bookInfo, final ImageView imageViewCovers) {
        // A comic with hasRead 2 that the book reports as off the shelf is refused with a toast
        // before any lookup.
        if (bookInfo.hasRead == 2 && bookInfo.isShowOffShelf(shelfView.getContext(), true)) {
            ToastUtil.showToastRes(R.string.book_down_shelf);
            return;
        }

        final ComicCatalogInfo comicCatalog = BookDbHelper.getComicCatalog(shelfView.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
        if (comicCatalog != null) {
            final Main2Activity context = (Main2Activity) shelfView.getContext();
            // The stored picture list is read on the io scheduler. A non-empty list means the
            // chapter is on the device and the reader opens directly; otherwise the chapter goes
            // through loadComicOpen under a dialog.
            Observable.create(new ObservableOnSubscribe<ArrayList>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList> e) {
                    try {
                        ArrayList comicChapters = BookDbHelper.getComicChapters(shelfView.getContext(), comicCatalog);
                        e.onNext(comicChapters);
                    } catch (Exception eio) {
                        ALog.printExceptionStackTrace(eio);
                    }
                }
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    if (!disposable.isDisposed()) {
                        disposables.add("commicPic", disposable);
                    }
                }

                @Override
                public void onNext(ArrayList pictures) {
                    handleResult(pictures);

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                public void handleResult(ArrayList pictures) {
                    if (pictures != null && pictures.size() > 0) {
                        openReader(context, bookInfo, null, comicCatalog, imageViewCovers);
                    } else {
                        Main2Activity context = (Main2Activity) shelfView.getContext();
                        context.showDialog();
                        loadComicOpen(context, bookInfo, comicCatalog, imageViewCovers);
                    }
                }
            });

        } else {
            // With no stored catalog, a local comic cannot be fetched, so the user is asked to add
            // it again; other comics have their catalog downloaded first.
            if (bookInfo.isLocalBook()) {
                ToastUtil.showToastRes(R.string.local_book_no_chapters_please_retry_add);
                shelfView.dissMissDialog();
            } else {
                loadComicCatalog(bookInfo, imageViewCovers);
            }
        }
    }

    @Override
    public void refreshList() {
        // Despite its name, this method only inspects the clipboard, and which clip format it
        // looks for depends on the running package name.
        String packageName = shelfView.getContext().getPackageName();

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (TextUtils.equals(packageName, "com.bxm")) {
            ClipboardManager cm = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            String clip = readClipText(cm);
            if (TextUtils.isEmpty(clip)) {
                return;
            }

            // The clip is split on "=" and only the second piece is used as the id; a clip without
            // "=" gives one piece and is ignored.
            if (clip.contains("bxm_id")) {
                final String[] systemClips = clip.split("=");
                if (systemClips != null && systemClips.length > 1) {
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AppPreferences appPreferences = AppPreferences.initWithContext(shelfView.getContext());
                                // The flag key adds the device id from DeviceInfoUtil, so the id
                                // is sent once per device. The flag is set only after a non-empty
                                // response, so a failed or empty request is retried on a later
                                // refresh.
                                boolean isCallBXMServer = appPreferences.getBoolean("is_call_bxm_server" + DeviceInfoUtil.getUtdid(shelfView.getContext()), false);
                                if (!isCallBXMServer) {
                                    String result = BookApiClient.getInstance(shelfView.getContext()).fetchRaw(systemClips[1]);
                                    HashMap<String, String> requestParams = new HashMap<>();
                                    requestParams.put("bxm_id", systemClips[1]);
                                    StatisticsManager.getInstance().trackMapEvent("bxmdd", requestParams, "");
                                    if (!TextUtils.isEmpty(result)) {
                                        appPreferences.putBooleanValue("is_call_bxm_server" + DeviceInfoUtil.getUtdid(shelfView.getContext()), true);
                                    }
                                }
                            } catch (HttpRequestException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else if (TextUtils.equals("com.melroro", packageName) || TextUtils.equals("com.aikan", packageName)) {
            try {
                if (shelfView.getContext() instanceof Activity) {
                    ClipboardManager cm = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String clip = readClipText(cm);
                    if (TextUtils.isEmpty(clip)) {
                        return;
                    }

                    // Clips tagged with the "dzClip=" prefix carry an encoded JSON payload; every
                    // other clip is tried as a redemption code.
                    if (clip.startsWith("dzClip=")) {
                        handleClipDataJson(cm, clip.replace("dzClip=", ""));
                    } else {
                        handleClipText(cm, clip);
                    }
                }
            } catch (Throwable e) {
                ALog.printStackTrace(e);
            }
        }
    }

    @Override
    public void saveSdcardState() {
        // Saves whether external storage is mounted under "issdcard", then has AppContext re-read
        // the storage state.
        AppPreferences.initWithContext(shelfView.getContext()).putBooleanValue("issdcard", StorageUtils.isExternalStorageMounted());
        AppContext.refreshStorageState();
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void setTitle(String activeId) {
        shelfView.setTitle(activeId);
    }

    /**
     * Runs on an AsyncExecutor thread, so the database reads and file checks stay off the main
     * thread. When canShow is true, the list it loaded is passed on to a throttled server sync and
     * off-shelf books are removed.
     */
    @Override
    public void setEditMode(final boolean canShow, final int position) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<BookInfo> books = null;
                try {
                    String sortType = AppPreferences.initWithContext(shelfView.getContext()).getBooksSort();

                    books = getBooksByType(sortType);

                    // If any imported book's file is gone, its rows are deleted and the list is
                    // read again, so the view never shows removed books.
                    boolean hasNeedDeleteBooks = removeMissingBooks(books);

                    if (hasNeedDeleteBooks) {
                        books = getBooksByType(sortType);
                    }

                } catch (Throwable e) {
                    EventReporter.reportThrowable(new Throwable("dz:getBookFromLocal", e));
                }

                if (books != null) {
                    shelfView.showBookList(books);
                }

                if (canShow) {
                    setBookListData(books, false, true, true, position);
                    updateComicBookState();
                }
            }
        });
    }

    /**
     * Despite its name, this requests a reward from the server. The progress dialog with type 2
     * opens on subscribe and closes on both success and error.
     */
    @Override
    public void setSortType(int position) {
        Single.create(new SingleOnSubscribe<SubAward>() {
            @Override
            public void subscribe(SingleEmitter<SubAward> emitter) throws HttpRequestException, JSONException {
                emitter.onSuccess(BookApiClient.getInstance(shelfView.getContext()).fetchSubAward());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SubAward>() {
            @Override
            public void onError(Throwable e) {
                shelfView.dissMissDialog();
                shelfView.showMessage("\u9818\u53d6\u5931\u6557\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                shelfView.showDialogByType(2);
            }

            @Override
            public void onSuccess(SubAward award) {
                handleResult(award);
            }

            public void handleResult(SubAward award) {
                shelfView.dissMissDialog();
                shelfView.refreshUserInfo();
                // The success message appears only for a positive award; a null or zero award just
                // refreshes the user info.
                if (award != null && award.award > 0) {
                    shelfView.showMessage("\u5df2\u9818\u53d6\u4eca\u65e5VIP\u8d08\u9001" + award.award
                            + "\u4ee3\u91d1\u5238");
                }
            }
        });
    }

    /**
     * Each of the three delete steps only queues background work. The dialog closes, the shelf
     * refreshes and the success toast shows without waiting for that work.
     */
    @Override
    public void setBookList(final List<BookInfo> books) {
        IssActivity context = (Main2Activity) shelfView.getContext();
        if (context != null) {
            context.showDialog(shelfView.getContext().getString(R.string.str_deletebooks));
        }
        prepareDelete(books);

        deleteBooksRemote(books);

        deleteLocalBookFiles(books);

        context.dissMissDialog();
        shelfView.refreshShelf();
        ToastUtil.showToastMessage(shelfView.getContext().getResources().getString(R.string.str_delete_success));
    }

    /**
     * Despite its name, no deletion request is made. Books with isAddBook 2 get a deletion
     * statistics event, and every book has its stored time and state cleared.
     */
    public final void deleteBooksRemote(final List<BookInfo> books) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                for (BookInfo info : books) {
                    if (info.isAddBook == 2) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("mode", "1");
                        hashMap.put("bid", info.bookid);

                        // Market status 10 reports type "3" and status 2 reports "2"; any other
                        // status reports "1".
                        int marketStatus = info.getMarketStatus(shelfView.getContext());
                        if (10 == marketStatus) {
                            hashMap.put("type", "3");
                        } else if (2 == marketStatus) {
                            hashMap.put("type", "2");
                        } else {
                            hashMap.put("type", "1");
                        }
                        StatisticsManager.getInstance().trackMapEvent("scsj", hashMap, null);
                    }
                    AppPreferences.initWithContext(activity).clearTime(info.bookid);
                    AppPreferences.initWithContext(activity).clearState(info.bookid);
                }
            }
        });
    }

    /**
     * 保存后台下发的活动书
     *
     * @param chapterBuyActivityBean chapterBuyActivityBean
     */
    public final void saveActivityBooks(BookShelfActivityBean chapterBuyActivityBean) {

        // Activity books are cleared first so the saved set matches this bean exactly. Each item
        // adds one detail entry, but only chapters not already in the catalog table are queued, so
        // existing chapter rows are not written again.
        BookDbHelper.clearActivityBooks(shelfView.getContext());
        List bookDetailInfos = new ArrayList<>();
        List<CatelogInfo> catelogInfos = new ArrayList<>();
        for (int i = 0; i < chapterBuyActivityBean.bookActivities.size(); i++) {
            BookShelfActivityBean.ActivityItemBean activityItemBean = chapterBuyActivityBean.bookActivities.get(i);
            bookDetailInfos.add(ChapterDownloader.buildChapterDetail(activityItemBean.chapterList, activityItemBean.bookDetailInfoResBean, true, false));
            if (!ListUtils.isEmpty(activityItemBean.chapterList)) {
                for (int j = 0; j < activityItemBean.chapterList.size(); j++) {
                    BookInfoResBeanInfo.ChapterInfo chapterInfo = activityItemBean.chapterList.get(j);
                    if (chapterInfo != null) {
                        CatelogInfo catelogInfo = ChapterDownloader.toCatelogInfo(chapterInfo, activityItemBean.bookDetailInfoResBean.bookId);
                        CatelogInfo catalog = BookDbHelper.getCatelogInfo(shelfView.getContext(), catelogInfo.bookid, catelogInfo.catelogid);
                        if (catalog == null) {
                            catelogInfos.add(catelogInfo);
                        }
                    }
                }
            }

        }
        BookDbHelper.saveBookDetails(shelfView.getContext(), bookDetailInfos);
        BookDbHelper.saveCatelogs(shelfView.getContext(), catelogInfos);

    }

    @Override
    public void setBookListData(List<BookInfo> list, boolean isLast, boolean isNeedFetch, boolean isShrink, int activeId) {
        if (NetworkUtils.isNetworkConnected(shelfView.getContext())) {
            String prefix = "";
            String bookIds;
            if (isNeedFetch) {
                bookIds = buildShelfBookIds(list);
                if (!TextUtils.isEmpty(bookIds)) {
                    prefix = "f0,";
                }
            } else {
                bookIds = "";
            }
            String fields;
            // && binds tighter than ||, so the f2 disabled flag drops f2 whatever the user id or
            // channel.
            if (!TextUtils.isEmpty(AppPreferences.initWithContext(shelfView.getContext()).getUserId()) && !DeviceUtils.isChannelRestricted(shelfView.getContext())
                    || AppPreferences.initWithContext(shelfView.getContext()).isFieldF2Disabled()) {
                fields = prefix + "f1,f3,f4,f5,f6,f7,f8";
            } else {
                fields = prefix + "f1,f2,f3,f4,f5,f6,f7,f8";
            }
            if (isShrink) {
                long currentTimeMillis = System.currentTimeMillis();
                // 一分钟内不重复请求
                if (currentTimeMillis - AppGlobals.lastShelfSyncTime > 60000L) {
                    AppGlobals.lastShelfSyncTime = currentTimeMillis;
                    bookSyncTask = new ShelfUpdatePresenter(isLast, shelfView, activity);
                    bookSyncTask.requestShelfData(bookIds, fields, activeId, isShrink);
                } else if (isLast) {
                    shelfView.showRefreshDone();
                }
            } else {
                // Requests that are not shrink requests are never throttled, but they still move
                // the shared timestamp, so they delay the next shrink request.
                AppGlobals.lastShelfSyncTime = System.currentTimeMillis();
                bookSyncTask = new ShelfUpdatePresenter(isLast, shelfView, activity);
                bookSyncTask.requestShelfData(bookIds, fields, activeId, isShrink);
            }
        } else if (isLast) {
            shelfView.showRefreshDone();
        }
    }

    /**
     * Removes each book's folder under the "melroro/books/" directory of the storage root. Null
     * entries are skipped.
     */
    public final void deleteLocalBookFiles(final List<BookInfo> books) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (books != null && books.size() > 0) {
                    for (BookInfo info : books) {
                        if (info != null) {
                            FileUtils2.deleteDirectory(new File(FileUtils2.getSdcardRoot() + "melroro/books/" + info.bookid).getAbsolutePath());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sort type "0" reads by time and "1" by name; any other value passes null to sortBooks.
     */
    public final List<BookInfo> getBooksByType(String sortType) {
        return sortBooks(TextUtils.equals(sortType, "0") ? BookDbHelper.getBooksSortedByTime(shelfView.getContext())
                : TextUtils.equals(sortType, "1") ? BookDbHelper.getBooksSortedByName(shelfView.getContext()) : null);
    }

    /**
     * 删除本地已不存在文件的本地书
     *
     * @param books 书籍列表
     * @return 是否删除了书籍
     */
    public final boolean removeMissingBooks(List<BookInfo> books) {
        // Only imported books are checked, and only the file of their current chapter. A book with
        // no catalog row or an empty path is kept.
        boolean hasDeleted = false;
        if (books != null && books.size() > 0) {
            for (BookInfo info : books) {
                if (info.isLocalBook()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(shelfView.getContext(), info.bookid, info.currentCatelogId);
                    if (catelogInfo != null && !TextUtils.isEmpty(catelogInfo.path) && !new File(catelogInfo.path).exists()) {
                        BookDbHelper.deleteBook(shelfView.getContext(), info);
                        BookDbHelper.deleteCatelogs(shelfView.getContext(), info.bookid);
                        hasDeleted = true;
                    }
                }
            }
        }
        return hasDeleted;
    }

    /**
     * 删除书籍的本地数据
     *
     * @param list 删除的书籍
     */
    public final void prepareDelete(final List<BookInfo> list) {
        // The list is walked before its null check, so callers must pass a non-null list. Comics
        // also lose their comic catalogs and read records. The marketing report that follows makes
        // a network call on this same background thread.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                List<BookInfo> comicBooks = new ArrayList<>();
                for (BookInfo info : list) {
                    if (info != null && info.isComic()) {
                        comicBooks.add(info);
                    }
                }
                if (list != null && list.size() > 0) {
                    BookDbHelper.deleteBookRecords(activity, list);
                    BookDbHelper.deleteBooks(activity, list);
                }
                if (comicBooks.size() > 0) {
                    BookDbHelper.deleteComicCatalogs(activity, comicBooks);
                    BookDbHelper.deleteComicReadRecords(activity, comicBooks);
                }
                reportMarketingDeletesRemote(list);
            }
        });
    }

    /**
     * Builds one JSON object per book with a positive marketingType, each stamped with the stored
     * shelf set id, and uploads them in a single call. Nothing is sent when no book qualifies, and
     * an upload failure is only logged.
     */
    public final void reportMarketingDeletesRemote(List<BookInfo> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        boolean isAdd = false;
        JSONArray jsonObjects = new JSONArray();

        for (BookInfo bookInfo : list) {
            if (bookInfo.marketingType > 0) {
                BookShelfActivityBean.ActivityDeletebean activityDeletebean = new BookShelfActivityBean.ActivityDeletebean();
                activityDeletebean.setId = AppPreferences.initWithContext(shelfView.getContext()).getStringNoDefault("shelf_book_setid");
                activityDeletebean.actModifyTime = bookInfo.actModifyTime;
                activityDeletebean.marketingIndex = bookInfo.marketingIndex;
                activityDeletebean.marketTypeId = bookInfo.marketTypeId;
                JSONObject jsonObject = activityDeletebean.getJsonObj();
                jsonObjects.put(jsonObject);
                isAdd = true;
            }
        }

        if (isAdd) {
            try {
                BookApiClient.getInstance(shelfView.getContext()).uploadObject(jsonObjects);
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        }
    }

    @Override
    public void showContent() {
        shelfView.showContent();
    }

    @Override
    public void showNoNet() {
        shelfModel.showNoNetGuide(110016, "MainShelfFragment");
    }

    /**
     * Reports a clipboard open failure as the event "clip_open_book" with status "2" and source
     * "clip", along with the raw clip and the reason.
     */
    public final void reportClipOpenFail(String content, String errorDes) {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_success", "2");
        map.put("content", content);
        map.put("from", "clip");
        map.put("errorDes", errorDes);
        StatisticsManager.getInstance().trackMapEvent("clip_open_book", map, "");
    }

    @Override
    public void openBookStore() {
        // Starts Main2Activity again with selectTab 1, leaving tab handling to that activity.
        Intent intent = new Intent(shelfView.getContext(), Main2Activity.class);
        intent.putExtra("selectTab", 1);
        shelfView.getContext().startActivity(intent);
    }

    public final void handleClipDataJson(ClipboardManager cm, String clip) {
        try {
            // The handled-key is derived from the encoded clip, so the same clip copied again is
            // skipped.
            if (AppPreferences.initWithContext(shelfView.getContext()).getBooleanDefaultFalse(ClipKeyHelper.buildKey(clip))) {
                return;
            }
            String json = AppGlobals.lastClipJson = decodeClipText(clip);
            JSONObject object = new JSONObject(json);
            String dt = object.optString("dt");
            // Only payloads whose "dt" field equals "ob" open a book; other payloads still reach
            // the finally block and are consumed.
            if (!TextUtils.isEmpty(dt) && TextUtils.equals(dt, "ob")) {
                String bookId = object.optString("bid");
                String chapterId = object.optString("cid");
                try {
                    // The "time" field is in epoch milliseconds. A clip older than 1200000 ms,
                    // which is 20 minutes, is reported as "overTime" and not opened. A missing or
                    // non-numeric time only logs and falls through, so the book still opens.
                    long time = Long.parseLong(object.optString("time"));
                    // 超过20分钟的剪切板内容不再打开
                    if (System.currentTimeMillis() - time > 1200000L) {
                        reportClipOpenFail(clip, "overTime");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(bookId)) {
                    // Opens the reader with the book and chapter ids; an empty chapter id is
                    // passed through as is, and an empty book id opens nothing.
                    ReaderLauncher.launch((Activity) shelfView.getContext(), 1, -1, bookId, chapterId, -1L, true, 6);
                }
            }
        } catch (Throwable e) {
            reportClipOpenFail(clip, e.getLocalizedMessage());
            ALog.printStackTrace(e);
        } finally {
            cm.setText("");
            AppPreferences.initWithContext(shelfView.getContext()).putBooleanValue(ClipKeyHelper.buildKey(clip), true);
        }
    }

    @Override
    public void destroy() {
        // Fields are copied to locals before the null checks; destroy cancels the running sync and
        // every tracked subscription.
        ShelfUpdatePresenter task = bookSyncTask;
        if (task != null) {
            task.disposeRequests();
        }
        RequestManager manager = disposables;
        if (manager != null) {
            manager.clear();
        }
    }

    @Override
    public String getGuideBookId() {
        // Returns an empty string when the navigator is null, so callers can compare the result
        // without a null check.
        ShelfNavigator navigator = shelfModel;
        if (navigator != null) {
            return navigator.getGuideBookId();
        }
        return "";
    }

    @Override
    public void onPause() {
    }

    @Override
    public void openPlayLetFromShelf(final BookInfo bookInfo) {
        Activity context = this.activity;
        if (context instanceof IssActivity) {
            final IssActivity issActivity = (IssActivity) context;
            Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                    issActivity.showDialog();
                    try {
                        AppServices loader = AppServices.getInstance();
                        // preloadChapter runs on the io scheduler. An exception becomes onError,
                        // which closes the dialog and shows the load-failure message.
                        emitter.onNext(loader.preloadChapter(activity, bookInfo.bookid, bookInfo.currentCatelogId, false));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
                @Override
                public void onComplete() {
                    issActivity.dissMissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    issActivity.dissMissDialog();
                    shelfView.showMessage(R.string.preload_load_fail);
                }

                @Override
                public void onNext(ComicLoadResult result) {
                    handleResult(result);
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                public void handleResult(ComicLoadResult result) {
                    issActivity.dissMissDialog();
                    if (result != null && result.isSuccess()) {
                        // result.bookCatalog is expected to be non-null whenever the result is a
                        // success.
                        CatelogInfo info = BookDbHelper.getCatelogInfo(activity, bookInfo.bookid, result.bookCatalog.catelogid);
                        if (info != null && info.isCanPlayLet()) {
                            AppGlobals.setPlaySource("\u4e66\u67b6\u70b9\u51fb\u8fdb\u5165\u64ad\u653e");
                            WebPlayLetActivity.show(activity, bookInfo.bookid, info.catelogid);
                        } else {
                            shelfView.showMessage(R.string.preload_load_fail);
                        }
                    } else if (result != null) {
                        ToastUtil.showToastMessage(result.getErrorMessage(activity));
                    } else {
                        ToastUtil.showToastRes(R.string.preload_load_fail);
                    }
                }
            });
        }
    }

    /**
     * Always stamps the book's time with the current millis first. Large-screen landscape devices
     * and devices with under 512 MB available skip the animated open and enter the reader
     * directly. Comics use the comic catalog; novels use the text catalog and its currentPos.
     */
    public final void openReader(final Main2Activity context, final BookInfo bookInfo, final CatelogInfo catelogInfo, final ComicCatalogInfo comicCatalog, final ImageView imageViewCovers) {
        final BookInfo updateInfo = new BookInfo();
        updateInfo.time = "" + System.currentTimeMillis();
        updateInfo.bookid = bookInfo.bookid;
        BookDbHelper.updateBook(context, updateInfo);
        if (DeviceUtils.isLargeScreen(context) && DisplayUtils.isLandscape(context)) {
            if (bookInfo.isComic()) {
                ReaderUtils.intoReader(context, comicCatalog, true);
            } else {
                ReaderUtils.intoReader(context, catelogInfo, catelogInfo.currentPos);
            }
            return;
        }
        // 内存较小时不做打开动画
        if (MemoryUtils.getAvailableMemoryMb() < 512L) {
            if (bookInfo.isComic()) {
                ReaderUtils.intoReader(context, comicCatalog, true);
            } else {
                ReaderUtils.intoReader(context, catelogInfo, catelogInfo.currentPos);
            }
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 防止500毫秒内重复点击
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[1] >= clickTimes[0] + 500L) {
                        Bundle bundle = new Bundle();
                        if (bookInfo.isComic()) {
                            bundle.putSerializable("catelog_info", comicCatalog);
                            bundle.putBoolean("is_comic_catelog", true);
                        } else {
                            bundle.putSerializable("catelog_info", catelogInfo);
                        }
                        // The navigator may show the open-book guide 110015 on the cover with the
                        // bundle, and then handles the open itself. Only when it returns false
                        // does the reader start here.
                        if (!shelfModel.showOpenBookGuide(imageViewCovers, 110015, "MainShelfFragment", bundle, updateInfo.bookid)) {
                            if (bookInfo.isComic()) {
                                ReaderUtils.intoReader(context, comicCatalog, true);
                            } else {
                                ReaderUtils.intoReader(context, catelogInfo, catelogInfo.currentPos);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Printable ASCII codes 33 to 126 are shifted down by 10, and results below 33 wrap into the
     * upper range. For example, 'k' (107) becomes 'a' (97), and '#' (35) becomes 25, then 151,
     * then 118 ('v'). Other characters pass through, and null input gives an empty string.
     */
    public final String decodeClipText(String text) {
        StringBuilder builder = new StringBuilder();
        int length = text != null ? text.length() : 0;
        for (int i = 0; i < length; i++) {
            int ch = text.charAt(i);
            if (ch >= 33 && ch <= 126) {
                ch -= 10;
                int shifted = (char) ch;
                if (shifted < 33) {
                    shifted += 126;
                    builder.append((char) (shifted - 33));
                } else {
                    builder.append((char) shifted);
                }
            } else {
                builder.append((char) ch);
            }
        }
        return builder.toString();
    }

    @Override
    public void setShelfActivity(final BookShelfActivityBean bean) {
        // Invalid or null beans are ignored. Otherwise the books are saved on a background thread,
        // and only then is message 410012 sent to the shelf fragment so it reloads after the save.
        if (bean != null && bean.isValid()) {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    saveActivityBooks(bean);
                    EventBusUtils.sendMessage(410012, "MainShelfFragment", null);
                }
            });
        }
    }

    @Override
    public void openPlayLetFromActivity(final String bookId) {
        Activity context = this.activity;
        if (context instanceof IssActivity) {
            final IssActivity issActivity = (IssActivity) context;
            Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                    issActivity.showDialog();
                    try {
                        // The current tracking JSON is passed as text, and an absent or empty
                        // value becomes an empty string.
                        JSONObject readerFrom = OfficialAccountTracker.currentInfo;
                        String empty = "";
                        String readerFromText;
                        if (readerFrom == null || TextUtils.isEmpty(readerFromText = readerFrom.toString())) {
                            readerFromText = "";
                        }
                        BookInfo info = BookDbHelper.getBook(activity, bookId);
                        // A book not yet on the shelf has no row, so an empty chapter id is sent
                        // and chapter choice is left to loadChapter.
                        String catelogId = info != null ? info.currentCatelogId : empty;
                        emitter.onNext(AppServices.getInstance().loadChapter(activity, bookId, catelogId, false, readerFromText));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
                @Override
                public void onComplete() {
                    issActivity.dissMissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    issActivity.dissMissDialog();
                    shelfView.showMessage(R.string.preload_load_fail);
                }

                @Override
                public void onNext(ComicLoadResult result) {
                    handleResult(result);
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                public void handleResult(ComicLoadResult result) {
                    issActivity.dissMissDialog();
                    if (result != null && result.isSuccess()) {
                        CatelogInfo info = BookDbHelper.getCatelogInfo(activity, bookId, result.bookCatalog.catelogid);
                        if (info != null && info.isCanPlayLet()) {
                            AppGlobals.setPlaySource("\u6d3b\u52a8\u8fdb\u5165");
                            WebPlayLetActivity.show(activity, bookId, info.catelogid);
                        } else {
                            shelfView.showMessage(R.string.preload_load_fail);
                        }
                    } else if (result != null) {
                        ToastUtil.showToastMessage(result.getErrorMessage(activity));
                    } else {
                        ToastUtil.showToastRes(R.string.preload_load_fail);
                    }
                }
            });
        }
    }

    /**
     * Fetches the first page of the comic's chapter list on the io scheduler and stores it. It
     * then picks the reader's current chapter, or the first chapter when that one is missing. A
     * null pick or an exception shows the loading-failure toast and closes the dialog.
     */
    public final void loadComicCatalog(final BookInfo bookInfo, final ImageView imageViewCovers) {
        final Main2Activity context = (Main2Activity) shelfView.getContext();
        if (context != null) {
            context.showDialog();
        }
        Observable.create(new ObservableOnSubscribe<ComicCatalogInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ComicCatalogInfo> emitter) {
                try {
                    ComicChapterBeanInfo info = BookApiClient.getInstance(context).fetchComicChapter(bookInfo.bookid, "1", "", "", "", "");
                    // A response that is not successful still emits a null catalog rather than an
                    // error, so it ends in the same failure toast.
                    boolean success = info.isSuccess();
                    ComicCatalogInfo catalog = null;
                    if (success) {
                        List<ComicChapterBean> chapterInfoList = info.chapterInfoList;
                        if (chapterInfoList != null && !chapterInfoList.isEmpty()) {
                            ChapterDownloadHelper.saveComicChapters(context, chapterInfoList, bookInfo.bookid, null);
                        }
                        catalog = BookDbHelper.getComicCatalog(context, bookInfo.bookid, bookInfo.currentCatelogId);
                        if (catalog == null) {
                            catalog = BookDbHelper.getFirstComicCatalog(context, bookInfo.bookid);
                        }
                    }
                    emitter.onNext(catalog);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicCatalogInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastMessage(context.getResources().getString(R.string.preload_loading_fail));
                context.dissMissDialog();
            }

            @Override
            public void onNext(ComicCatalogInfo info) {
                handleResult(info);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if (!disposable.isDisposed()) {
                    disposables.add("requestCommicCate", disposable);
                }
            }

            public void handleResult(ComicCatalogInfo info) {
                if (info != null) {
                    loadComicOpen(context, bookInfo, info, imageViewCovers);
                } else {
                    ToastUtil.showToastMessage(context.getResources().getString(R.string.preload_loading_fail));
                    context.dissMissDialog();
                }
            }
        });
    }

    @Override
    public void syncCloudShelf(String json) {
        // Malformed JSON is caught and logged before any task starts. Otherwise the sync runs on
        // AsyncExecutor, and only success updates the view; both outcomes report a user action
        // code.
        try {
            final LoginStatuCloudSysnBookBeanInfo beanInfo = new LoginStatuCloudSysnBookBeanInfo();
            beanInfo.parseJSON(new JSONObject(json));
            AsyncExecutor.execute(new CloudSyncTask((Activity) shelfView.getContext(), beanInfo, new CloudSyncTask.SyncListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFail(String message) {
                    EventReporter.reportUserAction(shelfView.getContext(), "f038");
                }

                @Override
                public void onSuccess() {
                    EventReporter.reportUserAction(shelfView.getContext(), "f039");
                    shelfView.showCloudSyncResult(beanInfo);
                }
            }));
        } catch (Exception e) {
            ALog.printExceptionStackTrace(e);
        }
    }

    @Override
    public void openFreeArea() {
        // Records the click and the page jump from the shelf to the free area before launching it
        // with the "bs_plus_" tag.
        StatisticsManager.getInstance().trackClick("sj", "mfzq", null, null, null);
        StatisticsManager.getInstance()
                .trackPageJump("sj", "2", "sj", "\u4e66\u67b6", "0", "fsj_mfzq", "\u514d\u8d39\u4e13\u533a", "0", "fsj_mfzq",
                        "\u514d\u8d39\u4e13\u533a", "0", "2", DeviceUtils.getChannelCode());
        FreeAreaActivity.launch((Activity) shelfView.getContext(), "bs_plus_");
        IssActivity.showActivity(shelfView.getContext());
    }

    /**
     * On a background thread, every book with isUpdate 3 is set back to 1, so no book stays marked
     * as updating from an earlier session. Any failure is reported, not thrown.
     */
    @Override
    public void resetUpdatingBooks() {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    List<BookInfo> books = BookDbHelper.getBooksSortedByTime(activity);
                    if (books != null && books.size() > 0) {
                        for (BookInfo info : books) {
                            if (info != null && info.isUpdate == 3) {
                                info.isUpdate = 1;
                                BookDbHelper.updateBook(activity, info);
                            }
                        }
                    }
                } catch (Throwable e) {
                    EventReporter.reportThrowable(new Throwable("dz:initBookUpdatingToNoUpdate", e));
                }
            }
        });
    }

    /**
     * The context argument is not read; the request state is taken from the shelf view's activity
     * class name. The requested catalog is attached to a non-null result so subscribers can read
     * the chapter from it. An exception from loadChapter is routed to onError by
     * Observable.create.
     */
    public Observable<ComicLoadResult> createLoadChapterObservable(Main2Activity context, final BookInfo bookInfo, final CatelogInfo catelogInfo) {
        return Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                BookRequestParams params = new BookRequestParams("3", bookInfo);
                params.state = ((Main2Activity) shelfView.getContext()).getActivity().getClass().getSimpleName();
                params.tag = "10";
                ComicLoadResult result = AppServices.getInstance().loadChapter(activity, bookInfo, catelogInfo, params);
                if (result != null) {
                    result.bookCatalog = catelogInfo;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * No network happens here. A ComicLoadResult with status 1 that holds the catalog is always
     * emitted.
     */
    public Observable<ComicLoadResult> createComicLoadObservable(Main2Activity context, BookInfo bookInfo, final ComicCatalogInfo comicCatalog) {
        return Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                ComicLoadResult result = new ComicLoadResult(1);
                result.currentChapter = comicCatalog;
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    @Override
    public void onShelfRefresh() {
        shelfView.refreshShelf();
    }

    /**
     * Returns the first clip item's text, or an empty string when there is no manager, clip or
     * item.
     */
    public final String readClipText(ClipboardManager cm) {
        if (cm != null && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemAt(0) != null) {
            return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
        }
        return "";
    }

    /**
     * 拼接书架书籍id及阅读进度
     *
     * @param list 书籍列表
     * @return 书籍id串
     */
    public final String buildShelfBookIds(List<BookInfo> list) {
        if (list == null) {
            list = shelfView.getSelectedBooks();
        }
        if (list == null) {
            list = BookDbHelper.getShelfBookList(shelfView.getContext());
        }
        if (list != null && list.size() > 0) {
            // Both last-read maps are loaded once, before the loop, rather than queried once per
            // book.
            Map catalogMap = BookDbHelper.getLastReadCatalogs(shelfView.getContext());
            Map comicCatalogMap = BookDbHelper.getLastReadComicCatalogs(shelfView.getContext());
            StringBuilder builder = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                BookInfo info = list.get(i);
                if (info != null && info.bookfrom == 1 && !info.isMarketBook()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(info.bookid);
                    if (2 == info.isdefautbook) {
                        builder.append("-def");
                    }
                    if (1 == info.hasRead) {
                        if (info.isComic()) {
                            ComicCatalogInfo comicCatalog = (ComicCatalogInfo) comicCatalogMap.get(info.bookid);
                            if (comicCatalog != null) {
                                builder.append(":");
                                builder.append(comicCatalog.catalogId);
                            }
                        } else {
                            CatelogInfo catalog = (CatelogInfo) catalogMap.get(info.bookid);
                            if (catalog != null) {
                                builder.append(":");
                                builder.append(catalog.catelogid);
                            }
                        }
                    }
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Fetches chapter info around the current chapter on the io scheduler and stores any chapters
     * returned. It then picks the current or first catalog, which goes on to loadChapterAndRead. A
     * status other than "0" emits null and ends in the failure toast.
     */
    public final void loadBookCatalog(final BookInfo bookInfo, final ImageView imageViewCovers) {
        final Main2Activity context = (Main2Activity) shelfView.getContext();
        if (context != null) {
            context.showDialog();
        }
        Observable.create(new ObservableOnSubscribe<CatelogInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CatelogInfo> emitter) {
                try {
                    BookApiClient apiClient = BookApiClient.getInstance(context);
                    BookInfoResBeanInfo.ChapterInfoResBeanInfo result = apiClient.fetchChapterInfo(bookInfo, bookInfo.marketId, "", "",
                            bookInfo.currentCatelogId, "");
                    boolean success = "0".equals(result.getPublicBean().getStatus());
                    CatelogInfo catalog = null;
                    if (success) {
                        List<BookInfoResBeanInfo.ChapterInfo> chapterInfoList = result.getChapterInfoList();
                        if (chapterInfoList != null && !chapterInfoList.isEmpty()) {
                            // The chapter list is copied into a raw list because the type
                            // saveChapters accepts differs from the typed list returned.
                            List list = new ArrayList<>();
                            list.addAll(chapterInfoList);
                            ChapterDownloader.saveChapters(context, list, bookInfo.bookid, null);
                        }
                        catalog = BookDbHelper.getCatelogInfo(context, bookInfo.bookid, bookInfo.currentCatelogId);
                        if (catalog == null) {
                            catalog = BookDbHelper.getFirstCatelog(context, bookInfo.bookid);
                        }
                    }
                    emitter.onNext(catalog);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CatelogInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastMessage(context.getResources().getString(R.string.preload_loading_fail));
                context.dissMissDialog();
            }

            @Override
            public void onNext(CatelogInfo info) {
                handleResult(info);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if (!disposable.isDisposed()) {
                    disposables.add("requestBooKCate", disposable);
                }
            }

            public void handleResult(CatelogInfo info) {
                if (info != null) {
                    loadChapterAndRead(context, bookInfo, info, imageViewCovers);
                } else {
                    ToastUtil.showToastMessage(context.getResources().getString(R.string.preload_loading_fail));
                    context.dissMissDialog();
                }
            }
        });
    }

    /**
     * 清理不在书架上的书籍数据
     */
    public final void updateComicBookState() {
        ArrayList<BookInfo> books = BookDbHelper.getOffShelfBooks(activity);
        if (books != null && books.size() > 0) {
            List<BookInfo> comicBooks = new ArrayList<>();
            for (BookInfo info : books) {
                ALog.i("\u56fe\u4e66:" + info.bookname + "\u4f5c\u8005:" + info.author + " \u4e66\u7c4did:"
                        + info.bookid + "\u4e0d\u5728\u4e66\u67b6   ");
                if (info.isComic()) {
                    comicBooks.add(info);
                }
            }
            if (AppPreferences.initWithContext(activity).isBindAccountLogin()) {
                BookDbHelper.deleteBookRecords(activity, books);
            }
            BookDbHelper.deleteBooks(activity, books);
            if (comicBooks.size() > 0) {
                BookDbHelper.deleteComicCatalogs(activity, comicBooks);
                BookDbHelper.deleteComicReadRecords(activity, comicBooks);
            }
        }
    }

    /**
     * No download happens here. The catalog is wrapped as a successful result and the reader opens
     * with it, after the dialog shown by the caller is dismissed.
     */
    public final void loadComicOpen(final Main2Activity context, final BookInfo bookInfo, ComicCatalogInfo comicCatalog, final ImageView imageViewCovers) {
        createComicLoadObservable(context, bookInfo, comicCatalog).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ComicLoadResult>() {
                    @Override
                    public void onComplete() {
                        ALog.d("load onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ALog.e("load ex:" + e.getMessage());
                        context.dissMissDialog();
                    }

                    @Override
                    public void onNext(ComicLoadResult result) {
                        handleResult(result);
                    }

                    public void handleResult(ComicLoadResult result) {
                        context.dissMissDialog();
                        if (result == null) {
                            ALog.d("LoadResult null");
                            context.showMessage(R.string.net_work_notcool);
                            return;
                        }
                        if (result.isSuccess()) {
                            openReader(context, bookInfo, null, result.currentChapter, imageViewCovers);
                        } else {
                            ALog.d("LoadResult:" + result.resultCode);
                            ReaderUtils.dialogOrToast(context, result.getErrorMessage(shelfView.getContext()));
                        }
                    }
                });
    }

    @Override
    public void openManageMode() {
        shelfView.showEditMode();
    }

    @Override
    public void onRecommendClick(RelativeLayout layout) {
        // Records the click with the current recommended book id, then adds the given layout as
        // the list header.
        StatisticsManager.getInstance().trackClick("sj", "sjtj", AppGlobals.recommendBooks.rcbBookId, null, "");
        shelfView.addHeaderView(layout);
    }

    @Override
    public void onBookLongClick(String bookId) {
        // A long press opens the detail screen with the book id as its only extra.
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
    }

    @Override
    public void onShelfOpened() {
        AppPreferences preferences = AppPreferences.initWithContext(shelfView.getContext());
        // Reports the reading preference once. The reported flag is set only when tags are
        // non-empty and gender is at least 0, and it is set before the event, so incomplete
        // preferences are retried on a later open.
        if (!preferences.isPreferenceReported()) {
            String tags = preferences.getPreferenceTags();
            int gender = preferences.getPreferenceGender();
            if (!TextUtils.isEmpty(tags) && gender >= 0) {
                preferences.setPreferenceReported(true);
                HashMap<String, String> map = new HashMap<>();
                map.put("yhph", "" + gender);
                StatisticsManager.getInstance().trackMapEvent("phszhc", map, null);
            }
        }
        EventReporter.reportTimedEvent(activity, "dz_b_shelf_opened", null, 1L);
    }

    /**
     * 营销书排在最近阅读的三本书之后
     *
     * @param books 书籍列表
     * @return 排序后的列表
     */
    public final ArrayList<BookInfo> sortBooks(ArrayList<BookInfo> books) {
        if (!ListUtils.isEmpty(books)) {
            ArrayList<BookInfo> result = new ArrayList<>();
            ArrayList<BookInfo> normalBooks = new ArrayList<>();
            ArrayList<BookInfo> marketingBooks = new ArrayList<>();
            ArrayList<BookInfo> recentReadBooks = new ArrayList<>();
            for (BookInfo info : books) {
                if (info.marketingType <= 0) {
                    normalBooks.add(info);
                    continue;
                }
                marketingBooks.add(info);
            }
            Collections.sort(marketingBooks, new Comparator<BookInfo>() {
                @Override
                public int compare(BookInfo info, BookInfo info1) {
                    return info.marketingIndex - info1.marketingIndex;
                }
            });
            ArrayList<BookInfo> otherBooks = new ArrayList<>(normalBooks);
            // Read books are taken from the front, so if the fifth and seventh of eight normal
            // books are read, only those two move up and the rest keep their order.
            for (BookInfo info : normalBooks) {
                if (info.hasRead != 1) {
                    continue;
                }
                recentReadBooks.add(info);
                otherBooks.remove(info);
                if (recentReadBooks.size() == 3) {
                    break;
                }
            }
            result.addAll(recentReadBooks);
            result.addAll(marketingBooks);
            result.addAll(otherBooks);
            // Each market book's sjIndex is its 1-based shelf position, plus one more when a
            // recommended book is flagged. For example, index 2 becomes 3, or 4 with the flag.
            // Every such book is then reported.
            boolean hasRcbBook = AppPreferences.initWithContext(shelfView.getContext()).getBoolean("dz_has_rcb_book", false);
            for (int i = 0; i < result.size(); i++) {
                BookInfo info = result.get(i);
                if (info.isMarketBook()) {
                    if (hasRcbBook) {
                        info.sjIndex = i + 2;
                    } else {
                        info.sjIndex = i + 1;
                    }
                    reportMarketingBook(info, i);
                }
            }
            return result;
        }
        return books;
    }

    public final void reportMarketingBook(final BookInfo bookInfo, final int position) {
        if (bookInfo != null && bookInfo.isMarketBook()) {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        int marketingType = bookInfo.marketingType;
                        String type;
                        // Marketing type 1 maps to "5", 2 to "1", 3 to "34" and 4 to "35"; any
                        // other type sends an empty string.
                        if (marketingType != 1) {
                            if (marketingType != 2) {
                                if (marketingType != 3) {
                                    if (marketingType != 4) {
                                        type = "";
                                    } else {
                                        type = "35";
                                    }
                                } else {
                                    type = "34";
                                }
                            } else {
                                type = "1";
                            }
                        } else {
                            type = "5";
                        }
                        // A fresh BookInfo carrying only the id is written back, so the database
                        // update sets just the fields filled in here.
                        BookInfo updateInfo = new BookInfo();
                        updateInfo.bookid = bookInfo.bookid;
                        if (TextUtils.isEmpty(updateInfo.readerFrom)) {
                            updateInfo.readerFrom = OfficialAccountTracker.buildEventJson("sj", "sj", "\u4e66\u67b6", "0", "sjmarketing",
                                    "\u4e66\u67b6\u4e66\u7c4d\u8425\u9500", "0", bookInfo.bookid, bookInfo.bookname, "" + position,
                                    type).toString();
                            StatisticsManager statisticsManager = StatisticsManager.getInstance();
                            statisticsManager.trackPageJump("sj", "1", "sj", "\u4e66\u67b6", "0", "sjmarketing",
                                    "\u4e66\u67b6\u4e66\u7c4d\u8425\u9500", "0", bookInfo.bookid, bookInfo.bookname, "" + position,
                                    type, DeviceUtils.getChannelCode());
                        }
                        BookDbHelper.updateBook(shelfView.getContext(), updateInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Accepts only clips that start with U and are at most 20 characters long; clips starting with
     * V are left for other paths.
     */
    public final void handleClipText(final ClipboardManager cm, final String clip) {
        if (clip.startsWith("V")) {
            return;
        }
        if (!clip.startsWith("U")) {
            return;
        }
        if (clip.length() > 20) {
            return;
        }
        // A code already handled is cleared from the clipboard and not offered again.
        if (AppPreferences.initWithContext(activity).getBooleanDefaultFalse(clip)) {
            try {
                cm.setText("");
            } catch (Throwable e) {
            }
            return;
        }
        // Without a bound account login a dialog of type 11 is shown. Cancelling clears the
        // clipboard and marks the code as handled. Confirming does nothing here, so the code stays
        // on the clipboard and is seen again on the next refresh.
        if (!AppPreferences.initWithContext(shelfView.getContext()).isBindAccountLogin()) {
            DialogCommonWithButton dialog = new DialogCommonWithButton((Activity) shelfView.getContext(), 11);
            dialog.show();
            dialog.setCheckListener(new CustomDialogNew.CheckListener() {
                @Override
                public void clickCancel() {
                    ToastUtil.showToast("\u60a8\u5df2\u7ecf\u53d6\u6d88\u5151\u6362");
                    try {
                        cm.setText("");
                    } catch (Throwable e) {
                    }
                    AppPreferences.initWithContext(activity).putBooleanValue(clip, true);
                }

                @Override
                public void clickConfirm() {
                }
            });
            return;
        }
        // With a bound account the shared clipboard reader redeems the code, with toasts enabled.
        readClipboardLink((Activity) shelfView.getContext(), true);
    }
}
