package presenter;

import android.text.TextUtils;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.CloudShelfReadingRecordBean;
import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.book.api.BookApiClient;
import app.presenter.BasePresenter;
import app.presenter.view.ReadingRecordView;
import app.util.BookDbHelper;
import app.util.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Callable;

/**
 * The cloud shelf: the books the user read on any device, page by page from the server, each of
 * which can be added to this device's shelf, read on, or taken off the list.
 */
public class PersonCloudShelfPresenter extends BasePresenter {
    /**
     * The number of books asked for per page.
     */
    public static final int PAGE_SIZE = 20;

    public final ReadingRecordView view;
    /**
     * The last page loaded. It changes only on success, so a failed next load asks for the same
     * page again.
     */
    public int pageIndex = 1;

    public PersonCloudShelfPresenter(ReadingRecordView view) {
        super(view);
        this.view = view;
    }

    /** Loads the first page again (isLoadTop), or the next one. */
    public void getCloudShelfData(final boolean isLoadTop) {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            // Every ending path calls stopReference, so the view's refresh or load-more indicator
            // always stops.
            view.stopReference();
            // Only a first-page load swaps the list for the no-network view. A next-page load
            // keeps the list and shows a message.
            if (isLoadTop) {
                view.showNoNetView();
            } else {
                view.showMessage(R.string.net_work_notuse);
            }
            return;
        }
        // After page 3 the next load asks for 4. A top load asks for 1 whatever pageIndex is.
        final int page = isLoadTop ? 1 : pageIndex + 1;
        addAndDisposeOldByKey("cloudShelf", Observable.fromCallable(new Callable<CloudShelfReadingRecordBean>() {
            @Override
            public CloudShelfReadingRecordBean call() throws Exception {
                return BookApiClient.getInstance(view.getContext()).fetchCloudShelfRecord(String.valueOf(page), String.valueOf(PAGE_SIZE));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CloudShelfReadingRecordBean>() {
                    @Override
                    public void onNext(CloudShelfReadingRecordBean bean) {
                        view.stopReference();
                        if (!bean.isSuccess()) {
                            view.showMessage(R.string.request_data_failed);
                            return;
                        }
                        // Set before the empty check, so an empty first page still resets
                        // pageIndex to 1.
                        pageIndex = page;
                        // Only an empty first page shows the empty view. An empty later page is
                        // passed on, and hasMore decides.
                        if (isLoadTop && bean.books.isEmpty()) {
                            view.showEmptyView();
                            return;
                        }
                        view.setShelfData(bean.books, isLoadTop);
                        view.setLoadMore(bean.hasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ALog.printStackTrace(e);
                        view.stopReference();
                        // Errors split the same way as the no-network case above.
                        if (isLoadTop) {
                            view.showNoNetView();
                        } else {
                            view.showMessage(R.string.request_data_failed);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** Takes the book off the list shown. */
    public void deleteBook(CloudShelfReadingRecordBookInfoBean bean) {
        if (bean != null) {
            // Only the list shown changes. Nothing is sent to the server here.
            view.deleteAdapterData(bean);
        }
    }

    /** Puts the book on this device's shelf. */
    public void addToShelf(CloudShelfReadingRecordBookInfoBean bean) {
        // Without a book id nothing is added and no message shows.
        if (bean == null || TextUtils.isEmpty(bean.bookId)) {
            return;
        }
        BookInfo bookInfo = BookDbHelper.findBookById(view.getContext(), bean.bookId);
        // A book not on this device gets a record built from the cloud entry: format 3 for comics
        // and 2 otherwise, with time set to now in milliseconds.
        if (bookInfo == null) {
            bookInfo = new BookInfo();
            bookInfo.bookid = bean.bookId;
            bookInfo.bookname = bean.bookName;
            bookInfo.author = bean.author;
            bookInfo.coverurl = bean.coverWap;
            bookInfo.bookfrom = 1;
            bookInfo.format = bean.isComic() ? 3 : 2;
            bookInfo.time = String.valueOf(System.currentTimeMillis());
            bookInfo.isAddBook = 2;
            BookDbHelper.saveBook(view.getContext(), bookInfo);
        } else {
            // Both branches set isAddBook to 2. An existing record keeps its other fields.
            bookInfo.isAddBook = 2;
            BookDbHelper.updateBook(view.getContext(), bookInfo);
        }
        view.showMessage(R.string.add_bookshelf_success);
        view.referenceAdapter();
    }

    /** Opens the book where it was left. */
    public void continueReading(BookInfo bookInfo) {
        // Does nothing unless the view's context is an AbsLoadActivity.
        if (bookInfo != null && view.getContext() instanceof AbsLoadActivity) {
            ReaderUtils.continueReadBook((AbsLoadActivity) view.getContext(), bookInfo);
        }
    }
}
