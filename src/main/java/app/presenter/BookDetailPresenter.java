/*
 * Drives a book detail screen: it fetches the book's detail and chapter lists, hands them to the
 * view, and then works out the menu state from the local book database on a background thread.
 * User actions (add to shelf, read, download, share, open chapters or other books) first pass
 * checkBookAvailable, then log statistics, then run Rx tasks that do their work on the io
 * scheduler and deliver results on the main thread. Every task is stored in taskManager under a
 * name, and most methods read the loaded state from the shared bookInfoResBean field. Both
 * constructors register on EventBus, so onDestroy must be called to unregister and to dispose
 * pending tasks.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import de.greenrobot.event.EventBus;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.tormedex.pay.mapping.UtilDalreren;
import com.melroro.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.share.PrivacyPolicy;
import app.rx.RequestManager;
import app.toast.ToastUtil;
import app.tracking.StatisticsManager;
import app.util.BookDbHelper;
import app.util.EventReporter;
import app.util.ListUtils;
import app.util2.StringUtils2;
import app.presenter.view.BookDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailPresenter extends BaseChapterPresenter {
    /**
     * Id given by the first constructor; getBookId prefers the id from loaded detail data over
     * this one.
     */
    public String bookId;
    public BookDetailView hostView;
    /**
     * Loaded server data, null until loadBookDetail succeeds unless it was passed to the second
     * constructor; most actions read it instead of fetching again.
     */
    public BookInfoResBeanInfo.BookInfoResBean bookInfoResBean;
    /**
     * Holds each running task under a name so onDestroy can dispose all of them.
     */
    public RequestManager taskManager = new RequestManager();
    public boolean pageVisible = true;
    /**
     * True only after a successful load; it gates the shelf-change refresh in onEventMainThread.
     */
    public boolean dataLoaded = false;
    /**
     * When true, a successful load also calls onReady; onDestroy resets it.
     */
    public boolean isActive = false;

    /**
     * Use when only the id is known; call loadBookDetail afterwards to fill bookInfoResBean.
     */
    public BookDetailPresenter(BookDetailView hostView, String bookId) {
        super(hostView);
        this.hostView = hostView;
        this.bookId = bookId;
        registerEventBus();
    }

    /**
     * Use when detail data is already present; bookId stays null and getBookId reads the id from
     * the bean instead.
     */
    public BookDetailPresenter(BookDetailView hostView, BookInfoResBeanInfo.BookInfoResBean bookInfoResBean) {
        super(hostView);
        this.hostView = hostView;
        this.bookInfoResBean = bookInfoResBean;
        registerEventBus();
    }

    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
    }

    public void openCommentList() {
        hostView.skipToCommentList();
    }

    /**
     * Gate for user actions: it returns false for missing detail, an empty id, or market status 2
     * or 10. Only the market status case also shows a toast (book_down_shelf). Example: a detail
     * with an id set and status 1 passes.
     */
    public final boolean checkBookAvailable(BookDetailInfoResBean bookDetailInfo) {
        if (bookDetailInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(bookDetailInfo.getBookId())) {
            return false;
        }

        int marketStatus = bookDetailInfo.getMarketStatus();
        if (marketStatus == 2 || marketStatus == 10) {
            ToastUtil.showText(hostView.getHostActivity().getString(R.string.book_down_shelf));
            return false;
        }
        return true;
    }

    /**
     * Adds the book to the shelf off the main thread; the passed map is only forwarded to the
     * click log.
     */
    public void addToShelf(final HashMap statisticsObj) {
        final BookDetailInfoResBean bookDetailInfo = getBookDetailInfoResBean();
        if (!checkBookAvailable(bookDetailInfo)) {
            return;
        }

        StatisticsManager.getInstance().logClick("sjxq", "jrsj", bookDetailInfo.getBookId(), statisticsObj, null);
        EventReporter.reportUserAction(hostView.getHostActivity(), "d004");
        EventReporter.reportTimedEvent(hostView.getHostActivity(), "b_detail", "book_detail_join_bookshelf_value", 1L);

        Disposable task = createAddShelfObservable(hostView.getContext(), bookDetailInfo, bookInfoResBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BookInfo>() {
                    @Override
                    public void onNext(BookInfo bookInfo) {
                        // A null emission counts as failure and shows the fail toast. On success,
                        // false is passed to setBookShelfMenu and a UserGrow record is written.
                        // Errors go to the empty onError, so neither toast appears then.
                        if (bookInfo != null) {
                            hostView.setBookShelfMenu(false);
                            ToastUtil.showTextRes(R.string.add_bookshelf_success);
                            UserGrow.record(hostView.getHostActivity(), "3");
                        } else {
                            ToastUtil.showTextRes(R.string.add_bookshelf_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        taskManager.addDisposable("addToShelf", task);
    }

    /**
     * Opens the reader through a task built from bookInfoResBean; createReaderObserver(2) handles
     * the result on the main thread.
     */
    public void startFreeReading() {
        BookDetailInfoResBean bookDetailInfo = getBookDetailInfoResBean();
        if (!checkBookAvailable(bookDetailInfo)) {
            return;
        }

        StatisticsManager.getInstance().logClick("sjxq", "mfsd", bookDetailInfo.getBookId(), null, "");
        EventReporter.reportUserAction(hostView.getHostActivity(), "d003");
        EventReporter.reportTimedEvent(hostView.getHostActivity(), "b_detail", "book_detail_start_reader_value", 1L);
        Disposable task = createFreeReadingObservable(hostView.getHostActivity(), bookInfoResBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createReaderObserver(2));
        taskManager.addDisposable("freeReading", task);
    }

    public final void onReady() {

    }

    /**
     * Fetches detail for the given id. The loading dialog appears on subscribe and is dismissed in
     * both onNext and onError.
     */
    public void loadBookDetail(String bookId) {
        Disposable task = createBookDetailObservable(hostView.getContext(), bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BookInfoResBeanInfo>() {
                    @Override
                    public void onStart() {
                        hostView.showLoadDataDialog();
                    }

                    @Override
                    public void onNext(BookInfoResBeanInfo bookInfoResBeanInfo) {
                        hostView.dismissLoadDataDialog();

                        // An unsuccessful response, or one without a book bean, shows the empty
                        // page rather than the no-network view used for errors.
                        if (!bookInfoResBeanInfo.isSuccess() || bookInfoResBeanInfo.getBookInfoBean() == null) {
                            hostView.showEmptyPage();
                            dataLoaded = false;
                            return;
                        }

                        // Stored before setPageData so that later actions and refreshMenu see the
                        // new data.
                        bookInfoResBean = bookInfoResBeanInfo.getBookInfoBean();
                        hostView.setPageData(bookInfoResBean);
                        dataLoaded = true;
                        if (isActive) {
                            onReady();
                        }

                        // Comics and text books keep their chapters in separate lists. An empty
                        // list for the book's kind only shows a toast, and the page stays marked
                        // as loaded.
                        BookDetailInfoResBean bookDetail = bookInfoResBean.getBookDetailInfoResBean();
                        if (bookDetail != null) {
                            if (bookDetail.isComic()) {
                                if (ListUtils.isEmpty(bookInfoResBean.getComicChapters())) {
                                    ToastUtil.showTextRes(R.string.chapter_list_error);
                                }
                            } else {
                                if (ListUtils.isEmpty(bookInfoResBean.getBookChapterBeanList())) {
                                    ToastUtil.showTextRes(R.string.chapter_list_error);
                                }
                            }
                        }

                        // Menu state depends on the local database, so it is refreshed after every
                        // successful load.
                        refreshMenu();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hostView.dismissLoadDataDialog();
                        hostView.showNoNetView();
                        dataLoaded = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        taskManager.addDisposable("getBookDetail", task);
    }

    /**
     * Brings the local database row in line with server detail. It writes only when book status,
     * market status or a non-null market id differs; a missing row or a null unit means no write.
     */
    public void syncBookInfo(BookDetailInfoResBean bookDetail) {
        if (bookDetail != null) {
            BookInfo dbBookInfo = BookDbHelper.findBookInfo(hostView.getHostActivity(), bookDetail.getBookId());
            if (dbBookInfo != null) {
                if (bookDetail.getUnit() != null) {
                    // Unit "1" gives status 1; any other non-null unit, such as "2", gives 2.
                    int bookStatus = "1".equals(bookDetail.getUnit()) ? 1 : 2;
                    // A locked local book keeps its stored market status, so the server value only
                    // applies when the book is not locked.
                    int marketStatus = dbBookInfo.isLockStatus(hostView.getHostActivity()) ? dbBookInfo.getMarketStatus(hostView.getHostActivity()) : bookDetail.getMarketStatus();
                    String marketId = bookDetail.getMarketId();
                    // Example: with local bookstatus 2 and server unit "1", bookStatus is 1, so
                    // the row is rewritten even when both market fields match.
                    if (bookStatus != dbBookInfo.bookstatus || marketStatus != dbBookInfo.getMarketStatus(hostView.getHostActivity())
                            || marketId != null && !marketId.equals(dbBookInfo.marketId)) {
                        // A fresh object carries only the compared fields, the id that matches the
                        // row, and isEnd: 1 for status "0", 2 for status "1". Any other status
                        // leaves isEnd unset.
                        BookInfo bookInfo = new BookInfo();
                        bookInfo.bookstatus = bookStatus;
                        bookInfo.marketStatus = marketStatus;
                        bookInfo.marketId = marketId;
                        bookInfo.bookid = dbBookInfo.bookid;
                        if ("0".equals(bookDetail.getStatus())) {
                            bookInfo.isEnd = 1;
                        } else if ("1".equals(bookDetail.getStatus())) {
                            bookInfo.isEnd = 2;
                        }
                        BookDbHelper.updateBookInfo(hostView.getHostActivity(), bookInfo);
                    }
                }
            }
        }
    }

    /**
     * Opens another book's detail screen and logs the current and target ids. It differs from
     * openOtherBook only in the extra timed event and the click tag.
     */
    public void openRecommendBook(BookInfoResBeanInfo.OtherBook recommendBook) {
        EventReporter.reportTimedEvent(hostView.getHostActivity(), "b_detail", "book_detail_recommend_value", 1L);
        HashMap map = new HashMap();
        map.put("other_bid", recommendBook.getOtherId());
        String bookId = getBookId();
        StatisticsManager.getInstance().logClick("sjxq", "hzk", bookId, map, null);
        BookDetailActivity.launch(hostView.getHostActivity(), recommendBook.getOtherId());
    }

    public void openOtherBook(BookInfoResBeanInfo.OtherBook recommend) {
        HashMap map = new HashMap();
        map.put("other_bid", recommend.getOtherId());
        String bookId = getBookId();
        StatisticsManager.getInstance().logClick("sjxq", "qtsj", bookId, map, null);
        BookDetailActivity.launch(hostView.getHostActivity(), recommend.getOtherId());
    }

    /**
     * Statistics are logged before branching, so every menu action past the availability check is
     * counted as the same click.
     */
    public void onMenuClick(String menuText) {
        BookDetailInfoResBean bookDetailInfo = getBookDetailInfoResBean();
        if (!checkBookAvailable(bookDetailInfo)) {
            return;
        }

        StatisticsManager.getInstance().logClick("sjxq", "plxz", bookDetailInfo.getBookId(), null, "");
        EventReporter.reportUserAction(hostView.getHostActivity(), "d002");
        EventReporter.reportTimedEvent(hostView.getHostActivity(), "b_detail", "book_detail_download_value", 1L);
        // The button label decides the action. The str_book_detail_menu_jxyd text resumes from the
        // local current chapter; any other label starts a download of the book.
        if (TextUtils.equals(menuText, hostView.getContext().getResources().getString(R.string.str_book_detail_menu_jxyd))) {
            BookInfo bookInfo = BookDbHelper.findBookInfo(hostView.getContext(), bookDetailInfo.getBookId());
            // For comics, the catalog row only has to exist; for text books it must also report
            // isAvailable. When that fails, startFreeReading runs, which repeats the availability
            // check and logs its own statistics.
            if (bookInfo.isComic()) {
                ComicCatalogInfo comicCatalogInfo = BookDbHelper.findComicCatalog(hostView.getContext(),
                        bookInfo.bookid, bookInfo.currentCatelogId);
                if (comicCatalogInfo != null) {//章节已下载
                    hostView.intoReaderComicCatelogInfo(comicCatalogInfo);
                } else {//章节未下载
                    startFreeReading();
                }
            } else {
                CatelogInfo catelogInfo = BookDbHelper.findCatalog(hostView.getContext(),
                        bookInfo.bookid, bookInfo.currentCatelogId);
                if (catelogInfo != null && catelogInfo.isAvailable()) {//章节已下载
                    hostView.intoReaderCatelogInfo(catelogInfo);
                } else {//章节未下载
                    startFreeReading();
                }
            }
        } else {
            Disposable task = createDownloadObservable(hostView.getHostActivity(), bookInfoResBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createReaderObserver(2));
            taskManager.addDisposable("downloadBook", task);
        }
    }

    /**
     * Reads the local row and the market status on the io thread, then pushes them to the view on
     * the main thread. Without loaded detail the view is not refreshed.
     */
    public void refreshMenu() {
        Disposable task = Observable.create(new ObservableOnSubscribe<MenuData>() {
            @Override
            public void subscribe(ObservableEmitter<MenuData> submitter) {
                BookDetailInfoResBean bookDetail = bookInfoResBean != null ? bookInfoResBean.getBookDetailInfoResBean() : null;
                if (bookDetail == null) {
                    submitter.onNext(null);
                } else {
                    BookInfo bookInfo = BookDbHelper.findBookInfo(hostView.getHostActivity(), bookDetail.getBookId());
                    // With no local row, both flags stay false and bookInfo is passed on as null.
                    boolean freeControl = false;
                    boolean showFreeStatus = false;
                    if (bookInfo != null) {
                        freeControl = bookInfo.isFreeControl(hostView.getHostActivity());
                        showFreeStatus = bookInfo.isShowFreeStatus(hostView.getHostActivity(), true);
                    }
                    // The detail's id and market status are passed in under these keys. The view's
                    // marketStatus argument is the value UtilDalreren returns, not the raw server
                    // value.
                    Map<String, Object> map = new HashMap<>();
                    map.put("melroro.bookid", bookDetail.getBookId());
                    map.put("melroro.marketstatus", bookDetail.getMarketStatus());
                    int marketStatus = UtilDalreren.getDefault().getMarketStatus(hostView.getHostActivity(), map);
                    MenuData menuData = new MenuData(bookDetail, bookInfo, freeControl, showFreeStatus, marketStatus);
                    submitter.onNext(menuData);
                }

                submitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MenuData>() {
                    @Override
                    public void onNext(MenuData menuData) {
                        if (menuData != null) {
                            hostView.refreshMenu(menuData.bookDetail, menuData.marketStatus, menuData.bookInfo, menuData.freeControl, menuData.showFreeStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        taskManager.addDisposable("refreshMenu", task);
    }//END METHOD: refreshMenu()

    /**
     * Builds share parameters from the loaded detail. The link comes from the outer bean, and the
     * introduction goes through StringUtils2.cleanText first.
     */
    public void share() {
        BookDetailInfoResBean bookDetailInfo = getBookDetailInfoResBean();
        if (!checkBookAvailable(bookDetailInfo)) {
            return;
        }

        StatisticsManager.getInstance().logClick("sjxq", "fx", bookDetailInfo.getBookId(), null, "");
        EventReporter.reportTimedEvent(hostView.getHostActivity(), "b_detail", "book_detail_share_value", 1L);
        String shareUrl = bookInfoResBean.getShareUrl();
        String introduction = StringUtils2.cleanText(bookDetailInfo.getIntroduction());
        String bookName = bookDetailInfo.getBookName();
        String img = bookDetailInfo.getCoverWap();
        String bookId = bookDetailInfo.getBookId();
        String sharePic = bookDetailInfo.getLauncherCover();

        ShareBeanInfo shareBeanInfo = new ShareBeanInfo();
        shareBeanInfo.setShareParam(bookName, introduction, shareUrl, img, bookId, sharePic);
        ALog.debug("分享参数：" + shareBeanInfo.toString());
        PrivacyPolicy.shareToTarget(hostView.getHostActivity(), shareBeanInfo, 1);
    }

    /**
     * Both flags must equal 1. This needs loaded detail, because getBookDetailInfoResBean returns
     * null before that.
     */
    public boolean isVipReadable() {
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfoResBean();
        return bookDetailInfoResBean.isVip == 1 && bookDetailInfoResBean.isVipBook == 1;
    }

    public boolean isSuperVip() {
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfoResBean();
        return bookDetailInfoResBean.isSuperVip == 1;
    }

    /**
     * Disposing the tasks stops their main-thread callbacks from touching the view after the
     * screen is gone.
     */
    public void onDestroy() {
        isActive = false;
        EventBus.getDefault().unregister(this);
        taskManager.disposeAll();
    }

    /**
     * Null-safe accessor that returns null while nothing is loaded.
     */
    public final BookDetailInfoResBean getBookDetailInfoResBean() {
        BookDetailInfoResBean bookDetailInfoResBean = null;
        if (bookInfoResBean != null) {
            bookDetailInfoResBean = bookInfoResBean.getBookDetailInfoResBean();
        }
        return bookDetailInfoResBean;
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /** The shelf changed (a book was read or added): the shelf button follows it. */
    public void onEventMainThread(EventMessage message) {
        // Ignores the event until a load has succeeded, because refreshMenu would have no detail
        // to read.
        if (message.getRequestCode() == 410012 && dataLoaded) {
            refreshMenu();
        }
    }

    public void onChapterClick(int position) {
        if (bookInfoResBean == null) {
            return;
        }
        // Only the text chapter list is used here; comic chapters are not looked up.
        List<BookInfoResBeanInfo.ChapterInfo> list = bookInfoResBean.getBookChapterBeanList();
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfoResBean();
        if (list == null || bookDetailInfoResBean == null) {
            return;
        }

        // Position is 1-based, so 1 maps to index 0: with 5 chapters, positions 1 to 5 are accepted.
        if (list.size() < position || position < 1) {
            return;
        }
        BookInfoResBeanInfo.ChapterInfo chapterInfo = list.get(position - 1);
        openChapter(list, bookDetailInfoResBean, chapterInfo);
    }

    /**
     * Logs the layout mode as "1" or "0" together with the current book id; nothing is logged when
     * no id is known.
     */
    public void reportDoubleMode(boolean isDoubleMode, String pageName) {
        String bookId = getBookId();
        if (!TextUtils.isEmpty(bookId)) {
            HashMap map = new HashMap();
            map.put("bid", bookId);
            map.put("double", isDoubleMode ? "1" : "0");
            StatisticsManager.getInstance().logDoubleMode(hostView.getHostActivity(), map, null);
        }
    }

    /**
     * Example: a presenter built with id "a" whose loaded detail has id "b" returns "b". With no
     * loaded detail, it falls back to the constructor id.
     */
    public String getBookId() {
        String tempId = bookId;
        if (bookInfoResBean != null && bookInfoResBean.getBookDetailInfoResBean() != null) {
            tempId = bookInfoResBean.getBookDetailInfoResBean().getBookId();
        }
        return tempId;
    }

    /**
     * Carries refreshMenu's background results to the main-thread observer in one emission.
     */
    public class MenuData {
        public BookDetailInfoResBean bookDetail;
        public BookInfo bookInfo;
        public boolean freeControl;
        public boolean showFreeStatus;
        public int marketStatus;

        public MenuData(BookDetailInfoResBean bookDetail, BookInfo bookInfo, boolean freeControl, boolean showFreeStatus, int marketStatus) {
            this.bookDetail = bookDetail;
            this.bookInfo = bookInfo;
            this.freeControl = freeControl;
            this.showFreeStatus = showFreeStatus;
            this.marketStatus = marketStatus;
        }
    }
}
