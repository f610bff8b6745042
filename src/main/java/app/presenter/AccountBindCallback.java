package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.toast.ToastUtil;
import app.util.AppPreferences;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.DialogCommonWithButton;
import com.melroro.R;

/**
 * Reacts to an account bind attempt for the reader, carrying book, chapter and page context for
 * login handling and tracking.
 */
class AccountBindCallback implements app.payment.AccountBindCallback {

    final String pageFrom;
    final String trackKey;
    final ReaderPresenter readerPresenter;
    final Activity activity;
    final String accountSource;
    final String bookId;
    final String chapterId;


    AccountBindCallback(ReaderPresenter readerPresenter,
                        Activity activity,
                        String accountSource,
                        String bookId,
                        String chapterId,
                        String pageFrom,
                        String trackKey) {
        this.readerPresenter = readerPresenter;
        this.activity = activity;
        this.accountSource = accountSource;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.pageFrom = pageFrom;
        this.trackKey = trackKey;
    }

    @Override
    public void onBindSuccess(final AccountOperateBeanInfo info, String loginKey) {
        // A conflict dialog appears only when the account is not a merge ("1") and its user id
        // differs from the one stored in preferences; an equal id or a merge logs in directly.
        if (!TextUtils.equals(info.isMergeAccount, "1") && !TextUtils.equals(info.userId, AppPreferences.initWithContext(activity).getUserId())) {
            DialogCommonWithButton dialogCommonWithButton = new DialogCommonWithButton(activity, 8);
            dialogCommonWithButton.showAcountLoginRemind(info.userId);
            dialogCommonWithButton.setCheckListener(new AccountConflictListener(this, info, loginKey));
        } else {
            ReaderPresenter.handleLoginResult(readerPresenter, activity, info, loginKey, accountSource, bookId, chapterId);
            ReaderPresenter.reportLoginFailure(readerPresenter, loginKey, "1", "成功", pageFrom);
        }
    }

    @Override
    public void onBindFail(String msg) {
        ReaderPresenter.getReaderView(readerPresenter).getHostActivity().dissMissDialog();
        ToastUtil.show(msg);
        // Failure is tracked with trackKey because no login key exists yet; success paths use the
        // loginKey from the bind.
        ReaderPresenter.reportLoginFailure(readerPresenter, trackKey, "2", msg, pageFrom);
    }

    @Override
    public void onBindStart() {
        // Shows the waiting dialog that onBindFail and the conflict cancel close again.
        ReaderPresenter.getReaderView(readerPresenter).showDialog(activity.getString(R.string.login_waiting));
    }
}
