/*
 * Fetches shelf data from the book API on an IO thread and applies the response to a shelf view on
 * the main thread, covering notifications, the recharge cell, the operation slot, the activity
 * banner and the pendant. When the response carries book status entries, a background task
 * compares them with the view's books and writes the new status into the book database. If
 * anything differs, it rebuilds a sorted list with up to three read books first, then marketing
 * books by index, then the rest. Each marketing book placed gets a shelf index and a background
 * tracking event. The request's disposable is kept in a RequestManager, which disposeRequests
 * clears.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.OfficialAccountTracker;
import app.util.ListUtils;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.image.AppGlobals;
import app.tracking.StatisticsManager;
import app.presenter.view.ShelfView;
import app.util2.ThreadUtils;
import app.book.api.BookApiClient;
import app.async.AsyncExecutor;
import app.rx.RequestManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.ShelfBookUpdateBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShelfUpdatePresenter {
    /**
     * This view is called from the main-thread callbacks and also from the background status task
     * and the background banner clean-up.
     */
    public ShelfView shelfView;
    public Activity activity;
    /**
     * When false, the loading dialog is left untouched on both success and error.
     */
    public boolean visible;

    /**
     * Holds the disposable of requestShelfData under an empty key.
     */
    public RequestManager requestManager = new RequestManager();

    public ShelfUpdatePresenter(boolean visible, ShelfView shelfView, Activity activity) {
        this.visible = visible;
        this.shelfView = shelfView;
        this.activity = activity;
    }

    public void disposeRequests() {
        requestManager.clear();
    }

    /**
     * type, timesign and welfareNum go straight to fetchMakeUp231 with a fixed 1 as the third
     * argument, while toSendMonthlyCards is only forwarded to showRechargeCell.
     */
    public void requestShelfData(final String type, final String timesign, final int welfareNum, final boolean toSendMonthlyCards) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<MakeUp231BeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MakeUp231BeanInfo> emitter) {
                // An exception from the fetch is logged and leaves the result null, which the
                // emitter reports to onError.
                MakeUp231BeanInfo infoResultBean = null;
                try {
                    infoResultBean = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchMakeUp231(type, timesign, 1, welfareNum);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                emitter.onNext(infoResultBean);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<MakeUp231BeanInfo>() {
                    @Override
                    public void onNext(final MakeUp231BeanInfo infoResultBean) {
                        // The dialog is hidden before the status check, so it closes even when the
                        // response is rejected just below.
                        if (visible && shelfView != null) {
                            shelfView.dismissDialog();
                        }
                        // Only a response whose publicBean status is "0" is applied. A failed
                        // fetch leaves the result null and ends in onError, which also hides the
                        // loading view.
                        if (infoResultBean == null || infoResultBean.publicBean == null || !TextUtils.equals(infoResultBean.publicBean.getStatus(), "0")) {
                            return;
                        }
                        // Notifications are appended only when the list exists and holds at least
                        // one entry.
                        if (shelfView != null && infoResultBean.shelfNotificationBean != null && infoResultBean.shelfNotificationBean.shelfNotificationList != null && infoResultBean.shelfNotificationBean.shelfNotificationList.size() > 0) {
                            shelfView.appendBooks(infoResultBean.shelfNotificationBean.shelfNotificationList, true);
                        }
                        if (infoResultBean.shelfBookUpdateBean != null) {
                            // This status work reads and writes the book database, so it runs on
                            // the executor instead of the main thread, and its view calls run on
                            // that thread too.
                            AsyncExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The change check is evaluated before applyBookStatus writes
                                    // to the database, and its result decides whether the grouped
                                    // list is rebuilt.
                                    boolean isBookStatusChanged = checkBookStatusChanged(infoResultBean.shelfBookUpdateBean);
                                    applyBookStatus(shelfView.getContext(), infoResultBean.shelfBookUpdateBean);
                                    if (isBookStatusChanged) {
                                        // With no stored preference the sort value defaults to
                                        // "0", which selects the recent-books query in
                                        // getSortedBooks.
                                        String sortColumn = AppPreferences.initWithContext(AppGlobals.getAppContext()).getString("books_sort", "0");
                                        ArrayList bookInfoList = getSortedBooks(sortColumn);
                                        shelfView.showGroupedList(bookInfoList, infoResultBean.shelfBookUpdateBean.shelfBookStatus);
                                    }
                                    // The recommend list is refreshed whether or not a status
                                    // change was found.
                                    shelfView.showRecommendList(infoResultBean.shelfBookUpdateBean.shelfBookStatus);
                                    handleShelfUrls(infoResultBean.shelfBookUpdateBean);
                                    // max_num from the response is stored as the update book
                                    // count.
                                    AppPreferences.initWithContext(AppGlobals.getAppContext()).setUpdateBookNum(infoResultBean.shelfBookUpdateBean.max_num);
                                }
                            });
                        }
                        if (infoResultBean.mCellRechargeBean != null) {
                            shelfView.showRechargeCell(infoResultBean.mCellRechargeBean, toSendMonthlyCards);
                        } else {
                            // Without a recharge cell in the response, the stored GIFT_CELL value
                            // is reset to an empty string.
                            AppPreferences.initWithContext(activity).putStringValue("GIFT_CELL", "");
                        }
                        if (infoResultBean.mShelfOperation != null) {
                            shelfView.showOperation(infoResultBean.mShelfOperation, false);
                        }

                        // For a whitelisted package, the banner and pendant steps below are
                        // skipped.
                        if (DeviceInfoUtil.isWhitelistedPackage(AppGlobals.getAppContext())) {
                            return;
                        }

                        if (infoResultBean.bookShelfActivityBean != null && infoResultBean.bookShelfActivityBean.isValid()) {
                            shelfView.showActivityBanner(infoResultBean.bookShelfActivityBean);
                        } else {
                            // Without a valid banner, the stored shelf activity is cleared in the
                            // background and message 410012 is sent to MainShelfFragment.
                            ThreadUtils.runOnBackground(new Runnable() {
                                @Override
                                public void run() {
                                    BookDbHelper.clearShelfActivity(shelfView.getContext());
                                    EventBusUtils.sendMessage(410012, "MainShelfFragment", null);
                                }
                            });
                        }

                        shelfView.showPendant(infoResultBean.pendant);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (visible && shelfView != null) {
                            shelfView.dismissDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        requestManager.addDisposable("", disposable);
    }

    /**
     * Returns true, meaning the list should be regrouped, when the response has no status entries,
     * the view has no selected books, a book and status at the same index differ in marketStatus,
     * or any status has updateFlag 0. Any exception also gives true. Entries are paired by
     * position, and statuses past the end of the book list are only checked for updateFlag.
     * Example: statuses [A ms=1 flag=1, B ms=2 flag=1] with books [A ms=1] match at index 0, find
     * no book at index 1 and a flag of 1, so the result is false.
     */
    public final boolean checkBookStatusChanged(ShelfBookUpdateBean shelfBookUpdateBean) {
        try {
            List<BookInfo> bookInfoList = shelfView.getSelectedBooks();
            if (shelfBookUpdateBean != null && shelfBookUpdateBean.shelfBookStatus != null && shelfBookUpdateBean.shelfBookStatus.size() > 0) {
                if (bookInfoList == null || bookInfoList.size() <= 0) {
                    return true;
                }
                for (int i = 0; i < shelfBookUpdateBean.shelfBookStatus.size(); ++i) {
                    ShelfBookUpdateBean.ShelfBookStatus shelfBookStatus = null;
                    BookInfo bookInfoBySort = null;
                    if (i < shelfBookUpdateBean.shelfBookStatus.size()) {
                        shelfBookStatus = shelfBookUpdateBean.shelfBookStatus.get(i);
                    }
                    if (i < bookInfoList.size()) {
                        bookInfoBySort = bookInfoList.get(i);
                    }
                    if (bookInfoBySort != null && shelfBookStatus != null && bookInfoBySort.marketStatus != shelfBookStatus.marketStatus) {
                        return true;
                    }
                    if (shelfBookStatus != null && shelfBookStatus.updateFlag == 0) {
                        return true;
                    }
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Loads each status entry's book from the database, skipping missing books and those with
     * isUpdate 3. It merges the server status into each remaining book and saves all changed books
     * in one batch.
     */
    public final void applyBookStatus(Context context, ShelfBookUpdateBean shelfBookUpdateBean) {
        if (shelfBookUpdateBean.shelfBookStatus == null || shelfBookUpdateBean.shelfBookStatus.size() <= 0) {
            return;
        }
        List<BookInfo> needUpdateBooks = new ArrayList<>();
        List<ShelfBookUpdateBean.ShelfBookStatus> shelfBookStatusList = shelfBookUpdateBean.shelfBookStatus;
        for (int i = 0; i < shelfBookStatusList.size(); i++) {
            ShelfBookUpdateBean.ShelfBookStatus updateBook = shelfBookStatusList.get(i);
            BookInfo book = BookDbHelper.getBookInfo(context, updateBook.bookId);
            if (book == null || book.isUpdate == 3) {
                continue;
            }

            // updateFlag 0 marks the book with isUpdate 2, while other flags leave isUpdate as
            // stored.
            if (updateBook.updateFlag == 0) {
                book.isUpdate = 2;
            }

            int marketStatus;
            // A book in lock status keeps the market status from its own getMarketStatus, and
            // otherwise the server's marketStatus is used.
            if (book.isLockStatus(context)) {
                marketStatus = book.getMarketStatus(context);
            } else {
                marketStatus = updateBook.marketStatus;
            }
            // Evaluated before marketStatus is overwritten. If the book shows as free now but
            // would not under the new marketStatus, payStatus and confirmStatus are both set to 1.
            boolean isShowFreeStatus = book.isShowFreeStatus(context, true);
            if (!book.isShowFreeStatus(marketStatus) && isShowFreeStatus) {
                book.payStatus = 1;
                book.confirmStatus = 1;
            }

            book.marketStatus = marketStatus;

            // An empty marketId from the server keeps the stored one.
            if (!TextUtils.isEmpty(updateBook.marketId)) {
                book.marketId = updateBook.marketId;
            }

            ALog.debug("shelfBookTask:shelfBookStatus.turn:" + updateBook.turn +
                    " bookInfo.bookname:" + book.bookname +
                    " bookInfo.bookid:" + book.bookid);
            needUpdateBooks.add(book);
        }

        // The database is written only if at least one book changed.
        if (needUpdateBooks.size() > 0) {
            BookDbHelper.saveBooks(context, needUpdateBooks);
        }
    }

    /**
     * "0" queries recent books and "1" favourite books, while any other value leaves the list null
     * before it is passed to sortMarketBooks.
     */
    public final ArrayList getSortedBooks(String sortStr) {
        ArrayList<BookInfo> books = null;
        if (TextUtils.equals(sortStr, "0")) {
            books = BookDbHelper.queryRecentBooks(shelfView.getContext());
        } else if (TextUtils.equals(sortStr, "1")) {
            books = BookDbHelper.queryFavoriteBooks(shelfView.getContext());
        }

        return sortMarketBooks(books);
    }

    /**
     * Builds the order read normal books (at most three), then marketing books by ascending
     * marketingIndex, then the remaining normal books in their original order. Example: [N1 read,
     * M index 2, N2, N3 read, M' index 1] becomes [N1, N3, M', M, N2]. Marketing books also get
     * sjIndex set and a tracking report.
     */
    public final ArrayList sortMarketBooks(ArrayList books) {
        if (ListUtils.isEmpty(books)) {
            return books;
        }
        ArrayList<BookInfo> resultList = new ArrayList(); // 混排的书籍
        ArrayList<BookInfo> normalList = new ArrayList(); // 普通书籍
        ArrayList<BookInfo> marketList = new ArrayList(); // 营销的书籍
        ArrayList<BookInfo> lastReadBooks = new ArrayList(); // 已读的书籍（最大数目是3）

        for (Iterator iterator = books.iterator(); iterator.hasNext(); ) {
            BookInfo book = (BookInfo) iterator.next();
            // A marketingType of zero or below counts as a normal book.
            if (book.marketingType <= 0) {
                normalList.add(book);
            } else {
                marketList.add(book);
            }
        }

        Collections.sort(marketList, new Comparator<BookInfo>() {
            @Override
            public int compare(BookInfo book1, BookInfo book2) {
                // Sorts ascending by marketingIndex, computed by subtracting one index from the
                // other.
                return book1.marketingIndex - book2.marketingIndex;
            }
        });

        // Read books are removed from this copy, so the loop below can keep iterating normalList
        // without a concurrent modification.
        ArrayList<BookInfo> normalListCopy = new ArrayList(normalList);
        // 找出已读的书籍，最多3本
        for (Iterator<BookInfo> iterator = normalList.iterator(); iterator.hasNext(); ) {
            BookInfo book = iterator.next();
            if (book.hasRead != 1) {
                continue;
            }
            lastReadBooks.add(book);

            normalListCopy.remove(book);

            // Once three read books are taken, any later read books stay in the copy at their
            // original positions.
            if (lastReadBooks.size() == 3) {
                break;
            }
        }

        resultList.addAll(lastReadBooks);
        resultList.addAll(marketList);
        resultList.addAll(normalListCopy);

        // When this flag is set, every sjIndex is shifted one place further.
        boolean hasRcbBook = AppPreferences.initWithContext(shelfView.getContext()).getBoolean("dz_has_rcb_book", false);

        for (int i = 0; i < resultList.size(); i++) {
            BookInfo book = resultList.get(i);

            // sjIndex is the position plus one, or plus two with the flag. Example: a marketing
            // book at i = 2 gets 3, or 4 when dz_has_rcb_book is true.
            if (book.isMarketBook()) {
                if (hasRcbBook) {
                    book.sjIndex = i + 2;
                } else {
                    book.sjIndex = i + 1;
                }
                // The report receives the zero-based position, not sjIndex.
                reportMarketBook(book, i);
            }
        }
        return resultList;
    }

    /**
     * Runs in the background. It maps marketingType to a reference code, sends a shelf-marketing
     * event through StatisticsManager, and saves a BookInfo holding only bookid and readerFrom.
     */
    public final void reportMarketBook(final BookInfo book, final int index) {
        if (book == null || !book.isMarketBook()) {
            return;
        }

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String gh_ref = "";
                // Only types 1 to 4 map to a code, and any other type leaves gh_ref empty.
                switch (book.marketingType) {
                    case 1:
                        gh_ref = "5";
                        break;
                    case 2:
                        gh_ref = "1";
                        break;
                    case 3:
                        gh_ref = "34";
                        break;
                    case 4:
                        gh_ref = "35";
                        break;
                }
                try {
                    JSONObject item = new JSONObject();
                    item.put("gh_type", "34"); // 事件类型
                    item.put("gh_pn", "shelf_market"); // 页面名
                    item.put("gh_pi", book.getMarketingBookInfo()); // 营销书籍信息

                    // A new BookInfo is used so that only bookid and readerFrom are set before
                    // saveBook.
                    BookInfo bookInfo = new BookInfo();
                    bookInfo.bookid = book.bookid;
                    if (TextUtils.isEmpty(bookInfo.readerFrom)) {
                        bookInfo.readerFrom = OfficialAccountTracker.buildEventJson("sj", "sj", "书架", "0",
                                "sjmarketing", "书架书籍营销", "0", book.bookid, book.bookname, "" + index, gh_ref
                        ).toString();

                        // The event carries the same fields as the readerFrom JSON, plus the
                        // current timestamp.
                        StatisticsManager.getInstance().trackEvent("sj", "1",
                                "sj", "书架", "0",
                                "sjmarketing", "书架书籍营销", "0",
                                book.bookid, book.bookname, "" + index, gh_ref, DateUtils.currentTimestamp()
                        );
                    }
                    BookDbHelper.saveBook(shelfView.getContext(), bookInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each URL field is checked on its own, so one response can send several messages. A non-empty
     * classifyUrl also stores sign open as "1", while featuredUrl is only logged.
     */
    public final void handleShelfUrls(ShelfBookUpdateBean shelfBookUpdateBean) {
        if (!TextUtils.isEmpty(shelfBookUpdateBean.infoFlowUrl)) {
            ALog.info("书架-infoFlowUrl：" + shelfBookUpdateBean.infoFlowUrl);
            EventBusUtils.sendMessage(30005, "MainShelfPresenterImpl", null);
        }
        if (!TextUtils.isEmpty(shelfBookUpdateBean.classifyUrl)) {
            EventBusUtils.sendMessage(30004, "", null);
            AppPreferences.initWithContext(AppGlobals.getAppContext()).setSignOpen("1");
        }

        if (!TextUtils.isEmpty(shelfBookUpdateBean.urls)) {
            EventBusUtils.sendMessage(30125, "type_turndzrecharge", null);
        }
        ALog.verbose("tag_wz22 接口响应的分类Url：" + shelfBookUpdateBean.classifyUrl + "精选url：" + shelfBookUpdateBean.featuredUrl + "阅读偏好url：" + shelfBookUpdateBean.urls);
    }
}
