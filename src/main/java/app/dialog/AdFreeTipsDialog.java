/*
 * Shows a tip dialog that closes with the back key or the OK image but not with an outside tap;
 * tapping OK sets a flag that callers can read through getClicked once the dialog is gone.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.BaseDialog;

import com.melroro.R;

public class AdFreeTipsDialog extends BaseDialog implements View.OnClickListener {
    public LinearLayout rootLayout;
    public ImageView okImage;
    /**
     * Stays 0 until the OK image is tapped, then becomes 1; nothing shown here resets it, so a
     * reused instance keeps reporting 1.
     */
    public int clicked = 0;

    public AdFreeTipsDialog(Activity context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_adfree_show_tips);
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.layout_root);
        okImage = (ImageView) findViewById(R.id.imageview_ok);
    }

    @Override
    public void setListener() {
        okImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            int vid = v.getId();
            // A tap on the root layout does nothing, so it neither dismisses the dialog nor sets
            // the flag.
            if (vid == R.id.layout_root) {
            } else if (vid == R.id.imageview_ok) {
                clicked = 1;
                dismiss();
            }
        }
    }

    public int getClicked() {
        return clicked;
    }
}
