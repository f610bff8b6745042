/*
 * Orders playable chapters, checks order status and preloads books for a ChapterOrderView.
 * createOrderObservable builds an order request that runs on an io thread. The observer from
 * createOrderObserver handles the reply on the main thread: it rereads the catalog from the
 * database before reporting success or failure. The constructor registers with EventBus so that
 * preload events reach onEventMainThread. release must be called to unregister and to dispose the
 * subscriptions kept in compositeDisposable.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import de.greenrobot.event.EventBus;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.payment.BookDownloadTask;
import app.payment.BookRequestParams;
import app.presenter.view.ChapterOrderView;
import app.toast.ToastUtil;
import app.util.BookDbHelper;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util2.ThreadUtils;

/**
 * 有声章节订购与预加载
 */
public class PlayLetOrderPresenter extends BaseChapterPresenter {

    /**
     * The same view passed to the base class, typed for the order callbacks used here.
     */
    private ChapterOrderView view;

    public PlayLetOrderPresenter(ChapterOrderView view) {
        super(view);
        this.view = view;
        // Pairs with the unregister in release; until release runs, the presenter stays registered
        // with the default bus.
        registerEventBus();

    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    public void preloadBook(String bookid, String chapterId) {
        BookInfo bookInfo = BookDbHelper.findBookById(view.getContext(), bookid);
        // Only books whose bookfrom is not 2 are downloaded, and only while a connection is
        // present.
        if (bookInfo != null && bookInfo.bookfrom != 2) {
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                ThreadUtils.runOnBackground(new BookDownloadTask(view.getContext(), bookid));
            }
        }
    }

