/*
 * Drives a batch chapter purchase screen through the ViewCallback2 callbacks. onPick reads the
 * chapter, the book and the reader flag from the host Activity's intent. onRetry depends on those
 * fields: it reads catalogue entries from the database and fills in the order summary and the
 * batch sizes the view offers. onConfirm takes a statistics key that onPathChosen and onDismiss
 * attach to the events they track. onSelect and onCancel both close the view.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.presenter.view.LotOrderView;
import app.tracking.StatisticsManager;
import app.util.BookDbHelper;
import app.util.StyledTextBuilder;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  描述：批量订阅
 */

public class LotOrderPresenter implements ViewCallback2 {
    public LotOrderView view;
    public Context context;
    /**
     * Null until onConfirm runs; the tracking calls pass whatever it holds at that moment.
     */
    public String statKey;
    public CatelogInfo catelogInfo;
    public BookInfo bookInfo;
    public boolean isReader;

    public LotOrderPresenter(LotOrderView view) {
        this.view = view;
        this.context = view.getContext();
    }

    @Override
    public void onSelect(int btnNum) {
        view.finish();
    }

    @Override
    public void onConfirm() {
        statKey = StatisticsManager.getStatKey();
    }

    @Override
    public void onRetry() {
        // Up to 100 catalogue entries tied to catelogInfo are read. With fewer than 10, no batch
        // purchase is offered and the view gets the single-chapter message instead.
        ArrayList<CatelogInfo> catelogList = BookDbHelper.queryCatelogs(context, catelogInfo, 100);
        String bookname;
        String chapterName;
        String bookprice;
        StyledTextBuilder builders;
        int mainColor;
        if (catelogList != null && catelogList.size() >= 10) {
            // The first returned entry names the chapter the purchase starts from.
            chapterName = catelogList.get(0).catelogname;

            mainColor = context.getResources().getColor(R.color.color_fb934e);

            // bookInfo must already be set by onPick, since it is dereferenced here. An empty
            // price falls back to "0.12", and a price without "元" gets it appended, so "0.5"
            // becomes "0.5元".
            bookprice = TextUtils.isEmpty(bookInfo.price) ? "0.12" : bookInfo.price;
            if (bookprice.indexOf("元") == -1) {
                bookprice += "元";
            }

            builders = new StyledTextBuilder();
            builders.clear();
            builders.append("购买书名：").appendColored(bookInfo.bookname, mainColor);
            StyledTextBuilder builder2 = new StyledTextBuilder();
            builder2.clear();
            builder2.append("购买章节：从").appendColored(chapterName, mainColor).append("开始");
            StyledTextBuilder builder3 = new StyledTextBuilder();
            builder3.clear();
            builder3.append("章节价格：").appendColored(bookprice, mainColor).append("/章");
            view.setOrderInfo(builders, builder2, builder3);

            view.setLotOrder10And20ChapterStatus(View.VISIBLE);
            try {
                // Sets the largest batch offered. With 100 or more entries the cap is 100. With
                // more than 40, the count is rounded down to a multiple of 20, so 57 entries offer
                // 40 and 99 offer 80. With 40 or fewer the large option is hidden, leaving the 10
                // and 20 chapter choices.
                if (catelogList.size() >= 100) {
                    view.setLotOrder100ChapterStatus(View.VISIBLE);
                    view.setMaxOrderChapterNum("100章", 100);
                } else if (catelogList.size() > 40) {
                    view.setLotOrder100ChapterStatus(View.VISIBLE);
                    int chapterLength = catelogList.size() / 20 * 20;
                    view.setMaxOrderChapterNum(chapterLength + "章", chapterLength);
                } else {
                    view.setLotOrder100ChapterStatus(View.GONE);
                }

                // When isFreeControl holds, the view is given a price line saying the book is
                // currently free.
                if (bookInfo.isFreeControl(context)) {
                    StyledTextBuilder builder4 = new StyledTextBuilder();
                    builder4.clear();
                    builder4.append("章节价格：").appendColored("此书正在限免", mainColor);
                    view.setFreeShowStatus(builder4);
                }
            } catch (Exception e) {
                // Any failure while setting these options hides the large-batch option.
                ALog.printStackTrace(e);
                view.setLotOrder100ChapterStatus(View.GONE);
            }

        } else {
            bookname = "继续阅读";
            chapterName = "后续章节不足批量购买,您可在书籍目录或者阅读时单章购买。";
            view.setNoLotOrderChapter(bookname, chapterName);
        }
    }

    @Override
    public void onPathChosen(String path) {
        HashMap<String, String> args = new HashMap<>();
        // Without chapter info the event is still tracked, with empty book and chapter ids.
        args.put("bid", catelogInfo != null ? catelogInfo.bookid : "");
        args.put("cid", catelogInfo != null ? catelogInfo.catelogid : "");
        StatisticsManager.getInstance().trackEvent("dgcmc", "1", path, args, statKey);
    }

    @Override
    public void onCancel() {
        view.finish();
    }

    @Override
    public void onPick() {
        Intent intent = ((Activity) view.getContext()).getIntent();
        catelogInfo = (CatelogInfo) intent.getSerializableExtra("catelogInfo");
        bookInfo = (BookInfo) intent.getSerializableExtra("bookInfo");
        isReader = intent.getBooleanExtra("is_reader", false);
    }

    @Override
    public void onDismiss() {
        HashMap<String, String> args = new HashMap<>();
        // The ext value is "4" when the is_reader extra was true and "1" otherwise.
        if (isReader) {
            args.put("ext", "4");
        } else {
            args.put("ext", "1");
        }
        args.put("bid", bookInfo != null ? bookInfo.bookid : "");
        StatisticsManager.getInstance().trackPage(view.getHostActivity(), args, statKey);
    }
}
