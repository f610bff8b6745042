package app.presenter;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

import app.book.api.BookApiClient;

public class EmailQueryTask implements xd.dga_2<EmailResult> {
    public final EmailSubmitListener listener;
    public final String email;

    public EmailQueryTask(EmailSubmitListener listener, String email) {
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void subscribe(xd.qwk_2<EmailResult> emitter) {
        try {
            EmailResult emailResult = BookApiClient.getInstanceForApp().reportByEmail(email, listener.actSourceId);
            emitter.onSuccess(emailResult);
        } catch (Exception e) {
            // Errors go to the observer, which still goes on to payment.
            emitter.onError(e);
            ALog.logError(e);
        }
    }
}
