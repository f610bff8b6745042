/*
 * Shown when the user leaves the reader, this dialog asks whether to keep the current book on the
 * shelf. Confirming saves a shelf record, calls UserGrow.I, returns to the main screen and
 * finishes the activity. Cancelling logs the click and may show a cloud-shelf toast. It then
 * either shows a QuitRecommendDialog for a recommended book or goes straight to the main screen,
 * and in the background syncs and clears the declined book's local data. The recommendation's
 * actions call addBookToShelf or skipToReader, which do database and network work on the io
 * scheduler and switch back to the main thread.
 */
package com.tormedex.activity.reader;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.OfficialAccountTracker;

import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.dialog.QuitRecommendDialog;
import app.payment.ChapterDownloader;
import app.tracking.StatisticsManager;
import app.util2.ThreadUtils;
import reader.launch.ReaderLauncher;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.model.UserGrow;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.toast.ToastUtil;

import org.json.JSONObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookToShelfDialog extends CustomDialogNew {
    /**
     * The book the prompt is about; init and every log read it, so it must be non-null.
     */
    private BookInfo mBookInfo;
    /**
     * Compared only in onCancel to decide whether the cloud-shelf toast appears.
     */
    private String mOpenFrom;
    /**
     * The reader activity; each confirm path, and each cancel path that leaves the reader, ends by
     * finishing it.
     */
    private Activity mContext;
    /**
     * Extra log parameters, passed only to the confirm click log.
     */
    private HashMap<String, String> mLogMap;

    /**
     * Leaves readerCommendInfo null, so cancelling always returns straight to the main screen.
     */
    public BookToShelfDialog(Activity context, BookInfo bookInfo, String openFrom, HashMap<String, String> logMap) {
        super(context, R.style.dialog_menu);
        mBookInfo = bookInfo;
        mOpenFrom = openFrom;
        mContext = context;
        mLogMap = logMap;
    }

    /**
     * Puts the recommended book on the shelf without opening it. If a local record already carries
     * the shelf marker, only its read flag and timestamp are refreshed. Otherwise the details are
     * fetched for this single id, each returned book is saved with its chapters and its record is
     * updated. The emitted book ids go to an observer whose callbacks are all empty, so the user
     * sees no result either way.
     */
    public void addBookToShelf(final BookSimpleBean simpleBean) {
        if (simpleBean == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> mObservableEmitter) {
                try {
                    if (simpleBean != null && !TextUtils.isEmpty(simpleBean.bookId)) {
                        BookInfo bookInfo = null;
                        bookInfo = BookDbHelper.findBookInfo(mContext, simpleBean.bookId);
                        // isAddBook == 2 is the same shelf marker that onConfirm writes.
                        if (bookInfo != null && bookInfo.isAddBook == 2) {
                            // A fresh object carrying only bookid, hasRead and time is passed to
                            // the update.
                            BookInfo bookInfoNew = new BookInfo();
                            bookInfoNew.bookid = bookInfo.bookid;
                            bookInfoNew.hasRead = 2;
                            // The time is stored as a string of epoch milliseconds.
                            bookInfoNew.time = System.currentTimeMillis() + "";
                            BookDbHelper.updateBookInfo(mContext, bookInfoNew);
                            mObservableEmitter.onNext(bookInfo.bookid);
                            return;
                        }
                        List<String> listIds = new ArrayList<>();
                        listIds.add(simpleBean.bookId);
                        BookDetailListBeanInfo bookDetailBeanList = BookApiClient.getInstance(mContext).fetchBookDetailList(listIds);
                        // A publicBean status of "0" is the only response treated as success;
                        // anything else goes to onError.
                        if (bookDetailBeanList != null && bookDetailBeanList.publicBean != null && "0".equals(bookDetailBeanList.publicBean.getStatus())) {
                            List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean = bookDetailBeanList.listBookDetailBean;
                            if (listBookDetailBean != null && listBookDetailBean.size() > 0) {
                                for (BookInfoResBeanInfo.BookInfoResBean infoResBean : listBookDetailBean) {
                                    if (infoResBean != null) {
                                        ChapterDownloader.saveBookWithChapters(mContext, infoResBean.getBookChapterBeanList(), infoResBean.getBookDetailInfoResBean(), true, null);
                                        BookInfo bookInfoFromNetBook = new BookInfo();
                                        bookInfoFromNetBook.bookid = infoResBean.getBookDetailInfoResBean().bookId;
                                        BookDbHelper.updateBookInfo(mContext, bookInfoFromNetBook);
                                        mObservableEmitter.onNext(bookInfoFromNetBook.bookid);
                                    }
                                }
                                // Returning here skips the onError below, which is reached only
                                // when a successful response has an empty or null list.
                                return;
                            }
                            mObservableEmitter.onError(null);
                            return;
                        } else {
                            mObservableEmitter.onError(null);
                            return;
                        }
                    }

                } catch (Exception e) {
                    mObservableEmitter.onError(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(String bookId) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set only by the second constructor; a non-null value with a dialog bean makes cancel show a
     * recommendation instead of leaving at once.
     */
    private RecommendBookBean readerCommendInfo;

    /**
     * Used by the reader when it has a book to recommend on exit.
     */
    public BookToShelfDialog(ReaderActivity context, BookInfo bookInfo, String openFrom, HashMap<String, String> logMap, RecommendBookBean readerCommendInfo) {
        super(context, R.style.dialog_menu);
        mBookInfo = bookInfo;
        mOpenFrom = openFrom;
        mContext = context;
        mLogMap = logMap;
        this.readerCommendInfo = readerCommendInfo;
    }

    @Override
    public void init() {
        super.init();
        setCanceledOnTouchOutside(true);
        titleView.setText("《" + mBookInfo.bookname + "》");
        setContent(getContext().getResources().getString(R.string.dialog_join_bookshelf_hint));
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(params);
        //底部margin
        int bottomDis = DensityUtil.dip2px(mContext, 60);
        if (AdStyleUtils.isStyle2()) {
            params.gravity = Gravity.CENTER;
            bottomDis = 0;
        } else if (AdStyleUtils.isStyle3()) {
            bottomDis = 0;
        }
        setMargin(0, 0, 0, bottomDis);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        dismiss();
        StatisticsManager.getInstance().logClick("ydq", "jrsj_qx", mBookInfo.bookid, null, null);

        // The cloud-shelf toast is skipped only when the reader was opened from
        // "com.melroro.recommend".
        if (!"com.melroro.recommend".equals(mOpenFrom)) {
            ToastUtil.showToast(mContext.getString(R.string.str_book_add_cloudshelf));
        }

        // Three outcomes: with a recommendation bean, the recommendation dialog is shown and the
        // activity stays open until the user acts. Without one, or without readerCommendInfo, the
        // user goes to the main screen immediately.
        if (readerCommendInfo != null) {
            final BookSimpleBean simpleBean = readerCommendInfo.getDialogBean();
            if (simpleBean != null) {
                QuitRecommendDialog diaog = new QuitRecommendDialog(mContext);
                QuitRecommendDialog.RecommendActionListener actionListener = new QuitRecommendDialog.RecommendActionListener() {
                    @Override
                    public void clickCancel() {
                        StatisticsManager.getInstance().logClick("ydqsjtj", "gbtjsj", simpleBean.bookId, null, "");
                        addBookToShelf(simpleBean); // 添加书籍到书架
                        ReaderLauncher.gotoMain(mContext);
                        mContext.finish();
                    }

                    @Override
                    public void clickConfirm() {
                        StatisticsManager.getInstance().logClick("ydqsjtj", "gbtjydq", simpleBean.bookId, null, "");
                        skipToReader(simpleBean);
                    }

                    @Override
                    public void imageClick() {
                        StatisticsManager.getInstance().logClick("ydqsjtj", "gbtjxq", simpleBean.bookId, null, "");
                        // Opens the recommended book's detail page; the reader activity is left
                        // running.
                        BookDetailActivity.launch(mContext, simpleBean.bookId);
                    }
                };
                diaog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        StatisticsManager.getInstance().logClick("ydqsjtj", "gbtjsj", simpleBean.bookId, null, "");
                        addBookToShelf(simpleBean);
                        ReaderLauncher.gotoMain(mContext);
                        mContext.finish();
                    }
                });
                // Both listeners are attached before bindBook is given the recommended book.
                diaog.setActionListener(actionListener);
                diaog.bindBook(simpleBean);
            } else {
                ReaderLauncher.gotoMain(mContext);
                mContext.finish();
            }
        } else {
            ReaderLauncher.gotoMain(mContext);
            mContext.finish();
        }
        // Runs off the main thread because it touches the database. The account sync happens
        // before the local data is cleared. Comic books clear both the book and its catalogs, and
        // other books only the book.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (AppPreferences.initWithContext(mContext).isBindAccountLogin()) {
                    BookDbHelper.syncBookInfo(mContext, mBookInfo);
                }
                if (mBookInfo.isComic()) {
                    BookDbHelper.clearComicBook(mContext, mBookInfo.bookid);
                    BookDbHelper.clearComicCatalogs(mContext, mBookInfo.bookid);
                } else {
                    BookDbHelper.clearBook(mContext, mBookInfo.bookid);
                }
            }
        });
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        dismiss();
        BookInfo bookInfoNew = new BookInfo();
        bookInfoNew.bookid = mBookInfo.bookid;
        bookInfoNew.isAddBook = 2;

        // When the static tracker JSON is present, it is stored on the record as its string form.
        JSONObject obj = OfficialAccountTracker.currentInfo;
        if (obj != null) {
            bookInfoNew.readerFrom = obj.toString();
        }

        BookDbHelper.saveBookInfo(mContext, bookInfoNew);

        UserGrow.I(mContext, "3");

        ReaderLauncher.gotoMain(mContext);
        mContext.finish();
        StatisticsManager.getInstance().logClick("ydq", "jrsj_qd", mBookInfo.bookid, mLogMap, null);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Opens a recommended book. The fast path applies when a local record exists and its current
     * catalog is available: the reader opens at the saved position with no network call. Otherwise
     * the book is loaded on the io scheduler and its record updated, then the chapter is opened on
     * the main thread. Failures show an open-failed toast.
     */
    public void skipToReader(BookSimpleBean simpleBean) {
        if (simpleBean == null) {
            return;
        }
        BookInfo bookInfo = BookDbHelper.queryBookInfo(mContext, simpleBean.bookId);
        if (bookInfo != null) {
            CatelogInfo catelogInfo = BookDbHelper.findCatalog(mContext, bookInfo.bookid, bookInfo.currentCatelogId);
            if (catelogInfo != null && catelogInfo.isAvailable()) {
                ReaderUtils.intoReader(mContext, catelogInfo, catelogInfo.currentPos);
                return;
            }
        }

        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> mObservableEmitter) {
                try {
                    ComicLoadResult loadResult = AppServices.getInstance().loadBook(mContext, simpleBean.bookId, false);
                    BookInfo bookInfoNew = new BookInfo();
                    // loadResult.bookCatalog is used before any null check. A null result or
                    // catalog throws here, goes to onError and shows the failure toast.
                    bookInfoNew.bookid = loadResult.bookCatalog.bookid;
                    BookDbHelper.updateBookInfo(mContext, bookInfoNew);
                    mObservableEmitter.onNext(loadResult);
                } catch (Exception e) {
                    mObservableEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ComicLoadResult loadResult) {
                // Success needs a non-null result that reports success and has a catalog.
                // Otherwise the failure toast is shown.
                if (loadResult != null && loadResult.isSuccess() && loadResult.bookCatalog != null) {
                    BookInfo bookInfoN = null;
                    bookInfoN = BookDbHelper.findBookInfo(mContext, loadResult.bookCatalog.bookid);
                    if (bookInfoN != null) {
                        CatelogInfo catelogInfo = BookDbHelper.findCatalog(mContext, bookInfoN.bookid, loadResult.bookCatalog.catelogid);
                        // If the catalog row is not found, nothing further happens and no toast is
                        // shown.
                        if (catelogInfo != null) {
                            ReaderUtils.intoReader(mContext, catelogInfo, catelogInfo.currentPos);
                        }
                    } else {
                        ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
                    }
                } else {
                    ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
