/*
 * Immutable outcome of a certificate check, holding a success flag, a code, and an optional
 * message and cause, with factory methods for common cases and one shared success instance.
 * logDetails writes failures to the debug log through getMessage, which subclasses may override to
 * supply the text.
 */
package app.common;

import android.util.Log;

public class CertificateResult {
    public static final CertificateResult SUCCESS = new CertificateResult(true, 3, 1, (String) null, (Throwable) null);
    public final boolean success;
    public final int errorCode;
    public final String message;
    public final Throwable cause;

    public CertificateResult(boolean success, int errorCode, int secondaryCode, String message, Throwable cause) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Builds a success result that carries the given code.
     */
    public static CertificateResult ofCode(int code) {
        return new CertificateResult(true, code, 1, (String) null, (Throwable) null);
    }

    public static CertificateResult failure(String message) {
        return new CertificateResult(false, 1, 5, message, (Throwable) null);
    }

    public static CertificateResult failureWithCause(String message, Throwable cause) {
        return new CertificateResult(false, 1, 5, message, cause);
    }

    public static CertificateResult of(int errorCode, int secondaryCode, String message, Throwable cause) {
        return new CertificateResult(false, errorCode, secondaryCode, message, cause);
    }

    public static CertificateResult getSuccessInstance() {
        return SUCCESS;
    }

    public final void logDetails() {
        // Logs only failures, and only when debug level (3, Log.DEBUG) is enabled for the tag, so
        // successful results produce no log work.
        if (!this.success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            Throwable cause = this.cause;
            if (cause != null) {
                // Reads the text through getMessage rather than the field, so an overriding
                // subclass supplies its own message.
                Log.d("GoogleCertificatesRslt", getMessage(), cause);
            } else {
                Log.d("GoogleCertificatesRslt", getMessage());
            }
        }
    }

    public String getMessage() {
        return this.message;
    }
}
