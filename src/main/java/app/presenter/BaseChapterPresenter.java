package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.payment.ChapterDownloader;
import app.presenter.view.ReaderEntryView;
import app.rx.RequestManager;
import app.util.BookDbHelper;

import com.melroro.R;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The chapter work of the book detail and the short-drama order: a book is saved with its
 * chapters, a chapter is loaded (bought first where the server asks for it), and the reader opens
 * at it; a chapter that can't be had shows why.
 */
public abstract class BaseChapterPresenter {
    public final ReaderEntryView entryView;
    /** The requests still running; a presenter's release ends them. */
    public final RequestManager requestManager = new RequestManager();
    /**
     * The same object as requestManager under a second name, so adding or ending through either
     * one acts on both.
     */
    public final RequestManager compositeDisposable = requestManager;

    public BaseChapterPresenter(ReaderEntryView entryView) {
        this.entryView = entryView;
    }

    /** Saves a book new to the device with its chapters, and loads the chapter it starts at. */
    public Observable<ComicLoadResult> createDownloadObservable(final Activity activity, final BookInfoResBeanInfo.BookInfoResBean bean) {
        // A null chapterId makes the load start where the saved book stands; see loadObservable.
        return loadObservable(activity, bean, null);
    }

    /** Saves the book with its chapters, and loads the chapter last read, or the first. */
    public Observable<ComicLoadResult> createFreeReadingObservable(final Activity activity, final BookInfoResBeanInfo.BookInfoResBean bean) {
        return loadObservable(activity, bean, null);
    }

    /** Saves the book with its chapters and puts it on the shelf; gives the stored book. */
    public Observable<BookInfo> createAddShelfObservable(final Context context, final BookDetailInfoResBean detail, final BookInfoResBeanInfo.BookInfoResBean bean) {
        return Observable.create(emitter -> {
            // rename is true, so the stored chapters take the server's names.
            BookInfo book = ChapterDownloader.saveBookWithChapters(context, bean.getBookChapterBeanList(), detail, true, null);
            // Marked here after saving, because saveBookWithChapters leaves a new book off the
            // shelf. The time is renewed too.
            book.isAddBook = 2;
            book.time = String.valueOf(System.currentTimeMillis());
            BookDbHelper.updateBook(context, book);
            emitter.onNext(book);
            emitter.onComplete();
        });
    }

    /** The book's detail and chapters, from the server. */
    public Observable<BookInfoResBeanInfo> createBookDetailObservable(final Context context, final String bookId) {
        return Observable.create(emitter -> {
            // A blocking call, so the caller must subscribe on a worker scheduler. The same holds
            // for the other observables here.
            emitter.onNext(BookApiClient.getInstance(context).fetchBookInfo(bookId, 0, null));
            emitter.onComplete();
        });
    }

    /** Loads the book's chapter, ordering it when it is paid for. */
    public Observable createOrderObservable(final Activity activity, final BookInfo bookInfo, final String chapterId) {
        return Observable.<ComicLoadResult>create(emitter -> {
            emitter.onNext(AppServices.getInstance().loadChapter(activity, bookInfo.bookid, chapterId, false, null));
            emitter.onComplete();
        });
    }

    private Observable<ComicLoadResult> loadObservable(final Activity activity, final BookInfoResBeanInfo.BookInfoResBean bean, final String chapterId) {
        return Observable.create(emitter -> {
            BookDetailInfoResBean detail = bean.getBookDetailInfoResBean();
            BookInfo book = ChapterDownloader.saveBookWithChapters(activity, bean.getBookChapterBeanList(), detail, true, null);
            // An empty chapterId falls back to the book's currentCatelogId. That is the last place
            // read for a stored book, or the first chapter for a new one.
            String startId = !TextUtils.isEmpty(chapterId) ? chapterId : book.currentCatelogId;
            emitter.onNext(AppServices.getInstance().loadChapter(activity, detail.bookId, startId, false, null));
            emitter.onComplete();
        });
    }

    /** Shows the dialog of dialogType while a chapter loads, then opens the reader at it. */
    public DisposableObserver<ComicLoadResult> createReaderObserver(final int dialogType) {
        return new DisposableObserver<ComicLoadResult>() {
            @Override
            protected void onStart() {
                // onStart runs on subscribe, before any item, so the dialog shows first.
                entryView.showDialogByType(dialogType);
            }

            @Override
            public void onNext(ComicLoadResult result) {
                // Every outcome closes the dialog first. onComplete calls dissMissDialog again
                // after onNext, so it has to bear a second call.
                entryView.dissMissDialog();
                if (result == null) {
                    entryView.showMessage(R.string.net_work_notcool);
                } else if (!result.isSuccess()) {
                    entryView.showMessage(result.getErrorMessage(entryView.getContext()));
                } else if (result.currentChapter != null) {
                    entryView.intoReaderComicCatelogInfo(result.currentChapter);
                } else if (result.bookCatalog != null) {
                    // read again, so that the reader opens at the position kept for the chapter
                    CatelogInfo chapter = BookDbHelper.getCatelogInfo(entryView.getContext(), result.bookCatalog.bookid, result.bookCatalog.catelogid);
                    entryView.intoReaderCatelogInfo(chapter != null ? chapter : result.bookCatalog);
                }
            }

            @Override
            public void onError(Throwable e) {
                entryView.dissMissDialog();
                entryView.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
                entryView.dissMissDialog();
            }
        };
    }

    /** The observer of an order of the chapter at index; the reader's by default. */
    public DisposableObserver createOrderObserver(int dialogType, int index) {
        // index is not read here; a subclass can override this method to use it.
        return createReaderObserver(dialogType);
    }

    /** Saves the book with its chapters and opens the reader at chapter. */
    public void openChapter(List<BookInfoResBeanInfo.ChapterInfo> chapters, final BookDetailInfoResBean detail, final BookInfoResBeanInfo.ChapterInfo chapter) {
        final Activity activity = entryView.getHostActivity();
        // Saving and loading run on an io thread, while the reader observer runs on the main
        // thread.
        Disposable task = Observable.<ComicLoadResult>create(emitter -> {
            ChapterDownloader.saveBookWithChapters(activity, chapters, detail, true, null);
            emitter.onNext(AppServices.getInstance().loadChapter(activity, detail.bookId, chapter.chapterId, false, null));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(createReaderObserver(2));
        // Kept in requestManager so that the presenter's release can end it.
        requestManager.add("openChapter", task);
    }

    /** Opens the reader at chapter, one of the book's stored chapters (catalogs). */
    public void showChapterList(List<CatelogInfo> catalogs, final BookDetailInfoResBean detail, final BookInfoResBeanInfo.ChapterInfo chapter) {
        final Activity activity = entryView.getHostActivity();
        // Unlike openChapter, nothing is saved before the load.
        Disposable task = Observable.<ComicLoadResult>create(emitter -> {
            emitter.onNext(AppServices.getInstance().loadChapter(activity, detail.bookId, chapter.chapterId, false, null));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(createReaderObserver(2));
        requestManager.add("showChapter", task);
    }
}
