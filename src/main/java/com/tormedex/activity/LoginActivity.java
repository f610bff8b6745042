package com.tormedex.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.AppContext;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.LoginWaysBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;

import app.fragment.LoginMainFragment;
import app.payment.AccountBindCallback;
import app.payment.AccountBindTask;
import app.util.AppPreferences;
import app.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The login page: the sign-in ways (LoginMainFragment). A sign-in that succeeds is bound to the
 * app's account on the server, and the page closes.
 */
public class LoginActivity extends AbsSkinActivity {

    /** Told how a sign-in with Google, Facebook or Line ended. */
    public final LoginWayUtils.LoginWayCallback dzAuthListener = new LoginWayUtils.LoginWayCallback() {
        // No dialog is shown here; bindAccount shows it in onBindStart.
        @Override
        public void onComplete(String bindId, String coverWap, String nickName, String email, int loginWay) {
            bindAccount(bindId, loginWay, email, coverWap, nickName);
        }

        @Override
        public void onCancel(int loginWay) {
            // Closes any waiting dialog so the page is usable again after a cancelled sign-in.
            dissMissDialog();
            ToastUtil.show(getString(R.string.akpay_login_cancel_tips));
        }

        @Override
        public void onError(int loginWay, String msg) {
            dissMissDialog();
            ToastUtil.show(getString(R.string.dz_login_failed));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_page);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Only an empty container gets a fragment. After recreation the fragment manager restores
        // the old one, and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            // the login ways that the start-up data offered (DzIntentService.saveLogoPicture)
            LoginMainFragment fragment = new LoginMainFragment();
            // With no saved ways, or JSON that fails to parse (only logged), the fragment is still
            // added, just without arguments.
            String ways = AppPreferences.initWithContext(this).getStringNoDefault("sp.login.ways.json.array");
            if (!TextUtils.isEmpty(ways)) {
                try {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("login.way.beans", new LoginWaysBeanInfo().parseJSONArray(new JSONArray(ways)));
                    fragment.setArguments(arguments);
                } catch (JSONException e) {
                    ALog.printStackTrace(e);
                }
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
        }
    }

    @Override
    public void setListener() {
    }

    /**
     * Binds the signed-in account (bindId of the sign-in way) to the app's user on the server, and
     * keeps the account's picture and name for that user (the 我的 tab's header shows them).
     */
    public void bindAccount(String bindId, int loginWay, String email, final String coverWap, final String nickName) {
        // The bind runs on a new thread. "1" and the empty strings are passed to AccountBindTask
        // as they stand.
        new Thread(new AccountBindTask(this, "1", bindId, String.valueOf(loginWay), "", "", email, new AccountBindCallback() {
            @Override
            public void onBindStart() {
                showDialog(getString(R.string.login_waiting));
            }

            @Override
            public void onBindSuccess(AccountOperateBeanInfo bean, String accountType) {
                // The account is saved first, so the picture, name and success flag below belong
                // to the newly bound user.
                AccountBindTask.saveAccountInfo("1", LoginActivity.this, bean, accountType);
                // The server's avatar wins. The sign-in picture is kept only when the server sent
                // none.
                if (TextUtils.isEmpty(bean.avater) && !TextUtils.isEmpty(coverWap)) {
                    AppPreferences.initWithContext(LoginActivity.this).setLoginPictureForUser(coverWap);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    AppPreferences.initWithContext(LoginActivity.this).setLoginNicknameForUser(nickName);
                }
                AppPreferences.initWithContext(LoginActivity.this).markBindAccountSuccess(true);
                dissMissDialog();
                // The app is told of the login before RESULT_OK is set and the page closes, so the
                // caller sees the login in place.
                AppContext.onLoginSuccess(LoginActivity.this);
                ToastUtil.show(getString(R.string.dz_login_success));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBindFail(String message) {
                dissMissDialog();
                ToastUtil.show(message);
            }
        })).start();
    }

}
