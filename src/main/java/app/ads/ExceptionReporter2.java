/*
 * Declares error reporting with a message, plus a variant taking a sample rate.
 */
package app.ads;

public interface ExceptionReporter2 {
    void logErrorSampled(Throwable throwable, String message, float sampleRate);

    void logError(Throwable throwable, String message);
}
