/*
 * Notification prompt with two states. setState picks the title, tip text and icon for either the
 * open request or the success message. onClick forwards confirm or cancel to the NotifyListener
 * and then dismisses. initView binds the views, initData makes the dialog cancelable by the back
 * key or an outside touch, and setListener wires both buttons. show also reports an exposure
 * event. setState writes to views bound in initView, so it must be called after that.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ui.BaseDialog;
import app.tracking.StatisticsManager;

import com.melroro.R;

public class NotifyDialog extends BaseDialog implements View.OnClickListener {

    public Activity activity;
    public NotifyListener notifyListener;
    public Button confirmButton, cancelButton;
    public TextView tipsText, tipsText2;
    public TextView titleText;
    public ImageView iconView;

    /**
     * These are mutable public statics compared with == in setState; any other value leaves the
     * title, tips and icon null.
     */
    public static int STATE_OPEN = 1;
    public static int STATE_SUCCESS = 2;

    public NotifyDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_open_notify);
        setProperty(1, 1);
    }

    public void setState(int state) {
        String title = null;
        String tips = null;
        Drawable icon = null;

        if (state == STATE_OPEN) {
            title = activity.getResources().getString(R.string.str_open_notify);
            tips = activity.getResources().getString(R.string.str_notify_tips1);
            icon = activity.getResources().getDrawable(R.drawable.ic_notity_tips);

        } else if (state == STATE_SUCCESS) {
            title = activity.getResources().getString(R.string.str_set_success);
            tips = activity.getResources().getString(R.string.str_notify_tips3);
            icon = activity.getResources().getDrawable(R.drawable.ic_open_notify_success);

            // Only this branch changes visibility, so a later call with STATE_OPEN does not bring
            // back the second tip line or the cancel button.
            tipsText2.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

        }

        // For an unrecognised state, these calls set a null drawable and null text.
        iconView.setImageDrawable(icon);
        titleText.setText(title);
        tipsText.setText(tips);

    }

    @Override
    public void initData() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.button_click);
        cancelButton = findViewById(R.id.button_cancel);
        tipsText = findViewById(R.id.textview_show_tips);
        tipsText2 = findViewById(R.id.textview_show_tips2);
        titleText = findViewById(R.id.tips_title);
        iconView = findViewById(R.id.img_notify_tips);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int i = view.getId();
            if (i == R.id.button_click) {
                // notifyListener is used without a null check, so setNotifyListener must be called
                // before the dialog is shown.
                notifyListener.clickConfirm();

            } else if (i == R.id.button_cancel) {
                notifyListener.clickCancel();

            }
            // The dialog is dismissed after either button's callback has run.
            dismiss();
        }
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Exposure is logged on every call, even if the dialog is already showing.
        super.show();
        StatisticsManager.getInstance().logExposure("dialog_expo", "", "", "",
                "DialogOpenNotify", "", null);
    }

    /**
     * 回调
     */
    public interface NotifyListener {
        /**
         * 点击确认
         */
        void clickConfirm();

        /**
         * 点击取消
         */
        void clickCancel();

    }
}
