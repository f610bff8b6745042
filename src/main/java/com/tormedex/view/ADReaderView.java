/*
 * Ad block for the reader page: a big ad view and a back view inflated from a layout, plus a
 * free-VIP skip entry whose click shows the helper's content when today's play quota allows.
 * Construction inflates the views first, then binds the big ad, then sets up the skip entry, which
 * depends on the inflated layout. Callers drive visibility and display through setAdVisible,
 * updateAdVisibility, refreshAd and releaseAd, with play counts and VIP status read from
 * AdPlayLimiter. calculateAdOffset picks a random vertical position for the block inside a content
 * rectangle.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.image.AppGlobals;
import app.model3.ReaderSettings;
import app.model3.ThemeColors;
import app.ui.ActivityHelper;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import adplay.AdPlayLimiter;

import com.dz.ad.view.FreeVipSkipAdView;
import com.dz.ad.view.ReaderEndBigView;
import com.melroro.R;
import com.iss.app.IssActivity;

import adlistener.AdListener;
import adlistener.VideoListener;

import app.toast.ToastUtil;

/**
 * 阅读器广告
 */
public class ADReaderView extends RelativeLayout {
    public FrameLayout adContainer;

    public ReaderEndBigView bigAdView;
    public LinearLayout baseLayout;
    public FreeVipSkipAdView freeVipSkipView;
    /**
     * Helper behind the skip entry; its title fills the skip text.
     */
    public ActivityHelper freeVipAdState;
    public View backView;
    /**
     * Set only by the IssActivity constructor; it stays null when the view is built through the
     * other constructors.
     */
    public IssActivity activity;
    /**
     * Time of the last accepted refreshAd call, used by its 100 ms throttle.
     */
    public long lastRefreshTime = 0L;

    public AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }


    public ADReaderView(IssActivity context) {
        this(context, null);
        // Assigned after this(...) returns, so the setup in the other constructor sees null. The
        // click listener reads it later, at click time.
        activity = context;
    }

    public ADReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
        // initViews must run first: initBigAd needs bigAdView, and setupFreeVipAd needs
        // freeVipSkipView and baseLayout.
        initViews();
        initBigAd();
        setupFreeVipAd();
    }

    public final void setupFreeVipAd() {
        freeVipAdState = new ActivityHelper();
        try {
            // The skip entry joins the layout only when the helper is ready. A
            // NumberFormatException here is printed, and the view carries on without the entry.
            if (freeVipAdState.isReady()) {
                VideoListener currentActivity = new VideoListener() {
                    public boolean enabled = true;
                };

                freeVipAdState.bind(currentActivity);
                freeVipSkipView.setSkipText(String.format(getContext().getString(R.string.str_free_ad), freeVipAdState.title));
                baseLayout.addView(freeVipSkipView);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        freeVipSkipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdPlayLimiter adPlayLimiter = new AdPlayLimiter();
                // The daily quota is checked on each click, not at setup, so a quota used up later
                // in the session is still caught.
                boolean todayPlayAvailable = adPlayLimiter.isTodayPlayAvailable(AppGlobals.getAppContext());

                if (!todayPlayAvailable) {
                    ToastUtil.showToast("今日的视频播放次数用完了");
                } else {
                    freeVipAdState.show(activity, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
                }

            }
        });
    }

    public void setAdVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Colors come from the current reader theme so the big ad follows the page's text colors.
        int themeIndex = ReaderSettings.getInstance(getContext()).getThemeIndex();
        ThemeColors themeColor = ThemeColors.create(getContext(), themeIndex);

        ReaderEndBigView adView = bigAdView;
        adView.onLayoutChanged(visible, themeColor.textColor, themeColor.rawTextColor);
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_show_ad, this);

        bigAdView = view.findViewById(R.id.banner_big_view);
        backView = view.findViewById(R.id.backView);
        adContainer = view.findViewById(R.id.ll_ad);
        baseLayout = view.findViewById(R.id.llBase);
        freeVipSkipView = new FreeVipSkipAdView(getContext());
    }

    public final boolean hasFreeAdsLeft() {
        AdPlayLimiter adPlayLimiter = new AdPlayLimiter();

        int remainingCount = adPlayLimiter.getRemainingCount(AppGlobals.getAppContext());

        // A remaining count of 1 gives true; 0 gives false.
        return remainingCount > 0;
    }

    public void releaseAd() {
        if (bigAdView == null) {
            return;
        }
        bigAdView.release();
    }

    public boolean isVipUser() {
        AdPlayLimiter adPlayLimiter = new AdPlayLimiter();
        return adPlayLimiter.isVipUser(AppGlobals.getAppContext());
    }

    public void refreshAd() {
        long currentTime = System.currentTimeMillis();
        // Calls within 100 ms of the last accepted one are dropped, and because lastRefreshTime
        // starts at 0 the first call always passes. After an accepted call at t, a call at t+50 is
        // ignored and one at t+150 is accepted.
        if (currentTime - lastRefreshTime > 100) {
            if (bigAdView != null) {
                bigAdView.hideAd();
            }
            lastRefreshTime = currentTime;
        }
    }

    public int getAdHeight() {
        // Fixed height of 238 dp in pixels; calculateAdOffset uses it when placing the block from
        // the bottom.
        return DensityUtil.dp2px(getContext(), 238);
    }

    public final void initBigAd() {
        bigAdView.bindAdData(new AdListener() {
        });
    }


    public void updateAdVisibility() {
        if (bigAdView == null) {
            return;
        }
        boolean remaining = hasFreeAdsLeft();
        // With free plays remaining, the view and the skip entry are hidden and the big ad
        // released. With none left, both are shown and the big ad is asked to display.
        if (remaining) {
            bigAdView.release();

            this.setVisibility(GONE);
            if (freeVipSkipView != null) {
                freeVipSkipView.setVisibility(GONE);
            }
        } else {
            this.setVisibility(VISIBLE);
            if (freeVipSkipView != null) {
                freeVipSkipView.setVisibility(VISIBLE);
            }
            bigAdView.showAd();
        }
    }

    /**
     * 计算一个freeVip广告距离顶部的偏移位置
     */
    public int calculateAdOffset(RectF contentRect) {
        int height = (int) (contentRect.bottom - contentRect.top);
        int statusbarHeight = DeviceInfoUtil.getStatusBarHeight(AppGlobals.getAppContext());
        // The random int runs from 1 to 20, so isUp is false only when it is 1, one time in
        // twenty.
        boolean isUp = ((int) (Math.random() * 20) + 1) > 1;
        // Both branches draw from 0 up to height/2 with integer halving, e.g. height 1801 caps the
        // draw below 900.
        int offset = isUp ? (int) (Math.random() * (height / 2)) : (int) (Math.random() * (height / 2));
        // The offset is raised to at least three status bar heights, e.g. a drawn 100 with a 60 px
        // status bar becomes 180.
        if (offset < statusbarHeight * 3) {
            offset = statusbarHeight * 3;
        }
        // Upward, the offset is measured from the top. Otherwise it is the gap below the block,
        // e.g. height 2000, ad height 700 and offset 180 give 2000 − 880 = 1120.
        return isUp ? offset : height - (getAdHeight() + offset);
    }

    public void setAdStatus(boolean adStatus) {
        if (bigAdView == null) {
            return;
        }
        bigAdView.setAdStatus(adStatus);
    }

    public VideoListener videoListener;


    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }
}
