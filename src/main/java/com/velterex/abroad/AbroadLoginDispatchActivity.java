/*
 * Tiny see-through activity that starts one third-party login and routes the outcome back to the
 * matching handler. launch stores the mode in the "launchType" extra. onCreate and onNewIntent
 * copy that extra into launchMode before calling startLogin, which picks Facebook for 1, Google
 * for 2 and LINE for 4, and throws for anything else. onActivityResult matches the request codes
 * used in startLogin and hands the result and this activity to the Facebook, Google or LINE
 * handler.
 */
package com.velterex.abroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import social.login.FacebookLoginHandler;
import social.login.GoogleLoginHandler;
import social.login.LineLoginHandler;

import com.tormedex.lib.utils.ALog;
import util.LineChannelProvider;

import java.util.Arrays;
import java.util.Collections;

import scope.LoginScope;

/**
 * 透明的1x1页面，按launchType分发三方登录
 */
public class AbroadLoginDispatchActivity extends Activity {


    /**
     * Holds -1 until readLaunchType runs, and also when the extra is missing; startLogin throws
     * for -1.
     */
    public int launchMode = -1;

    public static void launch(Context context, int launchMode) {
        Intent intent = new Intent(context, AbroadLoginDispatchActivity.class);
        intent.putExtra("launchType", launchMode);
        context.startActivity(intent);
    }

    /**
     * 设置透明StatusBar
     */
    public final void setStatusBarTransparent() {
        // Any failure is logged and swallowed so that a styling error does not stop the login from
        // starting.
        try {
            Window window = getWindow();
            if (window != null) {
                // Below API 23 the window is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#00000000"));
                }
            }
        } catch (Throwable e) {
            ALog.log("set StatusBar error \n" + Log.getStackTraceString(e));
        }

    }

    public final void startLogin() {

        // Must run after readLaunchType; otherwise launchMode is still -1 and the else branch
        // throws.
        if (launchMode == 1) {

            LoginManager.getInstance().logInWithReadPermissions(
                    this, Collections.singletonList("public_profile,email"));

        } else if (launchMode == 2) {
            // The client is built from the Google handler's sign-in options; request code 43981
            // must match the Google branch in onActivityResult.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleLoginHandler.getInstance(this).getSignInOptions());
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();

            // start the asynchronous sign in flow
            startActivityForResult(signInIntent, 43981);

        } else if (launchMode == 4) {
            final LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList(LoginScope.PROFILE))
                    .build();
            final Intent loginIntent = com.linecorp.linesdk.auth.LineLoginApi.getLoginIntent(this, LineChannelProvider.getChannelId(this), params);
            // Request code 43707 must match the LINE branch in onActivityResult.
            startActivityForResult(loginIntent, 43707);

        } else {
            //not support launch type
            throw new RuntimeException("unSupport launchMode!! launchMode is " + launchMode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to handlers: 64206 to Facebook, 43981 to Google and 43707 to LINE; any
        // other code is ignored.
        if (requestCode == 64206) {
            FacebookLoginHandler.getInstance().handleActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 43981) {
            GoogleLoginHandler.getInstance(this).handleLoginResult(this, data);
        }else if(requestCode==43707){
            LineLoginHandler.getInstance().handleLoginResult(this,data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the mode is read first because startLogin depends on it, and the
        // window is shrunk before the login UI opens over it.
        readLaunchType();

        setupWindow();

        startLogin();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent replaces the old one, so readLaunchType reads the new launch type.
        super.onNewIntent(intent);
        setIntent(intent);
        readLaunchType();
        // Each new intent starts a fresh login with its own mode.
        startLogin();
        ALog.log("DzPushDispatchActivity onNewIntent");
    }

    public final void setupWindow() {

        // With the transparent background and the 1x1 size at the top-left corner, the page itself
        // is not visible while the login screens run.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        setStatusBarTransparent();
    }

    /**
     * 读取跳转类型
     */
    public final void readLaunchType() {
        Intent intent = getIntent();
        // Yields -1 when the extra is absent.
        launchMode = intent.getIntExtra("launchType", -1);
    }
}
