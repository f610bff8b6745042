/*
 * Fetches shelf marketing books from the server on a background thread and stores the books and
 * their chapters in the local database. It then saves a reader-source tracking entry for each book
 * and posts a sticky event so the shelf refreshes. One shared instance holds the request state:
 * getMarketingBooks moves requestType from DEFAULT to START, then to SUCCESS or back to DEFAULT,
 * and isError, isStart and isSuccess read it. breakRequest sets a flag that is checked after the
 * fetch and before and after storing, so later steps of a request already under way are skipped.
 */
package com.tormedex.activity.guide;

import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.payment.ChapterDownloader;
import app.util2.ThreadUtils;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuideMarketingBooksHelper {

    /**
     * Created lazily by getInstance and shared by every caller, so requestType and
     * needBreakRequest are global to the app.
     */
    private static GuideMarketingBooksHelper instance;

    /**
     * Request states held in requestType: DEFAULT covers not started, broken off and failed; START
     * means the fetch is running; SUCCESS means a valid activity bean came back and storing has
     * begun.
     */
    private static int CODE_REQUEST_TYPE_DEFAULT = 1;
    private static int CODE_REQUEST_TYPE_START = 2;

    private static int CODE_REQUEST_TYPE_SUCCESS = 3;

    /**
     * Set only by breakRequest and read at three points of a request; once set, those steps return
     * early.
     */
    private boolean needBreakRequest;

    private int requestType = CODE_REQUEST_TYPE_DEFAULT;

    public static GuideMarketingBooksHelper getInstance() {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (GuideMarketingBooksHelper.class) {
                if (instance == null) {
                    instance = new GuideMarketingBooksHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 处理营销书籍进入阅读器时的来源
     */
    private void handleMarketingBookReadFrom(BookInfo info, int pos) {

        // Null books and books not flagged as marketing books are ignored. The work runs on a
        // background thread, so the write happens after this method has returned.
        if (info != null && info.isMarketBook()) {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {

                    try {

                        String column_source_id = "";

                        // Maps marketingType 1 to 4 to the column source id that both tracking
                        // calls receive; any other type leaves it as an empty string.
                        switch (info.marketingType) {
                            case 1:
                                column_source_id = "5";
                                break;
                            case 2:
                                column_source_id = "1";
                                break;
                            case 3:
                                column_source_id = "34";
                                break;
                            case 4:
                                column_source_id = "35";
                                break;
                            default:
                                break;
                        }

                        JSONObject paramsObj = new JSONObject();
                        paramsObj.put("gh_type", "34");
                        paramsObj.put("gh_pn", "shelf_market");
                        paramsObj.put("gh_pi", info.getMarketingBookInfo());

                        // A new BookInfo carrying only the book id and the tracking JSON as
                        // readerFrom is passed to saveBookInfo.
                        BookInfo bookInfo = new BookInfo();
                        bookInfo.bookid = info.bookid;
                        bookInfo.readerFrom = OfficialAccountTracker.buildEventJson("sj", "sj",
                                "书架",
                                "0",
                                "sjmarketing", "书架书籍营销", "0", info.bookid, info.bookname, pos + "", column_source_id).toString();
                        // Logs a statistics event with the same shelf values, the list position
                        // and the current timestamp.
                        StatisticsManager.getInstance().logEvent(  "sj", "1",
                                "sj",
                                "书架", "0", "sjmarketing", "书架书籍营销",
                                "0", info.bookid, info.bookname, pos + "", column_source_id, DateUtils.currentTimestamp());
                        BookDbHelper.saveBookInfo(AppGlobals.getAppContext(), bookInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    public void breakRequest() {
        this.needBreakRequest = true;
        // Resetting to DEFAULT makes isError report true right away.
        requestType = CODE_REQUEST_TYPE_DEFAULT;
    }

    /**
     * 获取营销书籍
     */
    public void getMarketingBooks() {
        // With no network, or when the package check passes, it returns without running, and
        // requestType keeps its previous value.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            return;
        }
        if (DeviceInfoUtil.isWhitelistedPackage(AppGlobals.getAppContext())) {
            return;
        }
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set on the background thread, so isStart called straight after
                    // getMarketingBooks may still return the previous state.
                    requestType = CODE_REQUEST_TYPE_START;
                    MakeUp231BeanInfo makeUp231Bean = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchMakeUp231("", "f7", 2, -1);
                    if (makeUp231Bean.bookShelfActivityBean != null && makeUp231Bean.bookShelfActivityBean.isValid()) {
                        // A break after the fetch returns here with requestType still START and
                        // nothing stored.
                        if (needBreakRequest) {
                            return;
                        }
                        requestType = CODE_REQUEST_TYPE_SUCCESS;
                        insertLotMarketingBooks(makeUp231Bean);

                        // Written only after insertLotMarketingBooks has returned.
                        AppPreferences.initWithContext(AppGlobals.getAppContext()).setShelfBookJson("1");

                    } else {
                        requestType = CODE_REQUEST_TYPE_DEFAULT;
                    }
                } catch (Exception e) {
                    // Any exception, including a null response reaching the bookShelfActivityBean
                    // access, puts the state back to DEFAULT.
                    e.printStackTrace();
                    requestType = CODE_REQUEST_TYPE_DEFAULT;
                }

            }
        });
    }

    /**
     * 是否是请求错误
     */
    public boolean isError() {
        return requestType == CODE_REQUEST_TYPE_DEFAULT;
    }

    /**
     * 是否开始
     */
    public boolean isStart() {
        return requestType == CODE_REQUEST_TYPE_START;
    }

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return requestType == CODE_REQUEST_TYPE_SUCCESS;
    }


    /**
     * Builds one BookInfo for each activity item and collects its chapters as catalog entries.
     * Both lists are saved in two batch calls, and each book is then tagged with its list index as
     * its position.
     */
    private void insertLotMarketingBooks(MakeUp231BeanInfo makeUp231Bean) {
        //如果打断开关打开则直接返回
        if (needBreakRequest) return;
        //存储营销书籍及章节
        //1.批量插入书籍
        List<BookInfo> bookInfoList = new ArrayList<>();
        List chapterInfoList = new ArrayList<>();
        for (int i = 0; i < makeUp231Bean.bookShelfActivityBean.bookActivities.size(); i++) {//书籍
            BookShelfActivityBean.ActivityItemBean activityItemBean = makeUp231Bean.bookShelfActivityBean.bookActivities.get(i);
            // Each activity item adds one book, even when its chapter list is empty.
            BookInfo bookInfo = ChapterDownloader.buildChapterDetail(activityItemBean.chapterList, activityItemBean.bookDetailInfoResBean, true, false);

            bookInfoList.add(bookInfo);
            if (!ListUtils.isEmpty(activityItemBean.chapterList)) {
                for (int j = 0; j < activityItemBean.chapterList.size(); j++) {//章节
                    BookInfoResBeanInfo.ChapterInfo chapterInfo = activityItemBean.chapterList.get(j);
                    // Null chapters are skipped; each chapter is linked to its book through the
                    // detail bean's bookId.
                    if (chapterInfo != null) {
                        chapterInfoList.add(ChapterDownloader.toCatelogInfo(chapterInfo, activityItemBean.bookDetailInfoResBean.bookId));
                    }
                }
            }

        }
        BookDbHelper.saveBookList(AppGlobals.getAppContext(), bookInfoList);
        BookDbHelper.saveChapterList(AppGlobals.getAppContext(), chapterInfoList);

        //处理营销书籍进入阅读器时的来源
        for (int index = 0; index < bookInfoList.size(); index++) {
            BookInfo info = bookInfoList.get(index);
            handleMarketingBookReadFrom(info, index);
        }

        // A break during storing skips the shelf refresh event, but the books and chapters already
        // saved remain.
        if (needBreakRequest) {
            return;
        }

        //更新书架
        EventBusUtils.sendMessageSticky(410012, "MainShelfFragment", null);
    }
}
