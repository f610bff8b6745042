/*
 * Shows one recommended book inside the reader as a tappable card, and opens that book when the
 * card is tapped. A subclass inflates its own layout and fills whichever shared view fields it
 * has; fields it leaves null are skipped when binding. setData stores the source book id and the
 * book, then handleViewStyle logs an exposure event and writes the title, author, description,
 * mark and covers. The click listener is attached in the base constructor, before the subclass
 * inflates, and reads bookBean and fromBid only at click time.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.OfficialAccountTracker;
import app.util.ListUtils;
import app.util.GlideImageLoader;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.tracking.StatisticsManager;
import app.image.AppGlobals;
import reader.launch.ReaderLauncher;
import app.toast.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReaderCenterRcmBaseView extends RelativeLayout {

    public BookSimpleBean bookBean;
    public ImageView coverView1, coverView2, coverView3;
    public TextView titleView, authorView, bookDescView;
    public RelativeLayout markLayout;
    public TextView markView;
    public String fromBid;
    /**
     * Copied from bookBean.rcmShowType on each bind; it stays 0 until the first non-null book is
     * bound.
     */
    public int showType = 0; //当前的展示类型

    public ReaderCenterRcmBaseView(Context context) {
        super(context);
        setOnClickListener();
    }

    /**
     * Leaves out the book fields when bookBean is null.
     */
    private HashMap<String, String> getLogMap() {
        // Shared by the exposure log and the click log; fromBid is put in even when it is null.
        HashMap<String, String> map = new HashMap<>();
        map.put("fromBid", fromBid);
        if (bookBean != null) {
            map.put("thisBid", bookBean.bookId);
            map.put("showType", "" + bookBean.rcmShowType);
        }
        return map;
    }


    public final void handleViewStyle() {

        // Logs one exposure each time a non-null book is bound, so binding the same book again
        // logs it again.
        StatisticsManager.getInstance().logEvent("ydqzztj", getLogMap(), null);

        ALog.debug("曝光--> handleViewStyle" + bookBean);
        showType = bookBean.rcmShowType;
        if (titleView != null) {
            titleView.setText(bookBean.bookName);
        }
        if (authorView != null) {
            authorView.setText("作者:  " + bookBean.author);
        }

        if (bookDescView != null) {
            bookDescView.setText(bookBean.introduction);
        }

        // The mark row shows only when the book has a mark name and the subclass has a mark text
        // view; Style2 has neither mark field, so both branches do nothing there.
        if (!TextUtils.isEmpty(bookBean.markName)) {
            if (markView != null) {
                markView.setText(bookBean.markName);
                markLayout.setVisibility(VISIBLE);
            }
        } else {
            if (markLayout != null) {
                markLayout.setVisibility(GONE);
            }
        }

        // Covers are reset first and the new URLs are loaded afterwards.
        updateCovers();
        if (!ListUtils.isEmpty(bookBean.coverWaps)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView1, bookBean.coverWaps.get(0), 0);
            // Covers two and three load only when there are at least three URLs; with one or two
            // URLs only the first cover is loaded.
            if (bookBean.coverWaps.size() >= 3) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView2, bookBean.coverWaps.get(1), 0);
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView3, bookBean.coverWaps.get(2), 0);
            }
        }
    }

    /**
     * Loads an empty URL with -1 into each cover view; coverView1 is always passed, while the
     * other two are passed only when the layout has them.
     */
    public final void updateCovers() {
        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView1, "", -1);
        if (coverView2 != null) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView2, "", -1);
        }
        if (coverView3 != null) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView3, "", -1);
        }
    }

    public final void setOnClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().logClick("ydq", "zztj", null, getLogMap(), null);
                // A missing book or an empty id shows a failure toast and stops, but the click has
                // already been logged above.
                if (bookBean == null || TextUtils.isEmpty(bookBean.bookId)) {
                    ToastUtil.showShort(R.string.open_book_fail);
                    return;
                }
                String extendendData = null;
                try {
                    HashMap<String, String> oaiParamMap = new HashMap<String, String>();
                    oaiParamMap.put("fromBid", fromBid);
                    JSONObject obj = new JSONObject();
                    // This cast and the one passed to openBookSmart both require the view to be
                    // built with an Activity context; any other context throws ClassCastException.
                    JSONObject finalJson = OfficialAccountTracker.appendPageInfo((Activity) getContext(), obj);
                    finalJson.put("gh_type", "36");
                    // gh_pi carries the map's toString form; for example, fromBid "123" gives
                    // "{fromBid=123}".
                    finalJson.put("gh_pi", oaiParamMap.toString());
                    extendendData = finalJson.toString();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                AppGlobals.setTestHost("章中推荐");

                ReaderLauncher.openBookSmart((Activity) getContext(), 1, -1, bookBean.bookId, null, 0L, false,
                        7, extendendData);

            }
        });
    }


    /**
     * Returns the card height in pixels: flag 1 gives 126dp, flag 2 gives 194dp, and any other
     * flag gives 136dp, so Style3, which passes 3, gets 136dp.
     */
    public int getCoverHeight(int layoutFlag) {
        int coverHeight = DensityUtil.dip2px(getContext(), 136);
        if (layoutFlag == 1) {
            coverHeight = DensityUtil.dip2px(getContext(), 136 - 10);
        } else if (layoutFlag == 2) {
            coverHeight = DensityUtil.dip2px(getContext(), 204 - 10);
        }
        return coverHeight;
    }

    public void setData(String fromBid, BookSimpleBean bookBean) {
        this.bookBean = bookBean;
        this.fromBid = fromBid;
        // Both fields are stored even for a null book, so a later click shows the failure toast
        // while the views keep the previous book's text.
        if (bookBean == null) {
            return;
        }

        handleViewStyle();
    }
}
