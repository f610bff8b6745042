/*
 * Shows one image for a single Discover entry and turns taps on it into navigation and statistics
 * reporting. bindData stores the entry in the discover field and picks the image source. The click
 * listener is registered once in the constructor and reads that field at tap time, so rebinding
 * changes what later taps do, and taps before any bind do nothing. Entries with a bundled image
 * resource act as menu items routed by mType. Other entries follow the type-based routing: "1"
 * book detail, "3" CenterDetailActivity, "10" a ClickTracker-built intent.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.EventReporter;
import app.util.GlideImageLoader;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.tracking.StatisticsManager;

import app.web.ClickTracker;

import java.util.HashMap;

import app.main.tab.DiscoverFragment;

public class DiscoverStyle11View extends RelativeLayout {
    private Context mContext;
    private ImageView imageView;
    private DiscoverInfo.Discover discover;
    /**
     * Starts at 0, so the first tap always passes the 500 ms comparison in onClick.
     */
    private long lastClickTime = 0;

    public DiscoverStyle11View(Context context) {
        this(context, null);
    }

    public DiscoverStyle11View(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        // setListener must follow initView, because it attaches to imageView, which initView looks
        // up.
        setListener();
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
        // notiType is stored under the "title" key; the event goes to the "fx"/"banner" category
        // with type as its third field.
        HashMap<String, String> sid_mp = new HashMap<String, String>();
        sid_mp.put("id", eventID);
        sid_mp.put("title", notiType);
        sid_mp.put("url", url);
        StatisticsManager.getInstance().logEvent("fx", "banner", type, sid_mp, null);
    }

    private void initView() {
        // Inflating with this as root puts the image inside this view, so the lookup finds it.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_discover_style11, this);
        imageView = (ImageView) mView.findViewById(R.id.imageview);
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
    public static void logDiscoverClick(DiscoverStyle11View view, String eventID, String url, String type, String notiType) {
        view.addDiscoverClickLog(eventID, url, type, notiType);
    }

    public static long getLastClickTime(DiscoverStyle11View view) {
        return view.lastClickTime;
    }


    /**
     * These static accessors let the anonymous listener read the bound entry, the host context and
     * the click time through an explicit instance.
     */
    public static DiscoverInfo.Discover getDiscover(DiscoverStyle11View view) {
        return view.discover;
    }

    public static Context getHostContext(DiscoverStyle11View view) {
        return view.mContext;
    }

    @SuppressLint("SuspiciousIndentation")
    private void setListener() {

        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps within 500 ms of lastClickTime are ignored, and a null discover (nothing
                // bound yet) is skipped.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (discover != null) {
                        // Entries with a bundled drawable are menu items. They are logged under
                        // "fx"/"menu" with their name and routed by mType, not by type.
                        if (discover.localResStyle11 != 0) {
                            StatisticsManager.getInstance().logEvent("fx", "menu", discover.name, null, null);
                            // mType "9" only launches MainTypeActivity; no CenterDetailActivity
                            // intent is built.
                            if (TextUtils.equals("9", discover.mType)) {
                                MainTypeActivity.launch(getHostContext(DiscoverStyle11View.this));
                            } else {
                                Intent mIntent = new Intent(getHostContext(DiscoverStyle11View.this), CenterDetailActivity.class);
                                mIntent.putExtra("notiTitle", discover.name);
                                mIntent.putExtra("url", discover.url);
                                HashMap<String, String> mHashMap = new HashMap<String, String>();
                                // mType "4" adds type "2" and web "1007"; "5" adds type "1" and
                                // web "1008"; "6" sets web "1009" with an empty map; any other
                                // mType sets no web extra.
                                if (TextUtils.equals(discover.mType, "4")) {
                                    mHashMap.put("type", "2");
                                    mIntent.putExtra("web", "1007");
                                } else if (TextUtils.equals(discover.mType, "5")) {
                                    mHashMap.put("type", "1");
                                    mIntent.putExtra("web", "1008");
                                } else if (TextUtils.equals(discover.mType, "6")) {
                                    mIntent.putExtra("web", "1009");
                                }
                                // The map is attached even when empty, so the receiver always gets
                                // a priMap extra.
                                mIntent.putExtra("priMap", mHashMap);
                                mIntent.putExtra("operatefrom", DiscoverFragment.class.getSimpleName());
                                getHostContext(DiscoverStyle11View.this).startActivity(mIntent);
                                IssActivity.showActivity(getHostContext(DiscoverStyle11View.this));
                            }
                        } else {
                            // A remote entry with an empty type ends the tap here, after passing
                            // the time check.
                            if (TextUtils.isEmpty(discover.type)) {
                                return;
                            }
                            if ("1".equals(discover.type)) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), BookDetailActivity.class);
                                intent.putExtra("bookId", discover.strId);
                                getContext().startActivity(intent);
                                // Book clicks log the id with an empty url and title.
                                logDiscoverClick(DiscoverStyle11View.this, discover.strId, "", discover.type, "");
                                EventReporter.reportTimedEvent(getContext(), "find_page", "b_detail_value", 1L);
                                EventReporter.reportTimedEvent(getContext(), "from_findfrom_bd", null, 1L);
                                IssActivity.showActivity(getContext());
                            } else if ("2".equals(discover.type)) {

                            } else if ("3".equals(discover.type)) {
                                EventReporter.reportTimedEvent(getContext(), "find_page", "jinji_msg_value", 1L);
                                EventReporter.reportTimedEvent(getContext(), "from_findfrom_center", null, 1L);
                                logDiscoverClick(DiscoverStyle11View.this, "", discover.url, discover.type, discover.strTitle);
                                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                                if (discover.url.contains("http://") == true) {
                                    discover.url = discover.url.substring("http://".length(), discover.url.length());
                                    ALog.log("mImageViewNet:mDiscover.url:" + discover.url);
                                }
                                intent.putExtra("url", discover.url);
                                intent.putExtra("web", "1010");
                                intent.putExtra("notiTitle", discover.strTitle);
                                intent.putExtra("operatefrom", DiscoverFragment.class.getSimpleName());
                                getContext().startActivity(intent);
                                IssActivity.showActivity(getContext());
                            } else if ("10".equals(discover.type)) {
                                if (discover.url.contains("http://")) {
                                    discover.url = discover.url.substring("http://".length(), discover.url.length());
                                }
                                // 2 and "53" are passed through as-is; a null result returns
                                // without starting anything.
                                Intent intent = ClickTracker.getInstance().buildIntent(getContext(), 2, discover.url, discover.strTitle, "53", discover.p_type);
                                if (intent == null) {
                                    return;
                                }
                                getContext().startActivity(intent);
                                IssActivity.showActivity(getContext());
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * @param mDiscovers mDiscovers
     */
    public void bindData(DiscoverInfo.Discover mDiscovers) {

        // A null argument keeps the previous entry and image unchanged.
        if (mDiscovers != null) {
            this.discover = mDiscovers;
            // A non-zero localResStyle11 shows the bundled drawable. Otherwise img is loaded
            // through Glide, which needs mContext to be an Activity for the cast.
            if (discover.localResStyle11 != 0) {
                imageView.setImageResource(discover.localResStyle11);
            } else {
                GlideImageLoader.getInstance().loadImageActivityDefault((Activity) mContext, imageView, mDiscovers.img);
            }
        }
    }
}
