/*
 * Makes the blocking call that reports the submitted email address, with the listener's
 * actSourceId, through the app API client. The server response becomes the Single's success value,
 * and any thrown exception becomes its error after being logged.
 */
package app.presenter;

import app.book.api.BookApiClient;
import com.tormedex.lib.utils.ALog;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

public class EmailSubmitEmitter implements SingleOnSubscribe {
    public final EmailDialogListener listener;
    public final String email;

    public EmailSubmitEmitter(EmailDialogListener listener, String email) {
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter result) {
        try {
            result.onSuccess(BookApiClient.getInstanceForApp().reportByEmail(email, listener.actSourceId));
        } catch (Exception e) {
            result.onError(e);
            ALog.printException(e);
        }
    }

}
