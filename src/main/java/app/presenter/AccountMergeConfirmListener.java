/*
 * Handles the two buttons of the account-mismatch dialog raised by AccountBindListener, reusing
 * that listener's presenter, activity, profile and email. Cancel dismisses the host's waiting
 * dialog and logs a failed login (result "2"). Confirm completes the login through
 * onAccountLoginSuccess with the server's info and logs success (result "1").
 */
package app.presenter;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;

public class AccountMergeConfirmListener implements CustomDialogNew.DialogListener {
    public final AccountBindListener bindListener;
    public final AccountOperateBeanInfo info;
    public final String loginCode;

    public AccountMergeConfirmListener(AccountBindListener bindListener, AccountOperateBeanInfo info, String loginCode) {
        this.bindListener = bindListener;
        this.info = info;
        this.loginCode = loginCode;
    }

    @Override
    public void clickCancel() {
        bindListener.presenter.view.getHostActivity().dissMissDialog();
        bindListener.presenter.logLoginResult(loginCode, "2", "账号不一样弹窗取消登录", bindListener.email);
    }

    @Override
    public void clickConfirm() {
        bindListener.presenter.onAccountLoginSuccess(bindListener.activity, info, loginCode, bindListener.operateType, bindListener.avatar, bindListener.nickname);
        bindListener.presenter.logLoginResult(loginCode, "1", "账号不一样弹窗，确定登录", bindListener.email);
    }

}
