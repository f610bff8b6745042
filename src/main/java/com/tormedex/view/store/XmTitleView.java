/*
 * Shows a section title row with an optional countdown to the deadline held in the bound
 * TempletInfo, plus a "more" entry that opens a page through the presenter. bindData stores the
 * deadline in counterTime and calls updateCountdown, which renders the parts from splitDuration
 * and posts message 0 to CountdownHandler one second later. handleMessage calls updateCountdown
 * again, so the loop runs until the time runs out. Attaching to a window restarts the loop and
 * detaching cancels pending ticks. The presenter must be set before initViews, because initViews
 * reads its source tag.
 */
package com.tormedex.view.store;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class XmTitleView extends RelativeLayout implements View.OnClickListener {

    public TextView tvMin;

    public TextView tvSec;

    public ImageView ivMore;

    public TextView tvMore;

    /**
     * Created in the constructor with Handler's no-argument constructor, so ticks are delivered on
     * the thread that built the view; message what 0 is the only message used.
     */
    public CountdownHandler handler;

    public Context context;

    /**
     * When true the row is display-only: the more icon and text are hidden, no click listener is
     * installed, and an expired countdown just hides the time views.
     */
    public boolean titleOnly;

    public TempletPresenter3 presenter;

    public TextView tvTitle;

    public TextView tvHour;

    public TextView tvDay;

    public TempletInfo templetInfo;

    public int templetPosition;

    public int viewIndex;

    public long lastClickTime = 0;

    /**
     * Absolute deadline in epoch milliseconds, compared against System.currentTimeMillis(); 0
     * means the item has no countdown.
     */
    public long counterTime = 0;

    public XmTitleView(Context context, boolean titleOnly, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        this.titleOnly = titleOnly;
        this.presenter = presenter;
        // Order matters here: initViews reads presenter.getSourceTag(), so presenter must be
        // assigned first, and setupClick reads titleOnly.
        initViews();
        initHandler();
        setupClick();
    }

    public void bindData(TempletInfo templetInfo, int templetPosition, int viewIndex) {
        this.templetInfo = templetInfo;
        this.templetPosition = templetPosition;
        this.viewIndex = viewIndex;
        if (templetInfo != null) {
            this.tvTitle.setText(templetInfo.title);
            this.counterTime = templetInfo.counter;
            // A counter of 0 hides all four time views and never starts the tick loop.
            if (this.counterTime == 0) {
                setTimeViewStatus(View.GONE);
                return;
            }
            // Renders at once and schedules the first tick; if the deadline has already passed,
            // this takes the expiry path instead.
            updateCountdown();
            setTimeViewStatus(View.VISIBLE);
        }
    }

    public final void initHandler() {
        this.handler = new CountdownHandler();
    }

    public final void initViews() {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_limitfree_title, this);
        this.tvTitle = view.findViewById(R.id.textview_title);
        TextFontUtils.applyChineseFont(this.tvTitle);
        String sourceTag = this.presenter.getSourceTag();
        // Source tag "10" selects the alternate title colour; an empty or any other tag gets the
        // default colour.
        if ((!TextUtils.isEmpty(sourceTag)) && ("10".equals(sourceTag))) {
            this.tvTitle.setTextColor(this.context.getResources().getColor(R.color.color_100_775522));
        } else {
            this.tvTitle.setTextColor(this.context.getResources().getColor(R.color.color_100_3a4a5a));
        }

        this.tvDay = view.findViewById(R.id.textview_day);
        TextFontUtils.applyChineseFont(this.tvDay);
        this.tvHour = view.findViewById(R.id.textview_hour);
        this.tvMin = view.findViewById(R.id.textview_min);
        this.tvSec = view.findViewById(R.id.textview_sec);
        this.ivMore = view.findViewById(R.id.imageview);
        this.tvMore = view.findViewById(R.id.text_more);
        // Title-only mode hides the "more" entry
        if (this.titleOnly) {
            this.ivMore.setVisibility(View.GONE);
            this.tvMore.setVisibility(View.GONE);
            return;
        }
        this.ivMore.setVisibility(View.VISIBLE);
        this.tvMore.setVisibility(View.VISIBLE);
    }

    private void setTimeViewStatus(int visibility) {
        this.tvDay.setVisibility(visibility);
        this.tvSec.setVisibility(visibility);
        this.tvMin.setVisibility(visibility);
        this.tvHour.setVisibility(visibility);
    }

    public final void setupClick() {
        if (!this.titleOnly) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    long now = System.currentTimeMillis();
                    // Ignore repeated clicks within 500 ms
                    if (now - lastClickTime > 500L) {
                        if (templetInfo != null) {
                            lastClickTime = now;

                            String id = "";

                            // Uses the first item's id when there is one, else an empty id; items
                            // and action must be non-null here or this throws.
                            if (templetInfo.items.size() > 0 && templetInfo.items.get(0) != null) {
                                id = templetInfo.items.get(0).id;
                            }
                            presenter.openLimitFreePage(templetInfo.title, templetInfo.action.data_id, id);
                            presenter.reportTempletClick(templetPosition, viewIndex, templetInfo);
                        }
                    }
            }
            });
        }
    }

    public final void updateCountdown() {
        // Integer division drops the partial second: a deadline 90,061,500 ms away gives 90061 s,
        // which splitDuration turns into "01", "01", "01", "01".
        long seconds = (this.counterTime - System.currentTimeMillis()) / 1000L;
        // Expired: no further tick is posted, so the loop ends here.
        if (seconds <= 0) {
            if (this.titleOnly) {
                setTimeViewStatus(View.GONE);
            }else {
                // The context is cast to Activity, so a view that is not title-only must be
                // created with an Activity context or this throws ClassCastException.
                Activity activity = (Activity) this.context;
                if ((activity != null) && (!activity.isFinishing())) {
                    TempletPresenter3 templetPresenter = this.presenter;
                    if (templetPresenter != null) {
                        // Signals the presenter with "7" only while the activity is not finishing.
                        templetPresenter.dispatchToView("7");
                    }
                }
            }
        }else {
            String[] parts = splitDuration(seconds);
            if (!TextUtils.isEmpty(parts[0])) {
                // Days go through a string resource format; the other parts are shown as bare
                // padded numbers.
                this.tvDay.setText(this.context.getString(R.string.str_store_time_day, parts[0]));
                this.tvDay.setVisibility(View.VISIBLE);
            } else {
                this.tvDay.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(parts[1])) {
                this.tvHour.setText(parts[1]);
                this.tvHour.setVisibility(View.VISIBLE);
            } else {
                this.tvHour.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(parts[2])) {
                this.tvMin.setText(parts[2]);
                this.tvMin.setVisibility(View.VISIBLE);
            } else {
                this.tvMin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(parts[3])) {
                this.tvSec.setText(parts[3]);
                this.tvSec.setVisibility(View.VISIBLE);
            } else {
                this.tvSec.setVisibility(View.GONE);
            }
            // Tick again in one second
            this.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.handler != null) {
            // Clearing pending ticks before posting stops a reattach from running two loops at
            // once; the immediate message refreshes the display without waiting a second.
            this.handler.removeMessages(0);
            if (this.counterTime != 0) {
                this.handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            // Stops the loop while the view is off screen; onAttachedToWindow resumes it.
            this.handler.removeMessages(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1073741824 is MeasureSpec.EXACTLY, so the height is always forced to 48 dp whatever the
        // parent asks, while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(this.context, 48), 1073741824));
    }

    // Splits a number of seconds into zero-padded day, hour, minute and second parts
    public final String[] splitDuration(long totalSeconds) {
        int days = (int) (totalSeconds / 86400L);
        // Each step removes the whole units already counted: 90061 s gives 1 day leaving 3661,
        // then 1 hour leaving 61, then 1 minute and 1 second.
        totalSeconds -= days * 86400L;
        int hours = (int) (totalSeconds / 3600L);
        totalSeconds -= hours * 3600L;
        int minutes = (int) (totalSeconds / 60L);
        int secs = (int) (totalSeconds - minutes * 60L);
        String dayText = "" + days;
        String hourText = "" + hours;
        String minuteText = "" + minutes;
        String secondText = "" + secs;
        // Values under 10 get a leading zero so each part has at least two digits; 100 or more
        // days stay unpadded and longer.
        if (days < 10) {
            dayText = "0" + days;
        }
        if (hours < 10) {
            hourText = "0" + hours;
        }
        if (minutes < 10) {
            minuteText = "0" + minutes;
        }
        if (secs < 10) {
            secondText = "0" + secs;
        }
        return new String[]{dayText, hourText, minuteText, secondText};
    }

    public class CountdownHandler extends Handler {

        public CountdownHandler() {

        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Each tick recomputes the remaining time from the clock, so a late message still
            // shows the correct value.
            updateCountdown();
        }
    }
}
