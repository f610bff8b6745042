/*
 * Progress dialog with an indeterminate spinner, an optional message, and two kinds of countdown
 * that keep it non-cancelable for a given time. The three show variants pick a background, one
 * also dropping the dimming, and all go through showThrottled, which ignores a show within
 * thresholdMillis of the last one. startCountDown and showWaitTips each cancel any running
 * CountDownTimer, then either hide their countdown view and allow cancel for durations under the
 * threshold, or start a one-second timer whose onFinish hides the view and makes the dialog
 * cancelable again. Both methods write the same timer field.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.StyledTextBuilder;
import app.util2.ColorUtils;

import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.lang.ref.WeakReference;

import ui.BaseDialog;

/**
 * 加载框
 */
public class LoadingDialog extends BaseDialog {
    public TextView loadingText;
    public ProgressBar progressBar;
    public TextView countDownText;
    public TextView waitTimeText;

    /**
     * Epoch millis of the last real show; it starts at 0, so the first call always passes the
     * throttle.
     */
    public long lastShownMillis; //最后显示对话框时间
    /**
     * Shared by the show throttle and by both countdown methods as the cutoff below which no
     * countdown appears.
     */
    public int thresholdMillis = 1000;//显示时间阈值

    /**
     * Holds at most one timer; each countdown method cancels the previous one before replacing it.
     */
    public CountDownTimer timer = null;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_load);
        setProperty(1, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setOnDismissListener(new TimerCancelListener(timer));
    }

    /**
     * 显示对话框
     * */
    @Override
    public void show() {
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg);
        showThrottled();
    }

    public void showDimmed() {
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg);
        if (getWindow() != null) {
            // A dim amount of 0 leaves the content behind the window undimmed.
            getWindow().setDimAmount(0);
        }
        showThrottled();
    }

    public void showLight() {
        findViewById(R.id.layout).setBackgroundResource(R.drawable.com_progress_bg_light);
        showThrottled();
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        loadingText = findViewById(R.id.loading_text);
        countDownText = findViewById(R.id.count_down_text);
        progressBar = findViewById(R.id.progress);
        waitTimeText = findViewById(R.id.txt_wait_time_tips);

        progressBar.setIndeterminate(true);
        try {
            // A failed drawable lookup is only logged, leaving the progress bar's default
            // indeterminate drawable.
            progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.com_loading_bg));
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }

        if (getWindow() != null) {
            // The window does not take input focus, so key events are not delivered to it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    @Override
    public void setListener() {

    }

    /**
     * 显示等待时间
     * @param ms 等待时间
     * */
    public void startCountDown(long ms) {
        if (timer != null) {
            timer.cancel();
        }
        // Example: ms = 800 is under the 1000 threshold, so no countdown shows and the dialog
        // stays cancelable.
        if (ms < thresholdMillis) {
            countDownText.setVisibility(View.GONE);
            setCancelable(true);
        } else {
            setCancelable(false);
            // Example: ms = 5000 shows "5" at once, then ticks about once a second; the dialog
            // stays non-cancelable until onFinish.
            timer = new CountDownTimer(ms, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4999 ms left shows 4.
                    long sec = millisUntilFinished / 1000;
                    countDownText.setText(String.valueOf(sec));
                    // Only ever re-asserts non-cancelable; cancel is turned back on solely in
                    // onFinish.
                    if (sec > 1) {
                        setCancelable(false);
                    }
                }

                @Override
                public void onFinish() {
                    countDownText.setVisibility(View.GONE);
                    setCancelable(true);
                }
            };
            countDownText.setText(String.valueOf(ms / 1000));
            countDownText.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    public final void showThrottled() {
        try {
            long now = System.currentTimeMillis();
            // Example: shown at 5000 ms and asked again at 5800 ms, 800 is not over 1000, so the
            // second call does nothing and lastShownMillis stays 5000.
            if (now - lastShownMillis > thresholdMillis) {
                super.show();
                this.lastShownMillis = now;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }


    public void setLoadingText(CharSequence text) {
        loadingText.setText(text);
    }


    public void showWaitTips(String tips, long ms) {
        // Empty tips leave everything untouched, including a running timer.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        loadingText.setText(tips);
        if (ms < thresholdMillis) {
            waitTimeText.setVisibility(View.GONE);
            setCancelable(true);
        } else {
            setCancelable(false);
            // Same timing as startCountDown, but the remaining seconds appear inside a sentence
            // with the number in a highlight color.
            timer = new CountDownTimer(ms, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long sec = millisUntilFinished / 1000;
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append("预计最多等待时间")
                            .appendColored(String.valueOf(sec), ColorUtils.getColor(mContext, R.color.dz_recharge_pay_rate_bg))
                            .append("s");
                    waitTimeText.setText(builder);
                    if (sec > 1) {
                        setCancelable(false);
                    }
                }

                @Override
                public void onFinish() {
                    waitTimeText.setVisibility(View.GONE);
                    setCancelable(true);
                }
            };
            // The initial text is set before start, so the full number of seconds shows before the
            // first tick.
            StyledTextBuilder builder = new StyledTextBuilder();
            builder.append("预计最多等待时间")
                    .appendColored(String.valueOf(ms / 1000), ColorUtils.getColor(mContext, R.color.dz_recharge_pay_rate_bg))
                    .append("s");
            waitTimeText.setText(builder);
            waitTimeText.setVisibility(View.VISIBLE);
            timer.start();
        }

    }

    /**
     * Static and holding only a WeakReference, so the listener does not keep a timer reachable on
     * its own; on dismiss it cancels the referenced timer if it still exists.
     */
    public static class TimerCancelListener implements OnDismissListener {
        public WeakReference<CountDownTimer> timerRef;

        public TimerCancelListener(CountDownTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (timerRef != null) {
                CountDownTimer timer = timerRef.get();
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

}
