/*
 * Bottom-anchored, full-window dialog offering three sign-in buttons and a close button. The
 * constructor sets the layout, then calls the no-argument setProperty override, which applies
 * immersive system-UI flags and stretches the window to match its parent. Each sign-in button
 * dismisses first and then calls the matching LoginListener method, if one was set with
 * setLoginListener. The close button only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.BaseDialog;

import com.melroro.R;

/**
 * 登录弹窗
 */

public class LoginDialog extends BaseDialog {

    /**
     * Optional; while it is null, sign-in taps just close the dialog.
     */
    public LoginListener loginListener;
    public LinearLayout fbLoginButton;
    public LinearLayout googleLoginButton;
    public LinearLayout lineLoginButton;
    public ImageView closeButton;

    public LoginDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_login);
        // Runs after setContentView so the window and decor view exist; this is the no-argument
        // override below, not the two-argument form the other dialogs call.
        setProperty();
    }

    @Override
    public void initView() {
        fbLoginButton = findViewById(R.id.fbLogin);
        googleLoginButton = findViewById(R.id.googleLogin);
        lineLoginButton = findViewById(R.id.lineLogin);
        closeButton = findViewById(R.id.close);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fbLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closed, and the dialog still closes when no listener is set.
                dismiss();
                if (getLoginListener(LoginDialog.this) != null) {
                    getLoginListener(LoginDialog.this).loginFb();
                }
            }
        });
        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getLoginListener(LoginDialog.this) != null) {
                    getLoginListener(LoginDialog.this).loginGoogle();
                }
            }
        });
        lineLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getLoginListener(LoginDialog.this) != null) {
                    getLoginListener(LoginDialog.this).loginLine();
                }
            }
        });
    }

    @Override
    public void setProperty() {
        // The flags are applied to the dialog window's own decor view, not the activity's.
        View firstActDecorView = getWindow().getDecorView();
        int uiFlags = getUiVisibilityFlags();
        firstActDecorView.setSystemUiVisibility(uiFlags);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams;
        // Gravity matters only when the content does not fill the window; MATCH_PARENT in both
        // directions makes the window cover the screen.
        window.setGravity(Gravity.BOTTOM);
        layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    // Immersive fullscreen: hides status and navigation bars
    public int getUiVisibilityFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }


    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public interface LoginListener {
        void loginFb();

        void loginGoogle();

        void loginLine();
    }

    /**
     * Static accessor used by the click handlers; it returns null until setLoginListener is
     * called.
     */
    public static LoginListener getLoginListener(LoginDialog dialog) {
        return dialog.loginListener;
    }
}
