/*
 * Finishes or abandons a login once the user answers the dialog warning that the bound account
 * differs from the current one. It reads the presenter and bind context straight from the
 * AccountBindCallback fields, and keeps the bind result and login key for the confirm path. Cancel
 * only dismisses the host's dialog and reports status "2".
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;

class AccountConflictListener implements CustomDialogNew.DialogListener {
    private final AccountBindCallback bindCallback;
    private final AccountOperateBeanInfo info;
    private final String loginKey;

    AccountConflictListener(AccountBindCallback bindCallback, AccountOperateBeanInfo info, String loginKey) {
        this.bindCallback = bindCallback;
        this.info = info;
        this.loginKey = loginKey;
    }

    @Override
    public void clickCancel() {
        bindCallback.readerPresenter.getHostView().getHostActivity().dissMissDialog();
        bindCallback.readerPresenter.reportLoginFailure(loginKey, "2", "账号不一样弹窗取消登录", bindCallback.pageFrom);
    }

    @Override
    public void clickConfirm() {
        // Confirm runs the same login as a direct bind success.
        bindCallback.readerPresenter.handleLoginSuccess(
                bindCallback.activity,
                info,
                bindCallback.accountSource,
                bindCallback.chapterId,
                bindCallback.pageFrom,
                bindCallback.bookId
        );
        // For account source "2" an event bus message goes out after the login and before the
        // status "1" report.
        if (TextUtils.equals(bindCallback.accountSource, "2")) {
            EventBusUtils.sendMessage(30029, "CenterDetailActivity", null);
        }
        bindCallback.readerPresenter.reportLoginFailure(loginKey,
                "1", "账号不一样弹窗，确定登录", bindCallback.pageFrom);
    }
}
