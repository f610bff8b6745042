/*
 * Supplies the compare-and-set steps for QueueHolder fields by locking the holder. Each cas method
 * compares the current field to expect and stores update only on a match, returning whether it
 * did. The two setters are plain writes to the Waiter's volatile fields, with no lock.
 */
package billing;

/**
 * Compare-and-set operations done while holding the lock of the holder.
 */
public final class CasUpdater extends QueueSynchronizer {

    public CasUpdater() {
        super(null);
    }

    @Override
    public final boolean casWaiters(QueueHolder holder, Waiter expect, Waiter update) {
        // The swap is atomic only against other code that locks the same holder. The test is
        // reference identity, so an equal but distinct object does not match.
        synchronized (holder) {
            if (holder.waiters == expect) {
                holder.waiters = update;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean casListeners(QueueHolder holder, ListenerNode expect, ListenerNode update) {
        synchronized (holder) {
            if (holder.listeners == expect) {
                holder.listeners = update;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean casValue(QueueHolder holder, Object expect, Object update) {
        synchronized (holder) {
            if (holder.value == expect) {
                holder.value = update;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter newValue) {
        waiter.next = newValue;
    }
}
