/*
 * Shows the timed-unlock screen for a chapter. bind stores the order and task info, draws progress
 * and remaining time through refreshUnlockState, restarts the one-second countdownHandler and
 * fills taskContainer. The container gets a title row and one OrderUnlockTaskView per task, or a
 * reused OrderUnlockEmptyView when there are none. Each tick decrements taskInfo.time and calls
 * refreshUnlockState again, which at zero turns the bottom button from recharge into confirming
 * the order. Button actions reach the SingleOrderPresenter of the hosting SingleOrderActivity, and
 * back returns to that activity.
 */
package com.tormedex.view.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;

import java.util.ArrayList;

import app.presenter.SingleOrderPresenter;

public class OrderUnlockChapterView extends LinearLayout {
    
    public ImageView backButton;
    
    public TextView chapterNameView;
    public TextView timeView;
    public ProgressBar progressBar;
    
    public LinearLayout taskContainer;
    
    public TextView unlockConfirmButton;
    
    public OrderUnlockTaskInfo taskInfo;
    public PaySingleOrderBeanInfo orderInfo;
    
    /**
     * Created on the first bind with no tasks and reused after that.
     */
    public OrderUnlockEmptyView emptyView;
    
    public final int messageWhat = 1;
    public final int messageDelay = 1000;
    
    public OrderUnlockChapterView(Context context) {
        this(context, null);
    }
    
    public OrderUnlockChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView(context);
        
    }
    
    /**
     * info is used at once, so it must be non-null; the order may be null here and is passed on as
     * is to the presenter by the bottom button.
     */
    public void bind(PaySingleOrderBeanInfo paySingleOrderBeanInfo, OrderUnlockTaskInfo info) {
        orderInfo = paySingleOrderBeanInfo;
        taskInfo = info;
        chapterNameView.setText(info.chapterName);
        refreshUnlockState();
        // Removing the pending tick first keeps one countdown chain per view, however often bind
        // is called.
        countdownHandler.removeMessages(messageWhat);
        countdownHandler.sendEmptyMessageDelayed(messageWhat, messageDelay);
        ArrayList<OrderUnlockTaskInfo.TaskItem> list = info.taskList;
        if (list != null && list.size() != 0) {
            taskContainer.removeAllViews();
            LayoutInflater.from(getContext()).inflate(R.layout.view_order_unlock_task_title, taskContainer, true);
            for (OrderUnlockTaskInfo.TaskItem taskItem : info.taskList) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                OrderUnlockTaskView orderUnlockTaskView = new OrderUnlockTaskView(getContext());
                orderUnlockTaskView.bind(taskItem);
                taskContainer.addView(orderUnlockTaskView, params);
            }
        } else {
            if (emptyView == null) {
                emptyView = new OrderUnlockEmptyView(getContext());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Clearing the container before adding the reused emptyView also detaches it, since
            // adding a view that still has a parent throws IllegalStateException.
            taskContainer.removeAllViews();
            taskContainer.addView(emptyView, params);
        }
    }
    
    public void cancelCountdown() {
        countdownHandler.removeMessages(messageWhat);
    }
    
    // Counts the unlock time down by one second per message
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
            // Same stop rule as the other countdown: no info or time at 0 ends the chain. Example:
            // time 1 becomes 0, refreshUnlockState switches the button to confirm, and the next
            // tick returns without posting.
            super.handleMessage(msg);
            if (taskInfo == null || taskInfo.time <= 0) {
                return;
            }
            taskInfo.time--;
            refreshUnlockState();
            countdownHandler.sendEmptyMessageDelayed(messageWhat, messageDelay);
        }
    };
    
    // Formats seconds as HH:mm:ss
    public final String formatTime(long startTime) {
        long time = startTime;
        // Example 5400 seconds: hour 1, min (5400 − 3600) / 60 = 30, sec 0, giving "01:30:00".
        int hour = (int) (time / 3600);
        int min = (int) ((time - hour * 3600L) / 60);
        int sec = (int) (time - hour * 3600L - min * 60L);
        String str = "";
        if (hour < 10) {
            str += "0" + hour;
        } else {
            str += hour;
        }
        str += ":";
        if (min < 10) {
            str += "0" + min;
        } else {
            str += min;
        }
        str += ":";
        if (sec < 10) {
            str += "0" + sec;
        } else {
            str += sec;
        }
        return str;
    }
    
    public final void initView(Context context) {
        // Being clickable makes this view consume touches on its own area, so they do not fall
        // through to views beneath it.
        setClickable(true);
        setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.shape_order_chapter_bg);
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_chapter, this, true);
        backButton = findViewById(R.id.imageView_back);
        
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SingleOrderActivity) getContext()).onTaskInfoBack();
            }
        });
        chapterNameView = findViewById(R.id.textView_chapterName);
        progressBar = findViewById(R.id.progressBar);
        timeView = findViewById(R.id.textView_time);
        taskContainer = findViewById(R.id.layout_task);
        unlockConfirmButton = findViewById(R.id.textView_unlockConfirm);
    }
    
    /**
     * Progress counts elapsed seconds against totalTime; for example, totalTime 600 and time 450
     * give max 600 and progress 150. At time 0 the button confirms the order, otherwise it goes to
     * recharge, both with auto-pay off. The listener is rebuilt on each tick.
     */
    public final void refreshUnlockState() {
        if (taskInfo != null) {
            progressBar.setMax((int) taskInfo.totalTime);
            progressBar.setProgress((int) (taskInfo.totalTime - taskInfo.time));
            String timeStr = formatTime(taskInfo.time);
            timeView.setText(timeStr);
            if (taskInfo.time == 0) {
                unlockConfirmButton.setText("解锁完成，立即阅读");
                unlockConfirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleOrderPresenter presenter = getSingleOrderPresenter();
                        if (presenter == null) {
                            return;
                        }
                        presenter.confirmOrder(orderInfo, false);
                    }
                });
            } else {
                unlockConfirmButton.setText("不等了，去充值");
                unlockConfirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleOrderPresenter presenter = getSingleOrderPresenter();
                        if (presenter == null) {
                            return;
                        }
                        presenter.toRecharge(orderInfo, "主动进入", false);
                    }
                });
            }
        }
    }
    
    /**
     * Requires a SingleOrderActivity context, or the cast throws; the presenter may be null, and
     * both button handlers then return early.
     */
    public SingleOrderPresenter getSingleOrderPresenter() {
        return ((SingleOrderActivity) getContext()).getPresenter();
    }
}
