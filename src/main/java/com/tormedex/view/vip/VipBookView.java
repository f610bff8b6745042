/*
 * Shows a card with a title, up to three book covers with titles, and a countdown to an end time.
 * bindData fills the views from a TempletInfo, logs an exposure event for each shown book and
 * starts the countdown. Clicks on a cover or its title open that book's detail screen and log
 * click events. The countdown is a self-rescheduling chain of message 0 on TimerHandler:
 * updateCountdown redraws and posts the next tick one second later, the window attach callbacks
 * restart or stop the chain, and the chain ends once the end time has passed.
 */
package com.tormedex.view.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.presenter.view.VipView;
import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.AdapterImageView;
import com.melroro.R;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the three covers and the three book titles; onClick tells
 * them apart by view id.
 */
public class VipBookView extends ConstraintLayout implements View.OnClickListener {

    public TextView titleView;
    public TextView titleView1;
    public TextView titleView2;
    public TextView titleView3;
    public AdapterImageView imageView1;
    public AdapterImageView imageView2;
    public AdapterImageView imageView3;
    public TextView secondView;
    public TextView dayView;
    public TextView dayValueView;
    public TextView hourView;
    public TextView minuteView;
    public TextView colon1View;
    public TextView colon2View;
    /**
     * Books bound to the three slots, read again by onClick; a slot's listeners are attached only
     * when its item has a non-empty first image URL.
     */
    public SubTempletInfo item1;
    public SubTempletInfo item2;
    public SubTempletInfo item3;
    public String title;
    /**
     * Compared against System.currentTimeMillis(), so it holds an end time in epoch milliseconds;
     * 0 means no countdown.
     */
    public long endTime;
    /**
     * Index given to bindData, sent as the position field of click events; exposure events send
     * "0" instead.
     */
    public int position;
    /**
     * Created once in initView and shared by bindData, the attach callbacks and updateCountdown;
     * all of them use message what 0.
     */
    public TimerHandler timerHandler;

    public VipView openListener;
    /**
     * Shows or hides the book views together.
     */
    public Group itemGroup;


