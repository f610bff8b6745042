/*
 * Delivers a stored exception to an ErrorListener as an error that Errors.create builds from code
 * 12 and the exception's message.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdev;

public final class ErrorReporter implements ListenerCallback {
    public final zzdev cause;

    public ErrorReporter(zzdev cause) {
        this.cause = cause;
    }

    @Override
    public void handleError(Object target) {
        ErrorListener eventHandler = (ErrorListener) target;

        // The handler target must be an ErrorListener, otherwise the cast above throws.
        Throwable throwable = this.cause;
        String message = throwable.getMessage();
        eventHandler.onError(Errors.create(12, message, null));
    }
}
