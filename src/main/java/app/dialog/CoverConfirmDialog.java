/*
 * Confirmation dialog that shows a title and a cover image loaded from a URL, logs an exposure
 * event when shown, and reports the user's choice to a ConfirmCallback. The confirm and cancel
 * buttons each call the callback, dismiss, and log a click event with their own label; the back
 * key also counts as a cancel. setCallback must be called before any button tap or back press,
 * since listener is used without a null check.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.GlideImageLoader;

import com.melroro.R;

import ui.BaseDialog;

public class CoverConfirmDialog extends BaseDialog implements View.OnClickListener {

    public Button cancelButton;
    public Button confirmButton;
    public TextView titleText;
    public ImageView coverImage;
    public ConfirmCallback listener;
    public Activity activity;

    public CoverConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_dialog);
        setProperty(1, 1);
    }

    /**
     * 显示对话框
     * */
    public void showCover(String title,String url) {
        titleText.setText(title);
        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverImage, url, R.drawable.aa_default_icon);
        show();
        // Logged on every showCover call, after show(), so each display counts as one exposure.
        StatisticsManager.getInstance().logExposure("dialog_expo", "", "13", "",
                "DialogWithOCPC", "", null);
    }

    public interface ConfirmCallback {
        
        /**
         * 点击确认
         * */
        void clickConfirm(Object extra);
        /**
         * 点击取消
         */
        void clickCancel();
    }

    @Override
    public void initData() {
        // Both an outside touch and the back key can close the dialog, but only back reaches the
        // callback; an outside touch goes through neither onBackPressed nor onClick.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.button_click);
        cancelButton = findViewById(R.id.button_cancel);
        titleText = findViewById(R.id.tips_title);
        coverImage = findViewById(R.id.imageView_cover);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed cancels the dialog first, then the callback hears about it as a
        // cancel.
        listener.clickCancel();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_click) {
            // The extra argument is always an empty string here; the callback runs before dismiss
            // and the click log.
            listener.clickConfirm("");
            dismiss();
            StatisticsManager.getInstance().logClick("dialog_expo", "zdytcqr",
                    "13", null, null);
        } else if (id == R.id.button_cancel) {
            // Cancel follows the same order as confirm: callback, dismiss, then the log with the
            // cancel label.
            listener.clickCancel();
            dismiss();
            StatisticsManager.getInstance().logClick("dialog_expo", "zdytcqx",
                    "13", null, null);
        }
    }

    public void setCallback(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
