/*
 * Countdown label for a limited-time discount that ticks once a second on the main thread and
 * shows the remaining seconds as a formatted time. startCountDown seeds remainTime, and
 * refreshCountDown renders it and schedules the next message; each message decrements remainTime
 * and refreshes again, so one chain of delayed messages drives the count down to zero. At zero it
 * notifies the optional listener, clears and hides the text, and stops scheduling.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.melroro.R;

/**
 * 普通限时折扣 计时器
 */
public class RechargeLimitTimeTextView extends TextView {

    public long remainTime;
    public Handler timerHandler;
    public CountDownListener countDownListener;
    public String prefix;
    public int timeType;

    public RechargeLimitTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                remainTime--;
                refreshCountDown();
            }
        };
        prefix = "";
        initAttrs(attrs);

    }

    /**
     * Removes the pending tick, freezing remainTime where it is; only startCountDown starts
     * counting again.
     */
    public void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, each padded to two digits; for example
     * 90061 gives 1 day, 1 h, 1 min, 1 s, shown as 01天01:01:01, and the day part is dropped when
     * it is zero.
     */
    public String formatTimeWithDay(long remainTime) {
        long tempTime = remainTime;
        int day = (int) (tempTime / (24 * 60 * 60));
        tempTime -= day * 24L * 60 * 60;

        int hours = (int) (tempTime / (60 * 60));
        tempTime -= hours * 60L * 60;

        int minutes = (int) (tempTime / 60);
        tempTime -= minutes * 60L;
        int seconds = (int) tempTime;

        String dayStr = (day < 10) ? "0" + day : "" + day;
        String hoursStr = (hours < 10) ? "0" + hours : "" + hours;
        String minutesStr = (minutes < 10) ? "0" + minutes : "" + minutes;
        String secondsStr = (seconds < 10) ? "0" + seconds : "" + seconds;
        if (day != 0) {
            return dayStr + "天" + hoursStr + ":" + minutesStr + ":" + secondsStr;
        } else {
            return hoursStr + ":" + minutesStr + ":" + secondsStr;
        }
    }

    /**
     * Same split without days, so hours can pass 24: 90061 becomes 25:01:01.
     */
    public String formatTime(long remainTime) {
        long tempTime = remainTime;

        int hours = (int) (tempTime / (60 * 60));
        tempTime -= hours * 60L * 60;

        int minutes = (int) (tempTime / 60);
        tempTime -= minutes * 60L;
        int seconds = (int) tempTime;

        String hoursStr = (hours < 10) ? "0" + hours : "" + hours;
        String minutesStr = (minutes < 10) ? "0" + minutes : "" + minutes;
        String secondsStr = (seconds < 10) ? "0" + seconds : "" + seconds;
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }


    public final void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RechargeLimitTimeTextView, 0, 0);
        if (ta != null) {
            // Type 0, which is also the default, selects the format with days; any other value
            // uses plain hours.
            timeType = ta.getInt(R.styleable.RechargeLimitTimeTextView_limittime_type, 0);
            prefix = ta.getString(R.styleable.RechargeLimitTimeTextView_limittime_qz);
            if (TextUtils.isEmpty(prefix)) {
                prefix = "";
            }
            ta.recycle();
        }

    }

    public final void refreshCountDown() {
        if (remainTime > 0) {
            String text;
            if (timeType == 0) {
                text = prefix + formatTimeWithDay(remainTime);
            } else {
                text = prefix + formatTime(remainTime);
            }
            this.setText(text);
            this.setVisibility(VISIBLE);
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (countDownListener != null) {
                countDownListener.onCountDownFinish();
            }
            // INVISIBLE keeps the label's space in the layout while it is hidden.
            this.setVisibility(INVISIBLE);
            timerHandler.removeMessages(0);
            this.setText("");
        }
    }

    public void startCountDown(long time, RechargeMoneyBean moneyBean) {
        if (time > 0) {
            remainTime = time;
            // Clearing pending ticks first keeps a restart from running two chains at once, which
            // would count down twice per second.
            timerHandler.removeMessages(0);
            refreshCountDown();
        } else {
            // A non-positive time hides the label without calling the listener.
            this.setVisibility(INVISIBLE);
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        /**
         * 当倒计时结束
         */
        void onCountDownFinish();
    }

}
