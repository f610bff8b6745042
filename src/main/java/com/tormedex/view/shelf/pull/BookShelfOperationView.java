/*
 * Inflates a bookshelf operation panel that shows the current time and a sign-in text, and handles
 * taps on it. The constructor inflates the layout, fills both texts from DeviceInfoUtil, then
 * registers this view as click listener. Callers can call refreshTexts again, toggle the top
 * block, and pass server data through bindOperation to update member state and the bubble. Taps
 * are reported to ClickTracker, except for ad-free users, who get a toast or nothing.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppPreferences;
import app.util.DeviceInfoUtil;

import com.tormedex.bean.BookShelfOperation;
import com.melroro.R;

import app.image.AppGlobals;

import app.web.ClickTracker;

import app.toast.ToastUtil;

/**
 * 书籍操作view
 *
 */
public class BookShelfOperationView extends LinearLayout implements View.OnClickListener {

    /**
     * These views are looked up in initView and stay null until it runs, so the methods that touch
     * them depend on it having been called first.
     */
    public TextView bubbleView;
    public TextView timeView;
    public RelativeLayout topLayout;
    public TextView signStatusView;

    /**
     * 初始化
     *
     * @param context context
     * @param attrs   attrs
     */
    public BookShelfOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView has to run before refreshTexts and setListeners, because both dereference the
        // views it looks up.
        initView();
        refreshTexts();
        setListeners();
    }

    /**
     * 设置顶部是否展示
     *
     * @param visibility visibility
     */
    public void setTopLayoutVisible(boolean visibility) {
        if (visibility) {
            topLayout.setVisibility(VISIBLE);
        } else {
            topLayout.setVisibility(GONE);
        }
    }

    /**
     * 刷新时间和签到文字
     */
    public void refreshTexts() {
        setTimeText();
        setSignStatusText();
    }

    public void setListeners() {
        // The read-count label is not kept in a field, so it is looked up again here; it shares a
        // click branch with the time text.
        findViewById(R.id.textview_has_read).setOnClickListener(this);
        timeView.setOnClickListener(this);
        signStatusView.setOnClickListener(this);
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dz_view_shelf_operation_style2, this);
        timeView = (TextView) findViewById(R.id.textview_time);
        signStatusView = (TextView) findViewById(R.id.tv_sign_status);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        bubbleView = (TextView) findViewById(R.id.signCell);
    }

    public void setSignStatusText() {
        signStatusView.setText(DeviceInfoUtil.getSignText(getContext()));
    }

    /**
     * 设置时间显示
     */
    public void setTimeText() {
        String timeString = DeviceInfoUtil.getTimeMinutesString();
        timeView.setText(timeString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sign_status) {
            // An ad-free user gets a toast instead of the sign flow. The toast shows the user id
            // when one is set, otherwise a fixed tip string.
            if (AppPreferences.initWithContext(getContext()).isAdFreeUser()) {
                String userId = AppGlobals.userId;
                String tipStr = TextUtils.isEmpty(userId) ? getContext().getString(R.string.str_ad_free_user_tip)
                        : userId;
                ToastUtil.show(tipStr);
            } else {
                ClickTracker.getInstance()
                        .onSignClick("sj",
                                "书架", getContext());
            }
        } else if (id == R.id.textview_has_read || id == R.id.textview_time) {
            // Read-time taps are reported only for users who are not ad-free; for ad-free users
            // the tap does nothing.
            if (!AppPreferences.initWithContext(getContext()).isAdFreeUser()) {
                ClickTracker.getInstance().onReadTimeClick(getContext());
            }
        }
    }

    public void bindOperation(BookShelfOperation signInfo, boolean isVip) {
        if (signInfo == null) {
            return;
        }
        // Member state is recorded only for non-VIP users, but the bubble below is updated either
        // way.
        if (!isVip) {
            DeviceInfoUtil.setMemberState(signInfo.isSign(), signInfo.sign_days);
        }
        if (signInfo.isBubbleShow()) {
            bubbleView.setVisibility(VISIBLE);
        } else {
            bubbleView.setVisibility(GONE);
        }
    }

}
