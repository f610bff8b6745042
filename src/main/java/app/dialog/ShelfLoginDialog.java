/*
 * Asks the user to log in, in a dialog that back presses and outside touches cannot close, so only
 * its login button and close icon dismiss it. The login button opens LoginActivity unless the
 * stored preferences already show a bound-account login, in which case it shows a toast instead.
 * Opening the login screen and closing by the icon are each reported through EventReporter, and
 * every call to show logs an exposure event.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.EventReporter;

import app.tracking.StatisticsManager;

import com.tormedex.activity.LoginActivity;
import com.melroro.R;

import ui.BaseDialog;
import app.toast.ToastUtil;

public class ShelfLoginDialog extends BaseDialog implements View.OnClickListener {
    public Button loginButton;
    /**
     * Time in milliseconds of the last login tap that opened LoginActivity, used for a one-second
     * guard.
     */
    public long lastClickTime = 0;
    public Activity activity;


    public ShelfLoginDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_shelf_need_login);
        setProperty(1, 1);
    }

    @Override
    public void initData() {


        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ImageView closeView;

    @Override
    public void initView() {

        loginButton = (Button) findViewById(R.id.button_login);
        ImageView imageView = (ImageView) findViewById(R.id.image_head);
        closeView = (ImageView) findViewById(R.id.imageview_cloud_sysch_close);
        // Under the second ad style the head image and login button switch to their alternate
        // drawables.
        if (AdStyleUtils.isStyle2()) {
            imageView.setImageResource(R.drawable.ic_default_head_picture_style2);
            loginButton.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.button_login) {
                AppPreferences pref = AppPreferences.initWithContext(getContext());
                // The one-second guard applies only to opening LoginActivity, and lastClickTime
                // moves only when it passes, so a second tap within 1000 ms neither reports nor
                // starts another login screen.
                if (!pref.isBindAccountLogin()) {
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - lastClickTime;
                    if (diff > 1000) {
                        lastClickTime = currentTime;
                        EventReporter.reportUserAction(activity, "");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast("");
                }
                // Dismisses on every login tap, including taps dropped by the guard and the
                // already-logged-in case.
                dismiss();
            } else if (id == R.id.imageview_cloud_sysch_close) {
                EventReporter.reportUserAction(activity, "");
                dismiss();
            }
        }

    }

    @Override
    public void setListener() {

        loginButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Calls the base show first, then logs, so each display, repeated ones included, produces
        // one exposure event.
        super.show();
        StatisticsManager.getInstance().logExposureEvent("dialog_expo", "", "", "", "DialogShelfNeedLogin", "", null);
    }
}
