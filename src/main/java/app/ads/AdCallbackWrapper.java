/*
 * Reports how one ad unit load ended back to its AdManager. Both onSuccess and onFailure take the
 * shared lock, measure elapsed time from startTimeMs, record the load, update the store and
 * tracker status, fill and log the result holder, and then complete the handler with TRUE or
 * FALSE.
 */
package app.ads;

public final class AdCallbackWrapper extends AdCallbackBase {
    /**
     * Both callbacks hold this lock, so recording, status updates and completion for one outcome
     * do not interleave with other code that uses the same lock.
     */
    public final Object lock;
    public final CompletionHandler completion;
    public final AdResultHolder adResult;
    public final long startTimeMs;
    public final String adUnitId;

    public final AdManager owner;

    public AdCallbackWrapper(AdManager owner, Object lock, String adUnitId, long startTimeMs, AdResultHolder adResult, CompletionHandler completion) {
        this.owner = owner;
        this.lock = lock;
        this.adUnitId = adUnitId;
        this.startTimeMs = startTimeMs;
        this.adResult = adResult;
        this.completion = completion;
    }

    @Override // app.ads.AdCallbackBase
    public final void onSuccess() {
        synchronized (this.lock) {
            // Elapsed time is now minus start, narrowed to int. For example, now 10500 and start
            // 10000 give 500.
            int elapsed = (int) (PlatformProvider.INSTANCE.getClock().now() - this.startTimeMs);
            // A success is recorded with an empty error string.
            AdManager.recordLoad(this.owner, this.adUnitId, true, "", elapsed);
            AdManager.getStore(this.owner).markActive(this.adUnitId);
            AdManager.getTracker(this.owner).recordSuccess(this.adUnitId);
            AdResultHolder adResultHolder = this.adResult;
            adResultHolder.setLoaded(true);
            AdManager.getLogger(this.owner).log(adResultHolder.toResult());
            // The handler completes last, so anything waiting on it sees the store, tracker and
            // log already updated.
            this.completion.complete(Boolean.TRUE);
        }
    }

    @Override // app.ads.AdCallbackBase
    public final void onFailure(String error) {
        synchronized (this.lock) {
            int elapsed = (int) (PlatformProvider.INSTANCE.getClock().now() - this.startTimeMs);
            AdManager.recordLoad(this.owner, this.adUnitId, false, error, elapsed);
            AdManager.getStore(this.owner).setStatus(this.adUnitId, "error");
            AdManager.getTracker(this.owner).recordStatus(this.adUnitId, "error");
            AdResultHolder adResultHolder = this.adResult;
            // The error is set before toResult is called, so the logged result carries the
            // message.
            adResultHolder.setError(error);
            adResultHolder.setLoaded(false);
            AdManager.getLogger(this.owner).log(adResultHolder.toResult());
            this.completion.complete(Boolean.FALSE);
        }
    }
}
