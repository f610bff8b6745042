/*
 * Takes a list of book ids and retries the detail request. It turns each book not yet stored into
 * a book row plus chapter rows, inserts both in two batches and sends event 500004. An exception,
 * or a result with no book list, instead runs PullBookTask synchronously on the same thread.
 */
package app.payment;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.OfficialAccountTracker;
import app.book.api.BookApiClient;

import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;

import loader.PullBookTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches details for built-in books, stores those not yet in the database with their chapters,
 * and falls back to PullBookTask when nothing usable is fetched.
 */
public class InitBookTask implements Runnable {
    /**
     * This raw list is passed unchanged to fetchBookDetails.
     */
    public ArrayList bookIds;
    public Context context;

    public InitBookTask(Context context, ArrayList ids) {
        this.context = context;
        this.bookIds = ids;
    }

    @Override
    public void run() {
        try {
            // 获取图书详情，最多尝试2次，并写入数据库
            BookDetailListBeanInfo mBookDetailListBean = null;
            int times = 2;
            // An exception counts as a failed attempt, and the loop stops early only when
            // isSuccess is true. If the second attempt throws, the first attempt's response is
            // still held and used below when it has a non-empty list.
            for (int i = 1; i <= times; i++) {
                try {
                    mBookDetailListBean = BookApiClient.getInstance(context).fetchBookDetails(bookIds);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                if (mBookDetailListBean != null && mBookDetailListBean.isSuccess()) {
                    break;
                }
            }

            if (mBookDetailListBean != null && mBookDetailListBean.listBookDetailBean != null && mBookDetailListBean.listBookDetailBean.size() > 0) {
                int lenghth = mBookDetailListBean.listBookDetailBean.size();
                List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean = mBookDetailListBean.listBookDetailBean;
                List<BookInfo> listBookInfo = new ArrayList<>();
                List<CatelogInfo> listCatelogInfo = new ArrayList<>();
                // The loop walks the list backwards and reports position lenghth - 1 - i, so with
                // 3 books the last one (i = 2) is tagged "0" and the first (i = 0) is tagged "2".
                for (int i = lenghth - 1; i >= 0; i--) {
                    BookInfoResBeanInfo.BookInfoResBean resBean = listBookDetailBean.get(i);
                    String bookid = resBean.getBookDetailInfoResBean().getBookId();
                    String bookName = resBean.getBookDetailInfoResBean().getBookName();
                    if (!TextUtils.isEmpty(bookid)) {
                        // Books already in the database are skipped entirely: they are neither
                        // rewritten nor given chapter rows.
                        BookInfo dbBookInfo = BookDbHelper.findBookById(context, bookid);
                        if (dbBookInfo == null) {
                            JSONObject jsbObj = OfficialAccountTracker.buildEventJson("init_book", "init_book", "内置书", "0", "zone_init_book", "内置书", "0", bookid, bookName, "" + (lenghth - 1 - i), "5");

                            String jsonString = "";
                            if (jsbObj != null) {
                                jsonString = jsbObj.toString();
                            }

                            // 拼装book数据
                            BookInfo bookInfo = ChapterDownloader.buildChapterDetail(resBean.getBookChapterBeanList(), resBean.getBookDetailInfoResBean(), true, false);
                            // readerFrom stays an empty string when buildEventJson returns null.
                            bookInfo.readerFrom = jsonString;
                            listBookInfo.add(bookInfo);

                            List<BookInfoResBeanInfo.ChapterInfo> chapterList = resBean.getBookChapterBeanList();
                            int len = chapterList.size();
                            for (int k = 0; k < len; k++) {
                                BookInfoResBeanInfo.ChapterInfo chapterInfo = chapterList.get(k);
                                // Null chapter entries are skipped; every other chapter becomes a
                                // catalog row keyed by this book id.
                                if (chapterInfo != null) {
                                    CatelogInfo catelogInfo = ChapterDownloader.toCatelogInfo(chapterInfo, bookid);
                                    listCatelogInfo.add(catelogInfo);
                                }
                            }
                        }
                    }
                }
                // The inserts happen once, after the loop. If every book already existed, both
                // lists are empty and event 500004 is still sent.
                BookDbHelper.insertBooks(context, listBookInfo);
                BookDbHelper.insertCatelogs(context, listCatelogInfo);
                EventBusUtils.sendMessage(500004);
            } else {
                // Fallback when no book details come back: PullBookTask runs with a 10000L limit.
                new PullBookTask(context, AppPreferences.initWithContext(context).getKeyPersonRead(), 10000L, false).run();
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            // Any exception, including one from the inserts, also falls back to PullBookTask, so
            // books inserted before the failure stay in place.
            new PullBookTask(context, AppPreferences.initWithContext(context).getKeyPersonRead(), 10000L, false).run();
        }

    }
}
