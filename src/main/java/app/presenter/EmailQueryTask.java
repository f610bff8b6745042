/*
 * Sends the entered email to the server when subscribed: it calls BookApiClient.reportByEmail with
 * the email and the listener's actSourceId, then emits the result or the caught exception.
 * EmailSubmitListener subscribes it on the io scheduler.
 */
package app.presenter;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

import app.book.api.BookApiClient;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

public class EmailQueryTask implements SingleOnSubscribe<EmailResult> {
    public final EmailSubmitListener listener;
    public final String email;

    public EmailQueryTask(EmailSubmitListener listener, String email) {
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> emitter) {
        try {
            EmailResult emailResult = BookApiClient.getInstanceForApp().reportByEmail(email, listener.actSourceId);
            emitter.onSuccess(emailResult);
        } catch (Exception e) {
            emitter.onError(e);
            // The error is delivered to the emitter first and logged afterwards.
            ALog.logError(e);
        }
    }
}
