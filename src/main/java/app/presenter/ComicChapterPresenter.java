package app.presenter;

import android.app.Activity;

import app.book.api.BookApiClient;
import app.payment.ChapterDownloadHelper;
import app.payment.ChapterDownloader;
import app.presenter.view.ComicChapterAddView;
import app.rx.RequestManager;
import app.util.BookDbHelper;

import com.melroro.R;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.bean.comic.ComicChapterBean;
import com.tormedex.database.bean.ComicCatalogInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The chapter list of a comic's detail: the chapters come from the server (276) a page at a
 * time, the first page with the list's blocks; a chapter picked is opened in the comic reader.
 */
public class ComicChapterPresenter {
    public final ComicChapterAddView view;
    public final BookDetailInfoResBean bookDetail;
    public final RequestManager requestManager = new RequestManager();

    public ComicChapterPresenter(ComicChapterAddView view, BookDetailInfoResBean bookDetail) {
        this.view = view;
        this.bookDetail = bookDetail;
    }

    /**
     * Loads count chapters after startId (from the first when startId is empty); reset starts the
     * list anew and asks for its blocks. A block picked is loaded up to its end.
     */
    public void requestChapters(final String startId, final boolean reset, final int count, final BookInfoResBeanInfo.BlockBean block) {
        Disposable task = Observable.<ComicChapterBeanInfo>create(emitter -> {
            // Without a block, the end id is sent empty. reset goes as "1", otherwise "0", and
            // count goes as text, such as "20".
            emitter.onNext(BookApiClient.getInstance(view.getContext()).fetchComicChapter(bookDetail.bookId, "0", startId,
                    String.valueOf(count), block != null ? block.endId : "", reset ? "1" : "0"));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ComicChapterBeanInfo>() {
            @Override
            public void onNext(ComicChapterBeanInfo info) {
                // A null or failed answer shows the network message and leaves the list as it was.
                if (info != null && info.isSuccess()) {
                    view.addItem(info, reset, block);
                } else {
                    view.showMessage(R.string.net_work_notcool);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
            }
        });
        requestManager.add("requestChapters", task);
    }

    /** Keeps the book and the chapters listed in the store, and opens the reader at chapter. */
    public void openChapter(final List<ComicChapterBean> chapters, final ComicChapterBean chapter) {
        final Activity activity = view.getHostActivity();
        Disposable task = Observable.<ComicCatalogInfo>create(emitter -> {
            // With a null list, only the book's row is saved; the chapters go in next as comic
            // catalogs.
            ChapterDownloader.saveBookWithChapters(activity, null, bookDetail, true, null);
            ChapterDownloadHelper.saveComicChapters(activity, chapters, bookDetail.bookId, null);
            // Read back from the store. If chapter was neither in chapters nor stored before,
            // nothing is emitted and the reader does not open.
            ComicCatalogInfo catalog = BookDbHelper.getComicCatalog(activity, bookDetail.bookId, chapter.cid);
            if (catalog != null) {
                emitter.onNext(catalog);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ComicCatalogInfo>() {
            @Override
            public void onNext(ComicCatalogInfo catalog) {
                view.intoReaderComicCatelogInfo(catalog);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
            }
        });
        // Kept in requestManager so that destroy can end it.
        requestManager.add("openChapter", task);
    }

    public void destroy() {
        // Ends every request still running, so no answer reaches the view after this call.
        requestManager.cancelAll();
    }
}
