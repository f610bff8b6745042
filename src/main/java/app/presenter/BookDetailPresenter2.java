/*
 * Presents a book's chapter list and loads more chapter pages on demand for a ChapterAddView. The
 * constructor finds the book's stored record or builds a default one, then registers with the
 * default EventBus. Each instance therefore needs release() to unregister it and cancel pending
 * requests. loadMoreChapters fetches a page on the IO thread and hands it to the view's addItem on
 * the main thread. It keeps the subscription in the inherited request manager so release can
 * cancel it.
 */
package app.presenter;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import de.greenrobot.event.EventBus;
import com.melroro.R;
import com.iss.httpclient.core.HttpRequestException;

import app.book.api.BookApiClient;
import app.presenter.view.ChapterAddView;
import app.util.BookDbHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import org.json.JSONException;

public class BookDetailPresenter2 extends BaseChapterPresenter {

    /**
     * The host view; every UI call, including those from the stream callbacks in loadMoreChapters,
     * goes through it.
     */
    public ChapterAddView view;
    public BookDetailInfoResBean bookDetail;//书籍详情
    public String marketId;
    /**
     * Either the stored record or a fresh default; it is passed to every chapter fetch.
     */
    public BookInfo bookInfo;

    public BookDetailPresenter2(ChapterAddView view, BookDetailInfoResBean bookDetailInfoResBean) {
        super(view);
        this.view = view;
        this.bookDetail = bookDetailInfoResBean;
        marketId = bookDetailInfoResBean.getMarketId();
        // A null result means the book has no stored record. A default is then built from the
        // detail bean: its id, its pay tips as recharge parameters, and the default-book flag set
        // to 1.
        bookInfo = BookDbHelper.queryBookInfo(view.getHostActivity(), bookDetailInfoResBean.getBookId());
        if (bookInfo == null) {
            bookInfo = new BookInfo();
            bookInfo.bookid = bookDetailInfoResBean.getBookId();
            bookInfo.setRechargeParams(bookDetailInfoResBean.getPayTips());
            bookInfo.isdefautbook = 1;
        }
        registerEventBus();
    }

    /**
     * These static accessors let the anonymous observer classes reach the fields explicitly
     * through BookDetailPresenter2.this.
     */
    public static ChapterAddView getView(BookDetailPresenter2 presenter) {
        return presenter.view;
    }

    public static String getMarketId(BookDetailPresenter2 presenter) {
        return presenter.marketId;
    }

    public static BookInfo getBookInfo(BookDetailPresenter2 presenter) {
        return presenter.bookInfo;
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes the constructor's registration and cancels every disposable in requestManager,
     * including the one loadMoreChapters stores.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        requestManager.cancelAll();
    }

    public void showChapters(List<CatelogInfo> catelogInfos, BookInfoResBeanInfo.ChapterInfo chapterInfo) {
        showChapterList(catelogInfos, bookDetail, chapterInfo);
    }


    /**
     * @param queryId       chapterid
     * @param isPre         向上向下加载更多
     * @param batchDialogId 对话框
     * @param blockBean     扩展
     */
    public void loadMoreChapters(final String queryId, final boolean isPre, final int batchDialogId, final BookInfoResBeanInfo.BlockBean blockBean) {
        // The dialog chosen by batchDialogId is shown in onStart and dismissed on either
        // completion or error.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<BookInfoResBeanInfo.ChapterInfoResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookInfoResBeanInfo.ChapterInfoResBeanInfo> e) throws HttpRequestException, JSONException {
                // Loading upward sends type "50" with isRight "1", and loading downward sends type
                // "51" with an empty isRight. A non-null blockBean then clears type and sends its
                // endId, keeping the isRight that the direction chose.
                String endId = "";
                String type = "50";
                String isRight = "1";
                if (!isPre) {
                    type = "51";
                    isRight = "";
                }
                if (blockBean != null) {
                    type = "";
                    endId = blockBean.endId;
                }
                BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo = BookApiClient.getInstance(getView(BookDetailPresenter2.this).getHostActivity()).fetchChapterInfo(getBookInfo(BookDetailPresenter2.this), getMarketId(BookDetailPresenter2.this), queryId, type, endId, isRight);
                // An unavailable or missing response emits nothing and is ignored.
                // Only thrown exceptions reach onError and show the network message.
                if (chapterInfoResBeanInfo != null && chapterInfoResBeanInfo.isAvailable()) {
                    e.onNext(chapterInfoResBeanInfo);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new DisposableObserver<BookInfoResBeanInfo.ChapterInfoResBeanInfo>() {

                    @Override
                    public void onComplete() {
                        getView(BookDetailPresenter2.this).dissMissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView(BookDetailPresenter2.this).dissMissDialog();
                        getView(BookDetailPresenter2.this).showMessage(R.string.net_work_notcool);
                    }

                    @Override
                    public void onNext(BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo) {

                        handleChapterInfo(chapterInfoResBeanInfo);
                    }

                    // A null bean is skipped. Otherwise the view appends it and is given the
                    // direction and block so it can place the new items.
                    public void handleChapterInfo(BookInfoResBeanInfo.ChapterInfoResBeanInfo infoBean) {
                        if (infoBean != null) {
                            getView(BookDetailPresenter2.this).addItem(infoBean, isPre, blockBean);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView(BookDetailPresenter2.this).showDialogByType(batchDialogId);
                    }
                });
        // Stored under the fixed key "getMoreChapters" so release() can cancel it.
        requestManager.add("getMoreChapters", disposable);
    }
}
