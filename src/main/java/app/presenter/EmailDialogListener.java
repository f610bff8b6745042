/*
 * Connects an EmailDialog shown after a successful payment back to RechargeListPresenter. Closing
 * the dialog either shows the recharge result dialog with the stored recharge and voucher sums, or
 * finishes the page with resultMap; showResultOnClose picks which. Submitting an address runs
 * EmailSubmitEmitter on the IO scheduler, where the address is reported with actSourceId. The
 * outcome is then delivered to EmailSubmitObserver on the main thread.
 */
package app.presenter;

import java.util.Map;

import app.dialog.EmailDialog;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmailDialogListener implements EmailDialog.EmailDialogListener {
    public final RechargeListPresenter presenter;
    public final String actSourceId;
    public final String layerId;
    public final String award;
    public final EmailDialog dialog;
    public final boolean showResultOnClose;
    public final String rechargeSum;
    public final String voucherSum;
    public final Map resultMap;

    public EmailDialogListener(RechargeListPresenter presenter, String actSourceId, String layerId, String award, EmailDialog emailDialog, boolean showResultOnClose, String rechargeSum, String voucherSum, Map resultMap) {
        this.presenter = presenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.award = award;
        this.dialog = emailDialog;
        this.showResultOnClose = showResultOnClose;
        this.rechargeSum = rechargeSum;
        this.voucherSum = voucherSum;
        this.resultMap = resultMap;
    }

    @Override
    public void close() {
        // showEmailOrResult passes true here, so the result dialog still appears after the email
        // step; rechargeSub passes false, so closing finishes the page directly.
        if (showResultOnClose) {
            presenter.showRechargeResultDialog(rechargeSum, voucherSum, resultMap);
        } else {
            presenter.finishWithResult(resultMap);
        }

    }

    @Override
    public void onSubmit(final String email) {
        Single.create(new EmailSubmitEmitter(this, email)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmailSubmitObserver(this));
    }

}
