/*
 * Builds a full-width share sheet anchored to the bottom of the screen. It offers two actions:
 * adding a home-screen shortcut, and sharing text to one specific social app. shareType controls
 * the title, whether sharing runs, and which analytics event fires on show. The constructor sizes
 * and positions the window, and initView spreads the grid children over four equal columns.
 * setListener connects the shortcut, share and cancel views to one onClick, which routes by view
 * id and closes the dialog in every branch except a missing target app.
 */
package app.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.ShortcutUtils;
import app.share.PrivacyPolicy;
import ui.BaseDialog;
import app.toast.ToastUtil;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.dialog.DialogShortcutTips;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    public Activity activity;
    public TextView titleView;
    public GridLayout contentGrid;
    public LinearLayout facebookLayout;
    public LinearLayout shortcutLayout;
    public TextView cancelView;

    /**
     * The caller picks the mode: 4 retitles the dialog, 2 and 4 allow the share action, and 2 and
     * 3 each report their own event in show.
     */
    public int shareType;

    public ShareBeanInfo shareInfo;
    public ShareBeanInfo.ShareBean shareBean = null;

    public ShareDialog(Activity context, ShareBeanInfo info, int shareType) {
        super(context, R.style.dialog_normal);
        activity = context;
        shareInfo = info;
        this.shareType = shareType;
        setContentView(R.layout.dialog_share);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Setting the window width to the screen width, together with bottom gravity, makes
            // the dialog span the whole bottom edge.
            p.width = DeviceInfoUtil.getWindowWidth(context);
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Dialog_quit_enter_exit);
        }
        setProperty(1, 1);
        setEdgeToEdgeFlags();
    }

    public void setEdgeToEdgeFlags() {
        // The no-limits and system-bar-background flags are added only from this SDK level up, so
        // the window can draw under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override

    public void initData() {
        long time = System.currentTimeMillis();
        if (shareType == 4) {
            titleView.setText(activity.getString(R.string.str_share));
        }
        ALog.log("total time::" + (System.currentTimeMillis() - time));
    }

    @Override
    public void initView() {
        this.cancelView = (TextView) findViewById(R.id.tv_share_cancel);
        this.titleView = (TextView) findViewById(R.id.tv_share_title);
        this.facebookLayout = (LinearLayout) findViewById(R.id.share_facebook_layout);
        this.shortcutLayout = (LinearLayout) findViewById(R.id.tv_add_shortcut);
        contentGrid = (GridLayout) findViewById(R.id.gl_content);
        // Each grid child gets a quarter of the window width left after a 24 dp margin; for
        // example, a 1080 px window where 24 dp is 72 px gives (1080 - 72) / 4 = 252 px per item.
        int itemWidth = (DeviceInfoUtil.getWindowWidth(activity) - DensityUtil.dp2px(activity, 24)) / 4;
        for (int i = 0; i < contentGrid.getChildCount(); i++) {
            contentGrid.getChildAt(i).setMinimumWidth(itemWidth);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            int viewId = v.getId();
            // The cancel text has a different id, so its taps fail this check and reach the last
            // branch, which also dismisses.
            if (viewId == R.id.iv_close) {
                this.dismiss();
            } else if (viewId == R.id.tv_add_shortcut) {
                // The tips dialog is shown first, then the shortcut is created from the shortcut
                // bean's title, book id and image; without shortcut data the tap only closes the
                // dialog.
                if (shareInfo != null && shareInfo.shortcutBean != null) {
                    new DialogShortcutTips(activity).show();
                    ShortcutUtils.createShortcut(activity, shareInfo.shortcutBean.title,
                            shareInfo.shortcutBean.bookid,
                            shareInfo.shortcutBean.img);
                }
                this.dismiss();
            } else if (viewId == R.id.share_facebook_layout) {
                // If the target app is missing, a toast says so and the method returns early,
                // leaving the dialog open; if it is installed but the mode or data does not allow
                // sharing, the dialog simply closes.
                if (DeviceInfoUtil.hasPackage(activity, "com.facebook.katana")) {
                    if (shareInfo != null && shareInfo.fbBean != null) {
                        if (4 == shareType || 2 == shareType) {
                            PrivacyPolicy.shareTextToPackage(activity, shareInfo.fbBean.des, "com.facebook.katana");
                            notifyCenterDetailReload();
                        }
                    }
                } else {
                    ToastUtil.showShort("您还未安装Facebook应用");
                    return;
                }
                this.dismiss();
            } else {
                this.dismiss();
            }
        }
    }


    /**
     * 通知CenterDetailActivity需要重新加载
     */
    public final void notifyCenterDetailReload() {
        // Does nothing unless the host activity is a CenterDetailActivity; in that case it passes
        // true and the string "99" to changeReloadStatus.
        if (activity != null && activity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) activity).changeReloadStatus(true, "99");
        }
    }

    @Override
    public void setListener() {
        cancelView.setOnClickListener(this);
        shortcutLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        if (shareType == 2) {
            EventReporter.reportTimedEvent(activity, "sign_share_sum", null, 1);
        }
        if (shareType == 3) {
            EventReporter.reportTimedEvent(activity, "replace_share", null, 1);
        }
    }
}
