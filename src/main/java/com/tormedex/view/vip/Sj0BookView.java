/*
 * Shows one book as a cover-and-title tile and opens the book's detail page when tapped. The
 * constructor inflates the layout and installs a tap handler that reads info, position, index and
 * pageSource, all of which bind fills in. bind also logs an event with second field "1" each time
 * it runs, and an accepted tap logs the same fields with "2".
 */
package com.tormedex.view.vip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.GlideImageLoader;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.melroro.R;

public class Sj0BookView extends LinearLayout {
    
    public ImageView imageView;
    public TextView titleView;
    
    public int position;
    public int index;
    public String pageSource;
    /**
     * Time of the last accepted tap in milliseconds; it starts at 0, so the first tap after bind
     * always passes.
     */
    public long lastClickTime = 0L;
    
    public SubTempletInfo info;
    
    public Sj0BookView(Context context) {
        this(context, null);
    }
    
    public Sj0BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initExtra();
        initClickListener();
    }
    
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv, this);
        imageView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);
    }
    
    public final void initExtra() {
    
    }
    
    public final void initClickListener() {
        // Taps within 500 ms of the last accepted one are dropped; e.g. with a tap accepted at
        // 1000, a tap at 1400 is ignored and one at 1501 goes through. The time is saved only when
        // info is set, so taps before bind never start the window.
        setOnClickListener(v -> {
            long current = System.currentTimeMillis();
            if (current - lastClickTime > 500) {
                if (info != null) {
                    lastClickTime = current;
                    // The context is cast to Activity, so the tile must be created with an
                    // Activity context.
                    BookDetailActivity.launch((Activity) getContext(), info.id);
                    StatisticsManager.getInstance().logBookClick("wdvip", "vipzxsj", info.id, null, null);
                    StatisticsManager.getInstance().logEvent("wdvip",
                            "2",
                            "vipzxsj",
                            "VIP专享书籍",
                            "0",
                            "wdvip",
                            pageSource,
                            index + "",
                            info.id,
                            info.title,
                            position + "",
                            "3",
                            DateUtils.currentTimestamp());
                }
            }
            
        });
    }
    
    
    public void bind(SubTempletInfo subTempletInfo, int position, String pageSource, int index) {
        this.position = position;
        this.info = subTempletInfo;
        this.index = index;
        this.pageSource = pageSource;
        titleView.setText(subTempletInfo.title);
        String imageUrl = "";
        // Only the first image URL is used; with no URL the load is skipped and the ImageView
        // keeps whatever it showed before, which matters when the tile is reused.
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
            imageUrl = subTempletInfo.img_url.get(0);
        }
        
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, imageUrl, -10);
        }
    
        // Logged on every bind with no duplicate check, so each rebind by the list logs again.
        StatisticsManager.getInstance().logEvent("wdvip",
                "1",
                "vipzxsj",
                "VIP专享书籍",
                "0",
                "wdvip",
                pageSource,
                index + "",
                info.id,
                info.title,
                position + "",
                "3",
                DateUtils.currentTimestamp());
    }
}
