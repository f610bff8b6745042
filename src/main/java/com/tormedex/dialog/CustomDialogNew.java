/*
 * Shows a confirm/cancel prompt whose texts can be set before or after it is shown. Each setter
 * caches its value and also writes it to the view once views exist. onCreate picks either a
 * full-width layout or a 280 dp wide one, depending on style. bindData then finds the views and
 * runs init, initData and initType in that order, so subclass hooks see bound views and the stored
 * show type decides which parts stay visible. Clicks go to the overridable onConfirm/onCancel
 * hooks, which forward to an optional CheckListener, and then the dialog is dismissed.
 */
package com.tormedex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.StyledTextBuilder;
import app.util.TextFontUtils;

import com.melroro.R;

/**
 * Both layouts must contain confirm, confirm2, cancel and iv_exit, because bindData attaches
 * listeners to them without null checks, and rootView must be a LinearLayout for the cast to
 * succeed.
 */
public class CustomDialogNew extends AlertDialog {
    /**
     * Layout variants applied by initType: 2 hides the content, 3 hides the title, 4 replaces the
     * first button bar with the second, 5 does that and hides the title, and 6 does that and shows
     * the exit icon; 1 and any other value leave the layout as inflated.
     */
    public static final int DIALOG_TYPE_1 = 1;
    public static final int DIALOG_TYPE_2 = 2;
    public static final int DIALOG_TYPE_3 = 3;
    public static final int DIALOG_TYPE_4 = 4;
    public static final int DIALOG_TYPE_5 = 5;
    public static final int DIALOG_TYPE_6 = 6;

    /**
     * View fields stay null until onCreate calls bindData, which is why the setters check their
     * view before writing to it.
     */
    private LinearLayout rootView;
    /*view*/
    private View bottomLayout;
    private TextView confirmView;

    private View bottom2Layout;
    private TextView confirm2View;

    private TextView cancelView;
    private ImageView exitView;
    protected TextView titleView;

    protected TextView contentView;
    /*text*/
    private String title;
    private String contentTxt;
    /**
     * When both a span and plain content are set, initData applies the span last, so the span
     * wins.
     */
    private StyledTextBuilder contentSpan;
    private String cancelTxt;
    private String confirmTxt;
    /*dialog*/
    private Context mContext;
    /**
     * Read only by initType during onCreate, so a change after the first show has no visual
     * effect.
     */
    private int showType = DIALOG_TYPE_1;
    private CheckListener checkListener;

    /**
     * Both confirm buttons run onConfirm, and the cancel button and exit icon run onCancel; every
     * click then dismisses. Dismiss does not fire the OnCancelListener set in onCreate, so the
     * listener is not notified twice.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int i = view.getId();
            if (i == R.id.confirm || i == R.id.confirm2) {
                onConfirm();

            } else if (i == R.id.cancel || i == R.id.iv_exit) {
                onCancel();
            }

            dismiss();
        }
    };


    public CustomDialogNew(Context context) {
        super(context, R.style.dialog_normal);
        this.mContext = context;
        // In style 3 the window spans the device width and sits at the bottom edge; onCreate later
        // sets the width to MATCH_PARENT for the same style.
        if (AdStyleUtils.isStyle3()) {
            Window win = getWindow();
            if (win != null) {
                WindowManager.LayoutParams layoutParams = win.getAttributes();
                layoutParams.width = DeviceInfoUtil.getWindowWidth(context);
                win.setAttributes(layoutParams);
                win.setGravity(Gravity.BOTTOM);
                win.setWindowAnimations(R.style.Dialog_quit_enter_exit);
            }
        }
    }

    public CustomDialogNew(Context context, int showType) {
        super(context, R.style.dialog_normal);
        this.showType = showType;
        this.mContext = context;
        if (AdStyleUtils.isStyle3()) {
            Window win = getWindow();
            if (win != null) {
                WindowManager.LayoutParams layoutParams = win.getAttributes();
                layoutParams.width = DeviceInfoUtil.getWindowWidth(context);
                win.setAttributes(layoutParams);
                win.setGravity(Gravity.BOTTOM);
                win.setWindowAnimations(R.style.Dialog_quit_enter_exit);
            }
        }

    }

    /**
     * findViewById only works after setContentView in onCreate. init runs before initData, so
     * texts a subclass sets in init are cached and then reapplied; initType runs last, once views
     * and texts are in place.
     */
    private void bindData() {
        rootView = (LinearLayout) findViewById(R.id.rootView);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        bottomLayout = findViewById(R.id.tv_bottom);
        bottom2Layout = findViewById(R.id.tv_bottom2);
        confirmView = findViewById(R.id.confirm);
        confirm2View = findViewById(R.id.confirm2);
        cancelView = findViewById(R.id.cancel);
        exitView = findViewById(R.id.iv_exit);
        TextFontUtils.applyChineseFont(titleView);
        TextFontUtils.applyChineseFont(confirmView);
        TextFontUtils.applyChineseFont(cancelView);
        confirmView.setOnClickListener(clickListener);
        confirm2View.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        exitView.setOnClickListener(clickListener);
        if (AdStyleUtils.isStyle3()) {
            confirmView.setElevation(DensityUtil.dipToPx(mContext, 5));
        }
        init();
        initData();
        initType();
    }


