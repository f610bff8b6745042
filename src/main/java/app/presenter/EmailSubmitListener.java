/*
 * Acts on the email dialog that can appear after a recharge with an email award. Submitting an
 * address starts an EmailQueryTask on the io scheduler, and EmailResultObserver receives the
 * result on the main thread. Closing the dialog resumes the chapter purchase through the
 * presenter's toPay with auto-pay on. The fields keep the context that the task and the observer
 * read.
 */
package app.presenter;

import app.dialog.EmailDialog;
import app.presenter.PlayLetRechargePresenter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 邮箱验证
 */
public class EmailSubmitListener implements EmailDialog.EmailDialogListener {
    public final PlayLetRechargePresenter presenter;
    public final String actSourceId;
    public final String layerId;
    public final String award;
    public final EmailDialog dialog;

    public EmailSubmitListener(PlayLetRechargePresenter presenter, String actSourceId, String layerId, String award, EmailDialog dialog) {
        this.presenter = presenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.award = award;
        this.dialog = dialog;
    }

    @Override
    public void close() {
        // The dialog's close path is where the purchase that recharge deferred gets submitted.
        presenter.toPay(presenter.orderInfo, true);
    }

    @Override
    public void onSubmit(final String email) {
        Single.create(new EmailQueryTask(this, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmailResultObserver(this));
    }

}
