/*
 * Runs the blocking email-report request as the body of an RxJava Single. On subscribe it sends
 * the stored email and the callback's actSourceId through the app API client, then emits the
 * result or the thrown exception.
 */
package app.presenter;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

import app.book.api.BookApiClient;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class EmailRequestSource  implements SingleOnSubscribe<EmailResult>  {

    public final EmailSubmitCallback callback;
    public final String email;


    public EmailRequestSource(EmailSubmitCallback callback, String newEmail) {
        this.callback = callback;
        this.email = newEmail;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> result) {
        try {
            // The callback must be non-null here, because its actSourceId is read before the
            // request is sent.
            EmailResult emailResult = BookApiClient.getInstanceForApp().reportByEmail(
                    email, callback.actSourceId);
            result.onSuccess(emailResult);
        } catch (Exception e) {
            // Any exception, including one thrown by the API client, is delivered to the
            // subscriber's onError rather than escaping subscribe.
            result.onError(e);
            ALog.printStackTrace(e);
        }
    }
}
