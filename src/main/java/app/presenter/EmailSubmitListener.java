package app.presenter;

import app.dialog.EmailDialog;
import app.presenter.PlayLetRechargePresenter;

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
        // Closing without submitting goes on to the chapter purchase.
        presenter.toPay(presenter.orderInfo, true);
    }

    @Override
    public void onSubmit(final String email) {
        // The query runs on a background scheduler; the result is handled on the scheduler set in
        // l().
        xd.II_2.O(new EmailQueryTask(this, email))
                .O0(ve.qbxsmfdq_2.qbxsdq())
                .l(zd.qbxsmfdq_2.qbxsmfdq())
                .qbxsmfdq(new EmailResultObserver(this));
    }

}
