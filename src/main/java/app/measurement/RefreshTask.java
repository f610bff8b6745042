/*
 * Runnable that recomputes a CacheManager's value with CacheManager.computeValue and stores the
 * result in that manager's value field.
 */
package app.measurement;

public final class RefreshTask implements Runnable {

    public final CacheManager holder;

    public RefreshTask(CacheManager holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        CacheManager manager = this.holder;
        manager.value = CacheManager.computeValue(manager);
    }
}
