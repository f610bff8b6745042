/*
 * Shows an exit prompt with two buttons. Confirm reports an event, opens FreeAreaActivity and
 * dismisses. Cancel dismisses and then calls ReaderLauncher.finishAndExit. AdStyleUtils.isStyle3
 * is checked in three places: the constructor sets the window to the full window width, anchored
 * at the bottom with its own animations; onCreate chooses the layout and width; and init adds
 * elevation. init must run after setContentView in onCreate, because it looks up the buttons.
 */
package com.tormedex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;

import com.tormedex.activity.FreeAreaActivity;
import com.melroro.R;

import reader.launch.ReaderLauncher;

public class QuitAppDialog extends AlertDialog implements View.OnClickListener {

    private Activity mContext;
    private TextView mConfirm;
    private TextView mCancel;

    public QuitAppDialog(Context context) {
        super(context, R.style.dialog_normal);
        // The cast requires an Activity; any other Context throws ClassCastException here.
        mContext = (Activity) context;
        if (AdStyleUtils.isStyle3()) {
            Window window = this.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DeviceInfoUtil.getWindowWidth(context);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.Dialog_quit_enter_exit);
            }
        }
    }

    /**
     * Called only at the end of onCreate; before setContentView, findViewById would return null
     * and setOnClickListener would throw.
     */
    private void init() {
        mConfirm = findViewById(R.id.confirm);
        mCancel = findViewById(R.id.cancel);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        if (AdStyleUtils.isStyle3()) {
            // Elevation of 5dp, converted to pixels for the current density.
            mConfirm.setElevation(DensityUtil.dp2px(mContext, 5));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            EventReporter.reportEventWithValue(mContext, "c002", "Pop退出框-免费专区", 1);
            FreeAreaActivity.launch(mContext, "bs_plus_");
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            // The dialog is dismissed before the exit call runs on the same activity.
            dismiss();
            ReaderLauncher.finishAndExit(mContext, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height wraps content in both styles; only the width differs.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (AdStyleUtils.isStyle3()) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            setContentView(R.layout.dialog_quit2);
        } else {
            // Fixed width of 280dp in the non-style-3 layout.
            params.width = DensityUtil.dp2px(getContext(), 280);
            getWindow().setAttributes(params);
            setContentView(R.layout.dialog_quit_app_style2);
        }
        init();
    }

}
