package app.presenter;

import com.tormedex.bean.EmailResult;

import app.dialog.EmailDialog;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Listens to the email dialog; holds the source id, layer id, original email and dialog that the
 * task and observer read back. It connects the dialog to the award submission of the reader or of
 * the VIP page, whichever made it.
 */
public class EmailSubmitCallback implements EmailDialog.EmailDialogListener {
    final ReaderPresenter readerPresenter;
    public final String actSourceId;
    public final String layerId;
    public final String email;
    public final EmailDialog dialog;
    public final VipPresenter presenter;


    public EmailSubmitCallback(
            ReaderPresenter readerPresenter,
            String actSourceId,
            String layerId,
            String email,
            EmailDialog dialog) {
        this.readerPresenter = readerPresenter;
        this.presenter = null;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.email = email;
        this.dialog = dialog;
    }

    public EmailSubmitCallback(VipPresenter presenter, String actSourceId, String layerId, String email, EmailDialog dialog) {
        this.presenter = presenter;
        this.readerPresenter = null;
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
        if (presenter != null) {
            // The request runs on IO and the result is handled on the main thread, where it can
            // show toasts and dismiss the dialog.
            Single<EmailResult> source =
                    Single.create(new EmailRequestSource(this, email));
            source.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmailResultObserver(this));
            return;
        }
        // The request runs on the io scheduler and results arrive on the main thread;
        // submitting uses the email typed now, not the stored field.
        Single.create(new EmailSubscribeTask(this, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmailSubmitObserver(this));
    }
}
