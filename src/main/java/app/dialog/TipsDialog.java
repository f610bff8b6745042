/*
 * Shows a one-button notice docked at the bottom of the screen, as wide as the window width from
 * DeviceInfoUtil, with its own window animation. showTips fills the tips and title views and shows
 * the dialog, and the single button only dismisses it. Views are found in initView and the
 * listener is set in setListener, so showTips and setButtonText rely on those hooks having run.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.DeviceInfoUtil;

import com.melroro.R;

import ui.BaseDialog;

/**
 * 对话框 封装的提示对话框
 */

public class TipsDialog extends BaseDialog implements View.OnClickListener {

    public TextView tipsView;
    public Button confirmButton;
    public TextView titleView;
    public Activity activity;

    public TipsDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_tips);
        //弹窗全宽度（底部）
        Window window = getWindow();
        // getWindow() can return null, so the full-width bottom placement is applied only when a
        // window exists.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DeviceInfoUtil.getWindowWidth(activity);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        setProperty(1, 1);
    }

    /**
     * 显示文本框内容
     *
     * @param tips  提示语
     * @param title 标题
     */
    public void showTips(String tips, String title) {
        tipsView.setText(tips);
        titleView.setText(title);
        show();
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
        tipsView = findViewById(R.id.textview_show_tips);
        titleView = findViewById(R.id.tips_title);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Null-safe id check; clicks from any other view are ignored.
        if (v != null && v.getId() == R.id.button_click) {
            dismiss();
        }
    }

    public void setButtonText(String text) {
        confirmButton.setText(text);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
    }


}
