/*
 * Performs the email report on whichever thread subscribes, which is the io scheduler in
 * EmailSubmitCallback. It sends the typed email with the callback's actSourceId and emits the
 * result, or emits the exception before logging it.
 */
package app.presenter;

import app.book.api.BookApiClient;
import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

class EmailSubscribeTask implements SingleOnSubscribe {
    private final EmailSubmitCallback callback;
    private final String email;

    public EmailSubscribeTask(EmailSubmitCallback callback, String email) {
        this.callback = callback;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter e) {
        try {
            EmailResult emailReslut = BookApiClient.getInstanceForApp()
                    .reportByEmail(email, callback.actSourceId);
            e.onSuccess(emailReslut);
        } catch (Exception exception) {
            e.onError(exception);
            ALog.printStackTrace(exception);
        }
    }
}
