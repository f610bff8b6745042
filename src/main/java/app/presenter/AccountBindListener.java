/*
 * Receives the outcome of the account bind that RechargeListPresenter.bindAccount starts and
 * drives the recharge screen's login UI from it. When the bind starts, a waiting dialog is shown.
 * On failure the dialog is dismissed, the message is toasted and the login is logged with result
 * "2". On success, if the server neither flags a merged account nor returns the user id already
 * stored, the user is asked to confirm in a dialog and AccountMergeConfirmListener finishes the
 * flow. Otherwise the presenter completes the login at once and logs result "1". The fields carry
 * the third-party profile and login code through to onAccountLoginSuccess.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.DialogCommonWithButton;
import com.melroro.R;

import app.payment.AccountBindCallback;
import app.toast.ToastUtil;
import app.util.AppPreferences;

public class AccountBindListener implements AccountBindCallback {
    public final RechargeListPresenter presenter;
    public final Activity activity;
    public final String operateType;
    public final String avatar;
    public final String nickname;
    public final String email;
    public final String loginCode;

    public AccountBindListener(RechargeListPresenter presenter, Activity activity, String operateType, String avatar, String nickname, String email, String loginCode) {
        this.presenter = presenter;
        this.activity = activity;
        this.operateType = operateType;
        this.avatar = avatar;
        this.nickname = nickname;
        this.email = email;
        this.loginCode = loginCode;
    }

    @Override
    public void onBindStart() {
        presenter.view.showDialog(activity.getString(R.string.login_waiting));
    }

    @Override
    public void onBindFail(String message) {
        presenter.view.getHostActivity().dissMissDialog();
        ToastUtil.showToast(message);
        // The failure callback carries no login code, so the one captured at construction is
        // logged.
        presenter.logLoginResult(loginCode, "2", message, email);
    }

    @Override
    public void onBindSuccess(final AccountOperateBeanInfo info, final String loginCode) {
        //判断是否为合并账号
        if (!TextUtils.equals(info.isMergeAccount, "1") &&
                !TextUtils.equals(info.userId, AppPreferences.initWithContext(activity).getUserId())) {
            //登录的账号和之前的账号不一样，需要提示是否重新登录
            DialogCommonWithButton dialog = new DialogCommonWithButton(activity, 8);
            // Example: stored user id "A", returned userId "B" and isMergeAccount "0" reach this
            // dialog; a returned "A", or isMergeAccount "1", skips it.
            dialog.showAcountLoginRemind(info.userId);
            dialog.setCheckListener(new AccountMergeConfirmListener(this, info, loginCode));
        } else {
            //重新绑定登录账号
            presenter.onAccountLoginSuccess(activity, info, loginCode, operateType, avatar, nickname);
            presenter.logLoginResult(loginCode, "1", "成功", email);
        }
    }

}
