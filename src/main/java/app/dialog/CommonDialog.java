/*
 * Builds a fixed-style dialog from an inflated layout and looks up its title, tips text, send and
 * close buttons, divider and checkbox in the constructor. The view is inflated at once but
 * attached only in onCreate, so the chained setters can change text and visibility before the
 * first show. The close and send buttons both just dismiss; any other action has to be set through
 * the public fields. When AppGlobals.hasUserConsent() returns true, the constructor applies night
 * colors.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.AppGlobals;
import app.util.DeviceUtils;

import com.melroro.R;

/**
 * CommonDialog
 */
public class CommonDialog extends Dialog {
    /**
     * Root of the inflated layout, kept so onCreate can attach it; it is inflated with a null
     * parent, so its own layout_ attributes are not applied.
     */
    public View contentView;
    public LinearLayout rootLayout;
    public final RelativeLayout checkboxLayout;
    public final CheckBox readRemindCheckBox;
    public TextView tipsView;
    public final View lineView;
    public Button sendButton;
    public ImageView closeButton;
    public TextView titleView;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_normal);
        contentView = LayoutInflater.from(context).inflate(R.layout.a_dialog_common, null);
        // TYPE_TOAST is not set on MIUI or on Android O and later; on other systems the dialog uses the toast window type.
        if (!DeviceUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        tipsView = contentView.findViewById(R.id.tv_tips);
        rootLayout = contentView.findViewById(R.id.layout_root);
        titleView = contentView.findViewById(R.id.tv_title);
        closeButton = contentView.findViewById(R.id.iv_cancel);
        // dismiss() rather than cancel() is called, so any OnCancelListener does not fire.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sendButton = contentView.findViewById(R.id.btn_sendmessage);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        lineView = contentView.findViewById(R.id.view_line);
        checkboxLayout = contentView.findViewById(R.id.rl_checkbox);
        readRemindCheckBox = contentView.findViewById(R.id.checkbox_read_remind);
        // Recolors only the root background, tips text, send button and divider; the title and
        // close icon keep their layout colors.
        if (AppGlobals.hasUserConsent()) {
            rootLayout.setBackgroundResource(R.drawable.a_dz_confirm_bg_night);
            tipsView.setTextColor(context.getResources().getColor(R.color.warnreminder_nightcolor));
            sendButton.setBackgroundColor(Color.GRAY);
            sendButton.setTextColor(context.getResources().getColor(R.color.enterorder_btn_nightcolor));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.warnreminder_nightcolor));
        }
    }

    public CommonDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialog setDismissable(boolean dismissable) {
        setCancelable(dismissable);
        return this;
    }

    public CommonDialog setTitleText(String text) {
        // A null or empty title is ignored, so the layout's default text stays instead of being
        // blanked.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        return this;
    }

    public CommonDialog setTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE and affects the send button only.
     */
    public CommonDialog setButtonVisibility(int visibility) {
        sendButton.setVisibility(visibility);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here rather than in the constructor waits until the dialog window is being
        // created.
        if (contentView != null) {
            setContentView(contentView);
        }
    }

}
