/*
 * Builds a horizontally scrolling strip of banner images from a list of Discover entries and turns
 * a tap on any image into navigation plus statistics reporting. The constructor inflates the
 * layout first, so bindData can append one fixed-size ImageView per entry to the inner
 * LinearLayout and attach a listener bound to that entry. On a tap the entry's type string picks
 * the target: "1" opens book detail with the entry id, "3" opens CenterDetailActivity with the
 * entry url, and "10" lets ClickTracker build the intent. Types "3" and "10" rewrite the entry's
 * url in place before using it.
 */
package com.tormedex.activity.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.DensityUtil;
import app.util.EventReporter;
import app.util.GlideImageLoader;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.tracking.StatisticsManager;

import app.web.ClickTracker;

import java.util.HashMap;
import java.util.List;

import app.main.tab.DiscoverFragment;

public class DiscoverScrollView extends RelativeLayout {
    /**
     * Kept for inflation, dp-to-pixel conversion and the Activity cast in bindData.
     */
    private Context mContext;

    private HorizontalScrollView mScrollview;
    private LinearLayout mLinearLayout;
    /**
     * mImageView and discover only hold the last entry bound; each click listener captures its own
     * entry, so the handlers do not read these fields.
     */
    private ImageView mImageView;
    private DiscoverInfo.Discover discover;
    /**
     * Starts at 0, so currentTimeMillis minus it always exceeds 500 and the first tap passes the
     * time check in onClick.
     */
    private long lastClickTime = 0;

    public DiscoverScrollView(Context context) {
        this(context, null);
    }

    public DiscoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView must run before any bindData call, because bindData adds children to
        // mLinearLayout, which initView looks up.
        initView();
        initData();
    }

    private void initData() {
    }

    /**
     * 添加添加日志
     *
     * @param eventID  ID
     * @param url      url
     * @param type     type
     * @param notiType notiType
     */
    private void addDiscoverClickLog(String eventID, String url, String type, String notiType) {
        // The notiType argument is stored under the "title" key, and the type argument becomes the
        // event's third field under the "fx"/"banner" category.
        HashMap<String, String> sid_mp = new HashMap<String, String>();
        sid_mp.put("id", eventID);
        sid_mp.put("title", notiType);
        sid_mp.put("url", url);
        StatisticsManager.getInstance().logEvent("fx", "banner", type, sid_mp, null);
    }

    private void initView() {
        // Passing this as root attaches the inflated children to this view, so the returned view
        // is this and the lookups below search its children.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_discover_style14, this);
        mScrollview = (HorizontalScrollView) mView.findViewById(R.id.scrollview);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.linearlayout);
    }

    /**
     * 这里添加日志统计
     *
     * @param view     view
     * @param eventID  eventID
     * @param url      url
     * @param type     type
     * @param notiType notiType
     */
    public static void logDiscoverClick(DiscoverScrollView view, String eventID, String url, String type, String notiType) {
        // Static bridge so the anonymous click listener can reach the private logger through an
        // explicit instance.
        view.addDiscoverClickLog(eventID, url, type, notiType);
    }

    public static long getLastClickTime(DiscoverScrollView view) {
        return view.lastClickTime;
    }

    /**
     * @param mImageView mImageView
     * @param mDiscover  mDiscover
     */
    @SuppressLint("SuspiciousIndentation")
    private void setListener(ImageView mImageView, final DiscoverInfo.Discover mDiscover) {

        mImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // A tap is handled only when more than 500 ms have passed since lastClickTime;
                // otherwise it is ignored.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    // A null entry or an empty type does nothing at all.
                    if (mDiscover != null && !TextUtils.isEmpty(mDiscover.type)) {
                        if ("1".equals(mDiscover.type)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), BookDetailActivity.class);
                            intent.putExtra("bookId", mDiscover.strId);
                            getContext().startActivity(intent);
                            // Book clicks log the id with an empty url and an empty title.
                            logDiscoverClick(DiscoverScrollView.this, mDiscover.strId, "", mDiscover.type, "");
                            EventReporter.reportTimedEvent(getContext(), "find_page", "b_detail_value", 1L);
                            EventReporter.reportTimedEvent(getContext(), "from_findfrom_bd", null, 1L);
                            IssActivity.showActivity(getContext());
                        } else if ("2".equals(mDiscover.type)) {

                        } else if ("3".equals(mDiscover.type)) {
                            EventReporter.reportTimedEvent(getContext(), "find_page", "jinji_msg_value", 1L);
                            EventReporter.reportTimedEvent(getContext(), "from_findfrom_center", null, 1L);
                            logDiscoverClick(DiscoverScrollView.this, "", mDiscover.url, mDiscover.type, mDiscover.strTitle);
                            Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                            if (mDiscover.url.contains("http://") == true) {
                                mDiscover.url = mDiscover.url.substring("http://".length(), mDiscover.url.length());
                                ALog.log("mImageViewNet:mDiscover.url:" + mDiscover.url);
                            }
                            intent.putExtra("url", mDiscover.url);
                            intent.putExtra("web", "1010");
                            intent.putExtra("notiTitle", mDiscover.strTitle);
                            intent.putExtra("operatefrom", DiscoverFragment.class.getSimpleName());
                            getContext().startActivity(intent);
                            IssActivity.showActivity(getContext());
                        } else if ("10".equals(mDiscover.type)) {
                            if (mDiscover.url.contains("http://")) {
                                mDiscover.url = mDiscover.url.substring("http://".length(), mDiscover.url.length());
                            }
                            ClickTracker clickTracker = ClickTracker.getInstance();
                            // The constants 2 and "53" are passed through unchanged with the url,
                            // title and p_type. A null intent ends the click before any activity
                            // is started.
                            Intent intent = clickTracker.buildIntent(getContext(), 2, mDiscover.url, mDiscover.strTitle, "53", mDiscover.p_type);
                            if (intent == null) {
                                return;
                            }
                            getContext().startActivity(intent);
                            IssActivity.showActivity(getContext());
                        }

                    }
                }
            }
        });
    }

    /**
     * @param mDiscovers mDiscovers
     */
    public void bindData(List<DiscoverInfo.Discover> mDiscovers) {

        // A null or empty list adds nothing. Each call appends after any images already present.
        if (mDiscovers != null) {
            for (int i = 0; i < mDiscovers.size(); i++) {
                discover = mDiscovers.get(i);
                mImageView = new ImageView(getContext());
                // Every image is 302 by 120 dp, inset 15 dp from the top and left, so the first
                // image is also indented.
                LayoutParams mParam = new LayoutParams(DensityUtil.dip2px(mContext, 302), DensityUtil.dip2px(mContext, 120));
                mParam.topMargin = DensityUtil.dip2px(mContext, 15);
                mParam.leftMargin = DensityUtil.dip2px(mContext, 15);
                mImageView.setLayoutParams(mParam);
                mLinearLayout.addView(mImageView);
                // A non-zero localResStyle11 means a bundled drawable is shown. Otherwise img is
                // loaded through Glide, which requires mContext to be an Activity or the cast
                // throws.
                if (discover.localResStyle11 != 0) {
                    mImageView.setImageResource(discover.localResStyle11);
                } else {
                    GlideImageLoader.getInstance().loadImageActivityDefault((Activity) mContext, mImageView, discover.img);
                }

                // Each image gets a listener bound to its own entry, so taps open the matching
                // item.
                setListener(mImageView, discover);
            }
        }

    }
}
