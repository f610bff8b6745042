/*
 * Uncaught-exception handler that first hands the exception to a reporter, then forwards it to the
 * handler it was given, if one exists. That handler runs whether reporting succeeds or throws.
 */
package app.ads;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
    public final ExceptionReporter reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionReportingHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.reporter.reportException(thread, throwable);
        } catch (Throwable reportError) {
            // The finally block forwards the original throwable even if logging also fails, so a
            // broken reporter does not stop the default handler.
            try {
                AdLog.log("AdMob exception reporter failed reporting the exception.");
            } finally {
                Thread.UncaughtExceptionHandler handler = this.defaultHandler;
                if (handler != null) {
                    handler.uncaughtException(thread, throwable);
                }
            }
            // Returning here keeps the default handler from running a second time below.
            return;
        }
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        // A null default handler means the exception is only reported.
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
