/*
 * Runs the bookshelf recommendation strip and the actions taken on a recommended book.
 * loadShelfRcb reads up to 50 shelf books in the user's chosen sort order, keeps the ids of books
 * with bookfrom 1 and asks the API for recommendations. addToShelf downloads a book's details and
 * chapters and stores it as a shelf entry. openBookDetail and openReader navigate, and openReader
 * fetches the current chapter only when no usable local chapter exists. Async work runs on io and
 * reports on the main thread, and each subscription is registered in the shared RequestManager
 * under a fixed key so that release can cancel them all.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.image.AppGlobals;
import app.payment.ChapterDownloader;
import app.presenter.view.RcbBooksView;
import app.rx.RequestManager;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.NetworkUtils;
import app.util2.ThreadUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShelfPresenter2 {


    public RcbBooksView view;
    /**
     * Holds one disposable per request key; release() cancels everything registered here.
     */
    public RequestManager disposables = new RequestManager();

    public ShelfPresenter2(RcbBooksView view) {
        this.view = view;
    }

    
    public void loadShelfRcb() {
        // Without the global recommendBooks object there is no rcbBookId to send, so nothing is
        // requested and the view is left as it is.
        if (AppGlobals.recommendBooks == null) return;
        
        Observable.create(new ObservableOnSubscribe<ShelfRcbBooksInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ShelfRcbBooksInfo> emitter) {
                ShelfRcbBooksInfo shelfRcbBooksInfo;
                try {
                    AppPreferences preferences = AppPreferences.initWithContext(view.getActivity());
                    String sortType = preferences.getBooksSort();
                    List<BookInfo> books;
                    // A books-sort preference of "0" queries by read order and "1" queries by
                    // name; these are the only two values given a query.
                    if (TextUtils.equals(sortType, "0")) {
                        books = BookDbHelper.queryBooksSortedByRead(view.getActivity());
                    } else if (TextUtils.equals(sortType, "1")) {
                        books = BookDbHelper.queryBooksSortedByName(view.getActivity());
                    } else {
                        books = null;
                    }
                    // ids of at most 50 shelf books taken from the store
                    List<String> bookIds = new ArrayList<>();
                    // Only the first 50 positions are examined. For example, with 80 books of
                    // which 60 have bookfrom 1, only those among the first 50 positions are sent,
                    // so bookIds holds at most 50 entries.
                    for (int i = 0; i < 50 && i < books.size(); i++) {
                        BookInfo book = books.get(i);
                        if (book != null && book.bookfrom == 1) {
                            bookIds.add(book.bookid);
                        }
                    }
                    // getKeyPersonRead is turned into a String by concatenation and passed with
                    // the configured rcbBookId to fetchShelfRecommendBooks.
                    String bookId = "" + preferences.getKeyPersonRead();
                    shelfRcbBooksInfo = BookApiClient.getInstance(view.getActivity()).fetchShelfRecommendBooks(bookIds, AppGlobals.recommendBooks.rcbBookId, bookId, 0);
                    emitter.onNext(shelfRcbBooksInfo);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShelfRcbBooksInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Keying the disposable as "requestShelfRcb" lets release() cancel a load still in
                // flight. The loading indicator appears when the subscription starts, on the
                // thread that called loadShelfRcb, before any io work.
                if (!d.isDisposed())
                    disposables.addDisposable("requestShelfRcb", d);

                view.showRcbLoadding();
            }

            @Override
            public void onNext(ShelfRcbBooksInfo shelfRcbBooksInfo) {
                handleShelfRcb(shelfRcbBooksInfo);
            }

            public void handleShelfRcb(ShelfRcbBooksInfo shelfRcbBooksInfo) {
                // Data is shown only when the response reports success and contains books;
                // otherwise the empty view is shown.
                if (shelfRcbBooksInfo != null && shelfRcbBooksInfo.isSuccess() && shelfRcbBooksInfo.isContailBooks()) {
                    view.hideRcbLoadding();
                    view.setRcbBooksData(shelfRcbBooksInfo);
                } else {
                    view.showEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideRcbLoadding();
                // On failure, an online device gets a load-failed toast, while an offline device
                // gets the empty view instead.
                if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                    view.showToastMsg(view.getActivity().getString(R.string.load_data_failed));
                } else {
                    view.showEmptyView();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    
    public void addToShelf(final BookDetailInfoResBean detail, int position) {
        if (detail == null) return;
        // The list position goes into the statistics event as a string extra, together with the
        // book id, before any network work starts.
        HashMap<String, String> extPra = new HashMap<>();
        extPra.put("position", "" + position);
        StatisticsManager.getInstance().onEvent("sjsjtj", "tjsj", detail.bookId, extPra, "");
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // The details are fetched through the list API with a single id; a missing
                    // response, a missing publicBean or any status other than "0" ends the stream
                    // with an error.
                    if (detail != null && !TextUtils.isEmpty(detail.bookId)) {
                        List<String> bookIds = new ArrayList<>();
                        bookIds.add(detail.bookId);
                        BookDetailListBeanInfo detailListInfo = BookApiClient.getInstance(view.getActivity()).fetchBookDetailList(bookIds);
                        if (detailListInfo == null || detailListInfo.publicBean == null || !"0".equals(detailListInfo.publicBean.getStatus())) {
                            emitter.onError(null);
                            return;
                        }
                        List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean = detailListInfo.listBookDetailBean;
                        if (listBookDetailBean != null && listBookDetailBean.size() > 0) {
                            for (BookInfoResBeanInfo.BookInfoResBean resBean : listBookDetailBean) {
                                if (resBean != null) {
                                    // The book and its chapters are saved first. Then a BookInfo
                                    // for the same id is written with hasRead and isAddBook set to
                                    // 2, and a message addressed to "MainShelfFragment" is sent
                                    // through EventBusUtils.
                                    ChapterDownloader.saveBookWithChapters(view.getActivity(), resBean.getBookChapterBeanList(), resBean.getBookDetailInfoResBean(), true, null);
                                    BookInfo bookInfo = new BookInfo();
                                    bookInfo.bookid = resBean.getBookDetailInfoResBean().bookId;
                                    bookInfo.hasRead = 2;
                                    bookInfo.isAddBook = 2;
                                    BookDbHelper.saveBook(view.getActivity(), bookInfo);
                                    EventBusUtils.sendMessage(110116, "MainShelfFragment", null);
                                    // One id is emitted for each non-null entry, so a response
                                    // with several entries calls handleAddResult several times.
                                    emitter.onNext(bookInfo.bookid);
                                }
                            }
                        } else {
                            emitter.onError(null);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from the save calls, ends in the add-to-shelf
                    // failure toast.
                    emitter.onError(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed())
                    disposables.addDisposable("addToShelf", d);
            }

            @Override
            public void onNext(String bookId) {
                handleAddResult(bookId);
            }

            public void handleAddResult(String bookId) {
                // Only a non-empty id updates the view's shelf state and reports action code 5.
                if (!TextUtils.isEmpty(bookId)) {
                    view.updateShelfViewStatus(bookId);
                    recordBookAction(bookId, 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showToastMsg(view.getActivity().getString(R.string.str_addshelf_fail));
            }

            @Override
            public void onComplete() {
            }

        });
    }

    
    public void openBookDetail(BookDetailInfoResBean item, int position) {
        if (item == null) return;
        HashMap<String, String> extPra = new HashMap<>();
        extPra.put("position", "" + position);
        StatisticsManager.getInstance().onEvent("sjsjtj", "tjxq", item.bookId, extPra, "");
        // The cast requires view.getActivity() to be an Activity; after launching, action code 2
        // is reported in the background.
        BookDetailActivity.launch((Activity) view.getActivity(), item.bookId);
        recordBookAction(item.bookId, 2);
    }

    
    public void openReader(final BookDetailInfoResBean detail, int position) {
        if (detail == null) return;
        HashMap<String, String> extPra = new HashMap<>();
        extPra.put("position", "" + position);
        StatisticsManager.getInstance().onEvent("sjsjtj", "tjydq", detail.bookId, extPra, "");
        // Fast path: if the book is already stored and its current chapter record is available,
        // the reader opens directly at the saved position, with no network call and no action
        // report.
        BookInfo bookInfo = BookDbHelper.getBookInfo(view.getActivity(), detail.bookId);
        if (bookInfo != null) {
            CatelogInfo catelogInfo = BookDbHelper.queryCatelog(view.getActivity(), bookInfo.bookid, bookInfo.currentCatelogId);
            if (catelogInfo != null && catelogInfo.isAvailable()) {
                ReaderUtils.intoReader(view.getActivity(), catelogInfo, catelogInfo.currentPos);
                return;
            }
        }
        // Otherwise the current chapter is loaded through AppServices on an io thread, and the
        // stored book and chapter are then read again from the database on the main thread.
        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                try {
                    emitter.onNext(AppServices.getInstance().loadCurrentChapter((Activity) view.getActivity(), detail.bookId, false));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed())
                    disposables.addDisposable("skipToReader", d);
            }

            @Override
            public void onNext(ComicLoadResult comicLoadResult) {
                handleChapterResult(comicLoadResult);
            }

            public void handleChapterResult(ComicLoadResult comicLoadResult) {
                // The reader opens, and action code 10 is reported, only when the result is
                // successful, carries a catalog, and both the stored BookInfo and its current
                // chapter record are found.
                if (comicLoadResult != null && comicLoadResult.isSuccess() && comicLoadResult.bookCatalog != null) {
                    BookInfo bookInfo = BookDbHelper.queryBookInfo(view.getActivity(), comicLoadResult.bookCatalog.bookid);
                    if (bookInfo != null) {
                        CatelogInfo catelogInfo = BookDbHelper.queryCatelog(view.getActivity(), bookInfo.bookid, bookInfo.currentCatelogId);
                        if (catelogInfo != null) {
                            ReaderUtils.intoReader(view.getActivity(), catelogInfo, catelogInfo.currentPos);
                            recordBookAction(bookInfo.bookid, 10);
                        }
                    } else {
                        view.showToastMsg(view.getActivity().getString(R.string.str_openreader_fail));
                    }
                } else {
                    view.showToastMsg(view.getActivity().getString(R.string.str_openreader_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showToastMsg(view.getActivity().getString(R.string.str_openreader_fail));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    
    /**
     * Sends the report on a background thread without waiting. Any exception is caught and
     * dropped, so callers are never told whether the report went through.
     */
    public final void recordBookAction(final String bookId, final int reportType) {

        ThreadUtils.runOnBackground(new Runnable() {

            @Override
            public void run() {
                try {
                    BookApiClient.getInstance(view.getActivity()).reportProgress(bookId, reportType);
                } catch (Exception e) {
                }
            }
        });
    }

    
    /**
     * The null check guards the field, which is public and not final and so can be reassigned.
     */
    public void release() {
        if (disposables != null) {
            disposables.cancelAll();
        }
    }

}
