package app.presenter;

import com.tormedex.bean.EmailResult;

import app.dialog.EmailDialog;
import mainthread.MainScheduler;
import rx.SingleSource;
import scheduler.IoScheduler;

/**
 * Connects the email dialog to the award submission. It holds the ids needed for the request and
 * for the success and failure reports.
 */
public class EmailSubmitCallback implements EmailDialog.EmailDialogListener {

    public final String actSourceId;
    public final EmailDialog dialog;
    public final String email;
    public final String layerId;
    public final VipPresenter presenter;

    public EmailSubmitCallback(VipPresenter presenter, String actSourceId, String layerId, String email, EmailDialog dialog) {
        this.presenter = presenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.email = email;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String newEmail) {
        // The request runs on IO and the result is handled on the main thread, where it can show
        // toasts and dismiss the dialog.
        SingleSource<EmailResult> source =
                SingleSource.create(new EmailRequestSource(this, newEmail));
        source.subscribeOn(IoScheduler.getInstance())
                .observeOn(MainScheduler.getInstance())
                .subscribe(new EmailResultObserver(this));
    }

    @Override
    public void close() {
        
    }
}
