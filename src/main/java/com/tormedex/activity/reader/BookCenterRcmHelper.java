/*
 * Plans and shows recommended books inside a reader's chapters. bindRcmData stores the page
 * interval and the chapter limit, and appends the candidate books. openBook then builds, once per
 * chapter id, a map from page index to book. It steps through the pages at that interval and
 * rotates through the books with a counter shared across chapters. checkIndexHasRcm and
 * pageChangeRefreshRcmData read that map for a page, and the latter puts a cached style view
 * holding the book into the container frame. resetData drops the maps and cached views but keeps
 * the books and the rotation position, so openBook must run for a chapter before any of its pages
 * can show a recommendation.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.ListUtils;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmBaseView;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle1;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle2;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle3;

import app.image.AppGlobals;

import java.util.ArrayList;

public class BookCenterRcmHelper {
    private static final String TAG = "rcm-->";
    /**
     * Index of the next book to place. Neither a new chapter nor resetData resets it, so the
     * rotation carries on across chapters and openBook wraps it back to 0.
     */
    private int centerRcmBooksCount = 0;
    private Context mContext;
    //key 1指的是集合在章节的位置
    // value 指的是 应该放在第（key）页的推荐
    private SparseArray<SparseArray<BookSimpleBean>> chapterWithRcm = new SparseArray<>();
    private ArrayList<BookSimpleBean> books = new ArrayList<>();
    /**
     * Page interval. It stays 0 until bindRcmData gets a non-negative value, and 0 makes openBook
     * place a single book on page 1.
     */
    private int pageCenterShowType;
    private FrameLayout pageCenterRcmView;
    private ReaderCenterRcmBaseView rcmImplStyle1;
    private ReaderCenterRcmBaseView rcmImplStyle2;
    private ReaderCenterRcmBaseView rcmImplStyle3;
    private FrameLayout.LayoutParams defaultParams;
    /**
     * Highest chapter id cid whose pages are planned and queried; chapters above it are skipped.
     */
    private int maxReadCount = 4;//只看4章

    /**
     * BookCenterRcmHelper
     *
     * @param context    context
     * @param rcmLayouts 推荐位容器
     */
    public BookCenterRcmHelper(Context context, FrameLayout rcmLayouts) {
        this.mContext = context;
        this.pageCenterRcmView = rcmLayouts;
    }

    /**
     * bindRcmData
     *
     * @param bookId           bookId
     * @param tempData         tempData
     * @param pageCenterShow   每隔多少页
     * @param pageCenterIndex  最多展示推荐位的章节数为 pageCenterIndex - 1
     */
    public void bindRcmData(String bookId, ArrayList<BookSimpleBean> tempData, int pageCenterShow, int pageCenterIndex) {
        log("bindRcmData 每隔几页=" + pageCenterShow + " pageCenterIndex=" + pageCenterIndex);
        // A negative interval leaves the earlier interval, chapter limit and books untouched.
        if (pageCenterShow < 0) {
            return;
        }
        pageCenterShowType = pageCenterShow;
        // For example, pageCenterIndex 5 gives 4, so chapters with cid up to 4 get
        // recommendations.
        maxReadCount = pageCenterIndex - 1;

        if (!ListUtils.isEmpty(tempData)) {
            // Books are appended, so each call adds to what earlier calls stored, duplicates
            // included.
            books.addAll(tempData);
        }
    }


    public void resetData() {
        // Only the plans and cached views are dropped. Books, interval and the rotation counter
        // survive, so chapters planned again pick up the rotation where it stopped.
        chapterWithRcm.clear();
        rcmImplStyle1 = null;
        rcmImplStyle2 = null;
        rcmImplStyle3 = null;
        log("resetData-->");
    }

    public void openBook(String bookId, int cid, int currentCid, int pageCount) {
        if (pageCenterShowType < 0 || ListUtils.isEmpty(books)) {
            return;
        }

        //只看N章
        if (cid > maxReadCount) {
            return;
        }

        // A chapter shorter than the interval uses half its page count instead. For example,
        // interval 6 with 5 pages gives 2. With 1 page the half is 0 and the interval is kept. The
        // shortened interval applies to this chapter only.
        int showType = pageCenterShowType;
        if (showType > pageCount) {
            int i = pageCount / 2;
            if (i != 0) {//防止算出为0
                showType = i;
            }
        }
        // A chapter is planned only once; later calls with the same currentCid keep the stored
        // pages even if pageCount has changed.
        SparseArray<BookSimpleBean> chapterBooks = chapterWithRcm.get(currentCid);
        if (chapterBooks == null) {
            SparseArray<BookSimpleBean> chapterTempBooks = new SparseArray<>();
            int centerTempPageIndex = showType;
            chapterTempBooks.clear();
            //每间隔pageCenterShow页放一个
            for (int i = 0; i < pageCount; i++) {
                if (i == centerTempPageIndex) {
                    //避免超出 books 的最大长度
                    if (centerRcmBooksCount > books.size() - 1) {
                        centerRcmBooksCount = 0;
                    }
                    //如果是0的话，放在下标为1的页
                    if (showType == 0) {
                        chapterTempBooks.put(1, books.get(centerRcmBooksCount));
                    } else {
                        chapterTempBooks.put(i, books.get(centerRcmBooksCount));
                    }
                    // The chapter title is read from the database only for debug logging.
                    if (ALog.isDebugMode()) {
                        CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                        log("openBook--> 章节:" + catelogInfo.catelogname + " 第 " + centerTempPageIndex + " 页  放入推荐位 每隔 " + showType + " 页");
                    }
                    //下次插入的时机
                    centerTempPageIndex += showType;

                    centerRcmBooksCount++;
                    if (showType == 0) {
                        break;
                    }
                }
            }
            // Stored even when empty, so the chapter is not planned again.
            chapterWithRcm.put(currentCid, chapterTempBooks);//放好推荐位的原数据
        } else {
            log("openBook--> 已经有数据了  currentCid=" + currentCid + " totalPages=" + pageCount);
        }
    }

    /**
     * 返回当前章节指定页的推荐数据，没有则返回 null
     */
    public BookSimpleBean checkIndexHasRcm(String bookId, int cid, int currentCid, int pageIndex) {

        // Chapters past the limit report no recommendation without looking at the map.
        if (cid > maxReadCount) {
            return null;
        }
        SparseArray<BookSimpleBean> pageIndexData = chapterWithRcm.get(currentCid);
        if (pageIndexData != null) {
            BookSimpleBean bookSimpleBean = pageIndexData.get(pageIndex);
            if (bookSimpleBean != null) {
                if (ALog.isDebugMode()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                    log("checkIndexHasRcm--> 章节:" + catelogInfo.catelogname + " 第 " + pageIndex + " 页  包含推荐位");
                }
            } else {
                if (ALog.isDebugMode()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                    log("checkIndexHasRcm--> 章节:" + catelogInfo.catelogname + " 第 " + pageIndex + " 页  不含推荐位");
                }
            }
            // Null when this page of a planned chapter has no book.
            return bookSimpleBean;
        }
        return null;
    }

    /**
     * 翻页时刷新当前页推荐位的数据和视图
     */
    public void pageChangeRefreshRcmData(String bookId, int cid, int currentCid, int pageIndex) {
        //超出可展示的章节不刷新
        if (cid > (maxReadCount + 1)) {
            return;
        }

        SparseArray<BookSimpleBean> chapterBooks = chapterWithRcm.get(currentCid);
        if (null != chapterBooks) {
            BookSimpleBean centerIndexData = chapterBooks.get(pageIndex);
            if (centerIndexData != null) {
                // centerIndexData is non-null here, so coreParseStyle returns a view.
                ReaderCenterRcmBaseView rcmBaseView = coreParseStyle(centerIndexData);
                rcmBaseView.setData(bookId, centerIndexData);
                // Clearing first keeps a single recommendation in the container and detaches a
                // reused cached style view from it, since adding a view that still has a parent
                // throws.
                pageCenterRcmView.removeAllViews();
                pageCenterRcmView.addView(rcmBaseView, getStyleViewLayoutParams());
                if (ALog.isDebugMode()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                    log("pageChangeRefreshRcmData--> 章节:" + catelogInfo.catelogname + " 第 " + pageIndex + " 页  含推荐位 每隔 " + pageCenterShowType + " 页");
                }
            } else {
                if (ALog.isDebugMode()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                    log("pageChangeRefreshRcmData--> 章节:" + catelogInfo.catelogname + " 第 " + pageIndex + " 页  不含推荐位 每隔 " + pageCenterShowType + " 页");
                }
            }
        } else {
            if (hasPageCenterRcm()) {
                if (ALog.isDebugMode()) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(AppGlobals.getAppContext(), bookId, currentCid + "");
                    log("pageChangeRefreshRcmData--> 章节:" + catelogInfo.catelogname + " 未放入任何东西");
                }
            }
        }
    }

    public void applyNight(boolean night) {

    }

    /**
     * Height in pixels reserved for the recommendation, by show type: type 1 is 126dp, type 2 is
     * 194dp, and any other type, 3 included, is 136dp. No data gives 0.
     */
    public int getRcmHeight(BookSimpleBean centerIndexData) {
        if (centerIndexData != null) {
            if (centerIndexData.rcmShowType == 1) {
                return DensityUtil.dp2px(AppGlobals.getAppContext(), 126);
            } else if (centerIndexData.rcmShowType == 2) {
                return DensityUtil.dp2px(AppGlobals.getAppContext(), 194);
            } else {
                return DensityUtil.dp2px(AppGlobals.getAppContext(), 136);
            }
        }
        return 0;
    }

    /**
     * One view per style is created lazily and reused for every page. Types 3 and 2 have their own
     * views and every other type falls back to style 1; resetData drops them, so the next use
     * builds fresh ones.
     */
    private ReaderCenterRcmBaseView coreParseStyle(BookSimpleBean centerIndexData) {
        if (centerIndexData == null) {
            return null;
        }
        if (centerIndexData.rcmShowType == 3) {
            if (rcmImplStyle3 == null) {
                rcmImplStyle3 = new ReaderCenterRcmImplStyle3(mContext);
            }
            return rcmImplStyle3;
        } else if (centerIndexData.rcmShowType == 2) {
            if (rcmImplStyle2 == null) {
                rcmImplStyle2 = new ReaderCenterRcmImplStyle2(mContext);
            }
            return rcmImplStyle2;
        } else {
            if (rcmImplStyle1 == null) {
                rcmImplStyle1 = new ReaderCenterRcmImplStyle1(mContext);
            }
            return rcmImplStyle1;
        }
    }

    public boolean hasPageCenterRcm() {
        return !ListUtils.isEmpty(books);
    }

    /**
     * Built on first use and then reused: screen width minus 30dp, wrapped height, a 6dp top
     * margin and centered. The width is not recomputed later.
     */
    private FrameLayout.LayoutParams getStyleViewLayoutParams() {
        if (defaultParams == null) {
            int screenWidth = DeviceInfoUtil.getWindowWidth(AppGlobals.getAppContext());
            defaultParams = new FrameLayout.LayoutParams(screenWidth - DensityUtil.dp2px(AppGlobals.getAppContext(), 30), FrameLayout.LayoutParams.WRAP_CONTENT);
            defaultParams.topMargin = DensityUtil.dp2px(AppGlobals.getAppContext(), 6);
            defaultParams.gravity = Gravity.CENTER;
        }
        return defaultParams;
    }

    private void log(String msg) {
        ALog.logDebug(TAG + " " + msg);
    }

    /**
     * Overrides the chapter limit set by bindRcmData; whichever of the two calls runs last wins.
     */
    public void setMaxReadCount(int maxReadCount) {
        this.maxReadCount = maxReadCount;
    }

    /**
     * Centers the recommendation vertically. For example, a rect height of 1000, a recommendation
     * height of 300 and a status bar of 60 give (1000 - 300 + 60) / 2 = 380, using integer
     * division.
     */
    public int topMargin(RectF rect, BookSimpleBean centerIndexData) {
        return ((int) (rect.bottom - rect.top) - getRcmHeight(centerIndexData) + DeviceInfoUtil.getStatusBarHeight(AppGlobals.getAppContext())) / 2;
    }

}