    public VipBookView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called from the constructor; the side margins of 20 and bottom padding of 18 are passed
     * through DensityUtil.dip2px. The view lookups must come after the inflate into this, since
     * they search the inflated children.
     */
    public final void initView() {
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20);
        marginLayoutParams.rightMargin = DensityUtil.dip2px(getContext(), 20);
        setLayoutParams(marginLayoutParams);
        setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 18));
        LayoutInflater.from(getContext()).inflate(R.layout.vip_exclusive, this);
        titleView = findViewById(R.id.title);
        imageView1 = findViewById(R.id.imageview1);
        imageView2 = findViewById(R.id.imageview2);
        imageView3 = findViewById(R.id.imageview3);
        dayView = findViewById(R.id.textview_day);
        dayValueView = findViewById(R.id.textview_dayValue);
        hourView = findViewById(R.id.textview_hour);
        minuteView = findViewById(R.id.textview_min);
        secondView = findViewById(R.id.textview_sec);
        titleView1 = findViewById(R.id.textview1);
        titleView2 = findViewById(R.id.textview2);
        titleView3 = findViewById(R.id.textview3);
        colon1View = findViewById(R.id.textviewColon1);
        colon2View = findViewById(R.id.textviewColon2);
        itemGroup = findViewById(R.id.bookGroupIds);

        timerHandler = new TimerHandler();
    }

    public void setVipOpenUI(VipView vipView) {
        this.openListener = vipView;
    }

    /**
     * Can run before the view is attached: the countdown it starts posts its next tick, and
     * onAttachedToWindow later clears and restarts the chain. A null or empty item list hides both
     * the books and the countdown, even when a counter is set.
     */
    public void bindData(TempletInfo templetInfo, int index) {
        title = templetInfo.title;
        position = index;
        // With an empty title the view keeps whatever text it already holds, while the raw title
        // is still sent in the logged events.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        endTime = templetInfo.counter;
        //不传时间表示倒计时结束
        if (endTime == 0) {
            setTimeViewStatus(GONE);
        } else {
            // The countdown views are shown first; updateCountdown hides them again at once if the
            // end time is already past.
            setTimeViewStatus(VISIBLE);
            //倒计时 - 秒
            updateCountdown();
        }

        ArrayList<SubTempletInfo> books = templetInfo.items;
        if (books != null && books.size() > 0) {
            itemGroup.setVisibility(VISIBLE);
            // A null entry is skipped. An item with no first image URL is stored but never shown
            // or wired for clicks.
            if (books.get(0) != null) {
                item1 = books.get(0);
                // Exposure is logged with event type "1" and slot index "0"; slots two and three
                // below repeat this with "1" and "2".
                if (item1.img_url != null && item1.img_url.size() > 0 && !TextUtils.isEmpty(item1.img_url.get(0))) {
                    String url1 = item1.img_url.get(0);
                    titleView1.setText(item1.title);
                    GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView1, url1, -10);
                    titleView1.setOnClickListener(this);
                    imageView1.setOnClickListener(this);
                    //详情曝光
                    StatisticsManager.getInstance().
                            logItemEvent("wdvip", "1", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                    "0", item1.id, item1.title, "0", "3", DateUtils.currentTimestamp());
                }
            }
            // size() is checked before get, so a one- or two-item list never reads past its end;
            // items after the third are ignored.
            if (books.size() > 1 && books.get(1) != null) {
                item2 = books.get(1);
                if (item2.img_url != null && item2.img_url.size() > 0 && !TextUtils.isEmpty(item2.img_url.get(0))) {
                    String url2 = item2.img_url.get(0);
                    titleView2.setText(item2.title);
                    GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView2, url2, -10);
                    titleView2.setOnClickListener(this);
                    imageView2.setOnClickListener(this);
                    //详情曝光
                    StatisticsManager.getInstance().
                            logItemEvent("wdvip", "1", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                    "0", item2.id, item2.title, "1", "3", DateUtils.currentTimestamp());
                }
            }
            if (books.size() > 2 && books.get(2) != null) {
                item3 = books.get(2);
                if (item3.img_url != null && item3.img_url.size() > 0 && !TextUtils.isEmpty(item3.img_url.get(0))) {
                    String url3 = item3.img_url.get(0);
                    titleView3.setText(item3.title);
                    GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView3, url3, -10);
                    titleView3.setOnClickListener(this);
                    imageView3.setOnClickListener(this);
                    //详情曝光
                    StatisticsManager.getInstance().
                            logItemEvent("wdvip", "1", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                    "0", item3.id, item3.title, "2", "3", DateUtils.currentTimestamp());
                }
            }
        } else {
            itemGroup.setVisibility(GONE);
            setTimeViewStatus(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A slot's cover and title ids share one branch; a slot whose item was never set does
        // nothing.
        int id = v.getId();
        if (id == R.id.imageview1 || id == R.id.textview1) {
            //书籍详情
            if (item1 != null) {
                // The cast requires the view to have been built with an Activity context; any
                // other context throws ClassCastException here. After the launch come a click log
                // and an item event of type "2" carrying the bound position.
                BookDetailActivity.launch((Activity) getContext(), item1.id);
                //点击
                StatisticsManager.getInstance().logClick("wdvip", "vipzxsj", item1.id, null, null);
                StatisticsManager.getInstance().
                        logItemEvent("wdvip", "2", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                position + "", item1.id, item1.title, "0", "3", DateUtils.currentTimestamp());
            }
        } else if (id == R.id.imageview2 || id == R.id.textview2) {
            //书籍详情
            if (item2 != null) {
                BookDetailActivity.launch((Activity) getContext(), item2.id);
                //点击
                StatisticsManager.getInstance().logClick("wdvip", "vipzxsj", item2.id, null, null);
                StatisticsManager.getInstance().
                        logItemEvent("wdvip", "2", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                position + "", item2.id, item2.title, "1", "3", DateUtils.currentTimestamp());
            }
        } else if (id == R.id.imageview3 || id == R.id.textview3) {
            //书籍详情
            if (item3 != null) {
                BookDetailActivity.launch((Activity) getContext(), item3.id);
                //点击
                StatisticsManager.getInstance().logClick("wdvip", "vipzxsj", item3.id, null, null);
                StatisticsManager.getInstance().
                        logItemEvent("wdvip", "2", "vipzxsj", "VIP专享书籍", "0", "wdvip", title,
                                position + "", item3.id, item3.title, "2", "3", DateUtils.currentTimestamp());
            }
        }
    }

    /**
     * 暂停View里设置的倒计时，释放资源
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerHandler != null) {
            // Removing message 0 drops the pending tick, so the chain stops until the view is
            // attached again.
            timerHandler.removeMessages(0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerHandler != null) {
            // Clearing before sending keeps a single chain, since a tick posted earlier by
            // bindData would otherwise run beside the new one. With endTime 0 this first tick
            // finds the time elapsed, hides the countdown and posts nothing more.
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessage(0);
        }
    }

    //倒计时
    public final void updateCountdown() {
        // Remaining time is truncated to whole seconds, so anything under one second counts as
        // expired; that branch hides the countdown and ends the chain by not posting another tick.
        long currentTime = System.currentTimeMillis();
        long countDownTime = (endTime - currentTime) / 1000;
        if (countDownTime <= 0) {
            //过期
            setTimeViewStatus(GONE);
        } else {
            String[] timeStrArr = formatCountdown(countDownTime);
            if (!TextUtils.isEmpty(timeStrArr[0])) {
                dayView.setText(timeStrArr[0]);
                dayView.setVisibility(VISIBLE);
            } else {
                dayView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(timeStrArr[1])) {
                hourView.setText(timeStrArr[1]);
                hourView.setVisibility(VISIBLE);
            } else {
                hourView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(timeStrArr[2])) {
                minuteView.setText(timeStrArr[2]);
                minuteView.setVisibility(VISIBLE);
            } else {
                minuteView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(timeStrArr[3])) {
                secondView.setText(timeStrArr[3]);
                secondView.setVisibility(VISIBLE);
            } else {
                secondView.setVisibility(GONE);
            }
            //继续发送倒计时
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    //传入秒 返回 日:时:分:秒
    public final String[] formatCountdown(long countDownTime) {
        // Splits whole seconds by successive subtraction and pads each part to at least two
        // digits; days have no cap, so 100 days gives "100". Example: 93784 s gives day 1, leaving
        // 7384; hour 2, leaving 184; minute 3; second 4, so {"01","02","03","04"}.
        StringBuilder timeString = new StringBuilder();
        int day = (int) (countDownTime / (60 * 60 * 24));
        // The 24L keeps the day product in long arithmetic.
        countDownTime = countDownTime - day * 24L * 60 * 60;
        int hour = (int) (countDownTime / (60 * 60));
        countDownTime = countDownTime - hour * (60 * 60);
        int minute = (int) (countDownTime / 60);
        int second = (int) (countDownTime - minute * 60);
        if (day < 10) {
            timeString.append("0").append(day);
        } else {
            timeString.append(day);
        }
        String[] timeStrArr = new String[4];
        timeStrArr[0] = timeString.toString();
        // The one builder is reused, so it is cleared after each part is copied out.
        timeString.setLength(0);
        if (hour < 10) {
            timeString.append("0").append(hour);
        } else {
            timeString.append(hour);
        }
        timeStrArr[1] = timeString.toString();
        timeString.setLength(0);
        if (minute < 10) {
            timeString.append("0").append(minute);
        } else {
            timeString.append(minute);
        }
        timeStrArr[2] = timeString.toString();
        timeString.setLength(0);
        if (second < 10) {
            timeString.append("0").append(second);
        } else {
            timeString.append(second);
        }
        timeStrArr[3] = timeString.toString();
        return timeStrArr;
    }

    /**
     * Toggles every countdown view, including dayValueView and the two colons, which
     * updateCountdown never changes.
     */
    private void setTimeViewStatus(int status){
        dayView.setVisibility(status);
        dayValueView.setVisibility(status);
        hourView.setVisibility(status);
        minuteView.setVisibility(status);
        secondView.setVisibility(status);
        colon1View.setVisibility(status);
        colon2View.setVisibility(status);
    }

    /**
     * Inner, not static, so each tick can call updateCountdown on its own view; the message
     * contents are not read.
     */
    public class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountdown();
        }
    }
}
