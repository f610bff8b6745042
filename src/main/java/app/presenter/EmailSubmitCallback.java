package app.presenter;

import app.dialog.EmailDialog;
import xd.II_2;

/**
 * Listens to the email dialog; holds the source id, layer id, original email and dialog that the
 * task and observer read back.
 */
class EmailSubmitCallback implements EmailDialog.EmailDialogListener {
    final ReaderPresenter readerPresenter;
    final String actSourceId;
    final String layerId;
    final String email;
    final EmailDialog dialog;


    public EmailSubmitCallback(
            ReaderPresenter readerPresenter,
            String actSourceId,
            String layerId,
            String email,
            EmailDialog dialog) {
        this.readerPresenter = readerPresenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.email = email;
        this.dialog = dialog;
    }

    @Override
    public void close() {

    }

    @Override
    public void onSubmit(String email) {
        // The request runs on the scheduler from ve and results arrive on the one from zd;
        // submitting uses the email typed now, not the stored field.
        II_2.O(new EmailSubscribeTask(this, email))
                .O0(ve.qbxsmfdq_2.qbxsdq())
                .l(zd.qbxsmfdq_2.qbxsmfdq())
                .qbxsmfdq(new EmailSubmitObserver(this));
    }
}
