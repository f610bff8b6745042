/*
 * Shows a two-button confirm dialog whose views are found in initView and whose listeners are set
 * in setListener, both hooks from BaseDialog. showDialog fills the title and message, stores
 * dialogType and reports an exposure tagged with that type. Each button then calls
 * ConfirmCallback, dismisses and reports a click carrying the same type. setCallback has to be
 * called before any button press, because onClick calls the callback directly.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;

import com.melroro.R;

import ui.BaseDialog;

/**
 * 对话框 封装的提示对话框
 */

public class CustomDialog extends BaseDialog implements View.OnClickListener {

    public Button cancelButton;
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    public LinearLayout buttonLayout;
    public Activity activity;
    /**
     * Receives the button results; confirm always passes an empty string as its argument.
     */
    public ConfirmCallback callback;
    //弹窗类型
    public int dialogType;

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public CustomDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_custom);
        setProperty(1, 1);
    }

    /**
     * 显示文本框内容
     */
    public void showDialog(String title, String message, int dialogType) {
        // Stored before show() so the exposure report and later click reports carry the same
        // value; type 3, for example, is sent as "3".
        this.dialogType = dialogType;
        titleView.setText(title);
        messageView.setText(message);
        show();
        StatisticsManager.getInstance().reportExposureSimple("dialog_expo",
                "", String.valueOf(this.dialogType), "", "DialogWithCustom", "", null);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        confirmButton = findViewById(R.id.button_click);
        cancelButton = findViewById(R.id.button_cancel);
        titleView = findViewById(R.id.textview_show_tips);
        messageView = findViewById(R.id.tips_title);
        buttonLayout = findViewById(R.id.ll_button);
        // The style-2 variant only swaps the confirm button background; mContext comes from
        // BaseDialog.
        if (AdStyleUtils.isStyle2()) {
            confirmButton.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.button_click) {// 确定按钮
            // The callback runs before dismiss, so it still sees the dialog showing; the click is
            // reported afterwards.
            callback.clickConfirm("");
            dismiss();
            StatisticsManager.getInstance().reportClick(
                    "zdytc", "zdytcqr",
                    String.valueOf(dialogType), null, null);
        } else if (i == R.id.button_cancel) {// 取消按钮
            callback.clickCancel();
            dismiss();
            StatisticsManager.getInstance().reportClick(
                    "zdytc", "zdytcqx",
                    String.valueOf(dialogType), null, null);
        }
    }

    // 设置按钮文字
    public void setTexts(String cancelText, String confirmText) {
        // The buttons are null until initView has run. Note the argument order: cancel text first,
        // then confirm text.
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 按钮点击的回调
     */
    public interface ConfirmCallback {
        void clickConfirm(Object object);
        void clickCancel();
    }
}