    private void initType() {
        switch (showType) {

            case DIALOG_TYPE_2:
                contentView.setVisibility(View.GONE);
                break;

            case DIALOG_TYPE_3:
                titleView.setVisibility(View.GONE);
                break;

            case DIALOG_TYPE_4:
                bottomLayout.setVisibility(View.GONE);
                bottom2Layout.setVisibility(View.VISIBLE);
                break;

            case DIALOG_TYPE_5:
                bottomLayout.setVisibility(View.GONE);
                bottom2Layout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                break;

            case DIALOG_TYPE_6:
                bottomLayout.setVisibility(View.GONE);
                bottom2Layout.setVisibility(View.VISIBLE);
                exitView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    public static CheckListener getCheckListener(CustomDialogNew customDialogNew) {
        return customDialogNew.checkListener;
    }

    /**
     * Subclass hook that runs once per onCreate with views bound. The base version only swaps the
     * confirm background for style 2, so overrides that skip super lose that swap.
     */
    public void init() {
        if (AdStyleUtils.isStyle2()) {
            confirmView.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }
    }

    /**
     * Empty or null texts are skipped, which leaves either the layout's own text or whatever a
     * setter already wrote. One confirm text labels both button bars.
     */
    public void initData() {
        if (!TextUtils.isEmpty(confirmTxt)) {
            confirmView.setText(confirmTxt);
            confirm2View.setText(confirmTxt);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            cancelView.setText(cancelTxt);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(contentTxt)) {
            contentView.setText(contentTxt);
        }

        if (contentSpan != null) {
            contentView.setText(contentSpan);
        }

    }

    /**
     * Default hook that only notifies the listener; subclass overrides call super to keep that
     * notification.
     */
    public void onCancel() {
        if (checkListener != null) {
            checkListener.clickCancel();
        }
    }

    public void onConfirm() {
        if (checkListener != null) {
            checkListener.clickConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        if (AdStyleUtils.isStyle3()) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            setContentView(R.layout.item_dialog_view3);
        } else {
            lp.width = DensityUtil.dipToPx(getContext(), 280);
            getWindow().setAttributes(lp);
            setContentView(R.layout.item_dialog_view);
        }

        bindData();
        // Fires on system cancels such as a back press or an outside touch. It calls the listener
        // directly rather than onCancel, so subclass onCancel overrides do not run on those paths.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                if (getCheckListener(CustomDialogNew.this) != null) {
                    getCheckListener(CustomDialogNew.this).clickCancel();
                }
            }
        });
    }

    /**
     * Like the other text setters, it writes straight to the bound view, so an empty string blanks
     * the label even though initData would skip that value.
     */
    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        if (cancelView != null) {
            cancelView.setText(cancelTxt);
        }

    }

    /**
     * Null is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setCheckListener(CheckListener checkListener) {
        if (checkListener != null) {
            this.checkListener = checkListener;
        }
    }

    public void setConfirmTxt(String confirmTxt) {
        this.confirmTxt = confirmTxt;
        if (confirmView != null) {
            confirmView.setText(confirmTxt);
        }
        if (confirm2View != null) {
            confirm2View.setText(confirmTxt);
        }

    }

    public void setContent(String contentTxt) {
        this.contentTxt = contentTxt;
        if (contentView != null) {
            contentView.setText(contentTxt);
        }
    }

    /**
     * Needs rootView, so call it only after onCreate. Margins apply only when the parent uses
     * FrameLayout parameters; otherwise they are silently dropped.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) params;
            frameLayoutParams.setMargins(left, top, right, bottom);

        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Only stores the type; it must be set before the first show for initType to apply it.
     */
    public void setType(int type) {
        this.showType = type;
    }

    public void setContent(StyledTextBuilder spanBuilder) {
        this.contentSpan = spanBuilder;
        if (contentView != null) {
            contentView.setText(spanBuilder);
        }
    }

    public interface CheckListener {

        void clickCancel();

        void clickConfirm();
    }

    /** The name most callers give CheckListener. */
    public interface DialogListener extends CheckListener {
    }

}