    /**
     * 页面销毁时调用，注销事件并取消订阅
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        // Cancels the subscriptions kept under a key, such as the order and cloud sync requests.
        compositeDisposable.disposeAll();
    }

    @Override
    public DisposableObserver createOrderObserver(final int dialogType, final int index) {
        return new DisposableObserver<ComicLoadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog type comes from the caller; orderPlayLet passes 2.
                view.showDialogByType(dialogType);
            }

            @Override
            public void onNext(ComicLoadResult result) {
                handleResult(result);
            }

            private void handleResult(ComicLoadResult result) {
                // Dismissed first, so each outcome below closes the dialog.
                view.dissMissDialog();
                if (result == null) {
                    ALog.debug("LoadResult null");
                    view.showMessage(R.string.net_work_notcool);
                    return;
                }

                if (result.isSuccess()) {
                    // Success is confirmed against the stored catalog: only a row that now reports
                    // isCanPlayLet counts, otherwise the order is reported as failed.
                    CatelogInfo bookCatalog = BookDbHelper.findCatalog(view.getContext(), result.bookCatalog.bookid, result.bookCatalog.catelogid);
                    if (bookCatalog != null && bookCatalog.isCanPlayLet()) {
                        view.orderSuccess(bookCatalog, index);
                    } else {
                        view.orderFail(index);
                    }

                } else {
                    ALog.debug("LoadResult:" + result.resultCode);
                    view.orderFail(index);
                    // With a catalog attached, the error goes through ReaderUtils.dialogOrToast
                    // for its book; otherwise it is shown as a plain toast.
                    if (result.bookCatalog != null) {
                        ReaderUtils.dialogOrToast(view.getHostActivity(), result.getErrorMessage(view.getContext()), false, result.bookCatalog.bookid);
                    } else {
                        ToastUtil.show(result.getErrorMessage(view.getContext()));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dissMissDialog();
                view.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
                ALog.debug("load onComplete");
                // Also dismisses the dialog, since the stream ends with either onError or
                // onComplete.
                view.dissMissDialog();
            }

        };
    }

    /**
     * 查询订购状态，成功后预加载
     */
    public void preloadIfOrdered(final String bookid) {
        final IssActivity activity = view.getHostActivity();
        // Skipped when the host activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                    try {
                        JSONObject currentInfo = OfficialAccountTracker.currentInfo;
                        String jsonStr;
                        // A missing tracker object and an empty serialization both send an empty
                        // string.
                        if (currentInfo == null || TextUtils.isEmpty(jsonStr = currentInfo.toString())) {
                            jsonStr = "";
                        }
                        ComicLoadResult result = AppServices.getInstance().queryOrderStatus(activity, bookid, "", false, jsonStr);
                        emitter.onNext(result);
                    } catch (Exception e) {
                        // Failures go to onError, which ignores them, so no preload happens.
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ComicLoadResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ComicLoadResult comicLoadResult) {
                            handleResult(comicLoadResult);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        private void handleResult(ComicLoadResult result) {
                            if (result == null) {
                                return;
                            }
                            // Only a successful status query starts preloadBook.
                            if (result.isSuccess()) {
                                preloadBook(bookid, "");
                            }
                        }
                    });
        }
    }


    @Override
    public Observable createOrderObservable(final Activity activity, final BookInfo bookInfo, final String chapterId) {
        return Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                // Request type 1 for this book, with tag 11, flag false and state set to the
                // activity's class name.
                BookRequestParams params = new BookRequestParams("1", bookInfo);
                params.state = activity.getClass().getSimpleName();
                params.tag = "11";
                params.flag = false;
                ComicLoadResult result = AppServices.getInstance().orderChapter(activity, bookInfo, chapterId, params);
                if (result != null) {
                    // The observer needs the book and chapter ids to reread the catalog, so they
                    // are attached to any non-null result.
                    CatelogInfo bookCatalog = new CatelogInfo(bookInfo.bookid, chapterId);
                    result.bookCatalog = bookCatalog;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * 章节预加载成功事件
     *
     * @param catelogInfo 章节信息
     */
    public void onEventMainThread(CatelogInfo catelogInfo) {
        // EventBus delivers this on the main thread because of the onEventMainThread name; null
        // events are dropped.
        if (catelogInfo == null) {
            return;
        }
        view.preLoadSuccess(catelogInfo);
    }

    public void orderPlayLet(String bookId, String catalogid, final int index) {
        final BookInfo bookInfo = BookDbHelper.findBookById(view.getContext(), bookId);
        // Without a stored book no order is attempted and the view gets no callback.
        if (bookInfo == null) {
            ALog.debug("bookInfo == null");
            return;
        }
        // The cast holds because subscribeWith returns the DisposableObserver made by
        // createOrderObserver.
        Disposable disposable = (Disposable) createOrderObservable(view.getHostActivity(), bookInfo, catalogid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createOrderObserver(2, index));
        // Kept under a key so release can cancel an order still in flight.
        compositeDisposable.add("pullPlayLetOrder", disposable);
    }

    /**
     * 打开有声章节
     */
    public void openChapter(Activity activity, String bookId, String catelogId) {
        BookInfo bookInfo = BookDbHelper.findBookById(view.getContext(), bookId);
        CatelogInfo catelogInfo = BookDbHelper.findCatalog(view.getContext(), bookId, catelogId);

        if (bookInfo == null) {
            ALog.debug("bookInfo=null");
            return;
        }
        // A chapter that is not yet stored is opened from a fresh CatelogInfo that carries only
        // the two ids.
        if (catelogInfo == null) {
            catelogInfo = new CatelogInfo(bookId, catelogId);
        }
        AppServices.getInstance().openChapter(activity, bookInfo, catelogInfo);
    }

    public void syncBookToCloud(final String bookId, final String catalogId) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws HttpRequestException, JSONException {
                // Checked exceptions thrown here reach onError, which ignores them.
                BookApiClient.getInstance(view.getContext()).fetchPublicRes(bookId, catalogId, "");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered on subscribe so release can cancel the sync before it
                        // finishes.
                        PlayLetOrderPresenter.this.compositeDisposable.add("syncCloudShelf", d);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
}
