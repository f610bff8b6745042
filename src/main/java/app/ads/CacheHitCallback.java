/*
 * Logs a fixed message when the cache-hit notification succeeds or fails; neither the result nor
 * the throwable is read.
 */
package app.ads;

public final class CacheHitCallback implements ResultListener {
    @Override
    public final void onSuccess(Object result) {
        logging.AdLogger.log("Notification of cache hit successful.");
    }


    @Override
    public final void onFailure(Throwable throwable) {
        logging.AdLogger.log("Notification of cache hit failed.");
    }

    public CacheHitCallback(CacheHitReporter reporter) {
    }
}
