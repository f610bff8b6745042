/*
 * Shows one order-unlock task as a row with a title, a description and an action button, and turns
 * button taps into task actions. The host calls bind with a TaskItem, whose status picks the
 * button's label and background; a tap then goes through onTaskClick, which reads the same stored
 * item. Depending on status and type, a tap opens a link, reports tracking events, or asks the
 * hosting SingleOrderActivity's presenter to submit the task with code 2 or 3.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.melroro.R;

import app.tracking.EventReporter;

import app.web.ClickTracker;

import app.presenter.SingleOrderPresenter;

public class OrderUnlockTaskView extends RelativeLayout {

    public TextView titleView;
    public TextView descView;
    public TextView submitButton;
    public OrderUnlockTaskInfo.TaskItem taskItem;

    public OrderUnlockTaskView(Context context) {
        this(context, null);
    }

    public OrderUnlockTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the row into this view, adds 10 dp of top and bottom padding, and wires the button;
     * taps do nothing until bind has stored an item, since onTaskClick returns while taskItem is
     * null.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_task, this, true);
        int paddingH = DensityUtil.dip2px(context, 10);
        setPadding(0, paddingH, 0, paddingH);
        titleView = (TextView) findViewById(R.id.textView_taskTitle);
        descView = (TextView) findViewById(R.id.textView_taskDes);
        submitButton = (TextView) findViewById(R.id.textView_submit);

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onTaskClick();
            }
        });
    }

    /**
     * Statuses 0 and 2 share the first button background and 1 uses the second; a status outside 0
     * to 2 matches no case, so the button keeps whatever label and style it had before.
     */
    public void bind(OrderUnlockTaskInfo.TaskItem taskItem) {
        this.taskItem = taskItem;

        titleView.setText(taskItem.title);
        descView.setText(taskItem.info);
        switch (taskItem.status) {
        case 0:
            submitButton.setText("去完成");
            submitButton.setTextColor(0xFF3A4A5A);
            submitButton.setBackgroundResource(R.drawable.selector_order_unlock_task_btn01);
            break;

        case 1:
            submitButton.setText("领取");
            submitButton.setTextColor(0xFF3A4A5A);
            submitButton.setBackgroundResource(R.drawable.selector_order_unlock_task_btn02);
            break;

        case 2:
            submitButton.setText("已完成");
            submitButton.setTextColor(0xFF3A4A5A);
            submitButton.setBackgroundResource(R.drawable.selector_order_unlock_task_btn01);
            break;
        }


    }

    public void onTaskClick() {
        if (taskItem == null) {
            return;
        }
        if (taskItem.status == 2) {
            // 已完成
            return;
        }

        // Status 0 dispatches on type: 1 submits with code 3, 2 only records tracking events
        // without calling the presenter, and 4 opens the link and submits with code 2; other types
        // do nothing.
        if (taskItem.status == 0) {
            // 去完成
            if (taskItem.type == 1) {
                finishTask();
            } else if (taskItem.type == 2) {
                ClickTracker.getInstance().track("dgjs_v1", "订购", getContext());
                EventReporter.reportTaskMark(taskItem.id);
            } else if (taskItem.type == 4) {
                // 跳转
                if (TextUtils.isEmpty(taskItem.url)) {
                    // Without a link, nothing is opened and nothing is submitted.
                    return;
                }
                openUrl(taskItem.url);
                SingleOrderPresenter presenter = getSingleOrderPresenter();
                if (presenter != null) {
                    presenter.submitTask(taskItem.id, 2);
                }
            }
        } else if (taskItem.status == 1) {
            // 领取
            SingleOrderPresenter presenter = getSingleOrderPresenter();
            // Status 1 submits with code 2, the same code the type 4 path sends after opening its
            // link.
            if (presenter != null) {
                presenter.submitTask(taskItem.id, 2);
            }
        }


    }

    public void finishTask() {
        SingleOrderPresenter presenter = getSingleOrderPresenter();
        if (presenter != null) {
            presenter.submitTask(taskItem.id, 3);
        }

        EventReporter.reportTaskAd(taskItem.id, false);
    }

    /**
     * Casts the view's context to SingleOrderActivity, so this view works only when inflated with
     * that activity as its context; any other context throws ClassCastException.
     */
    public SingleOrderPresenter getSingleOrderPresenter() {
        SingleOrderPresenter presenter = ((SingleOrderActivity) getContext()).getPresenter();
        return presenter;
    }


    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

}
