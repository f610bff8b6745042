package app.rx;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a screen's running requests by name, so that a new request of a name ends the one before
 * it, and all of them end when the screen goes.
 */
public class RequestManager {
    /**
     * Every access below holds the lock on this object.
     */
    private final Map<String, Disposable> requests = new HashMap<>();

    /** Keeps the request under key, ending the one kept there before. */
    public synchronized void add(String key, Disposable disposable) {
        Disposable old = requests.put(key, disposable);
        // The identity test stops a second add of the same request under its key from ending the
        // request it just stored.
        if (old != null && old != disposable && !old.isDisposed()) {
            old.dispose();
        }
    }

    /**
     * This alias and the ones below share one behaviour; cancelAll and disposeAll both clear
     * everything.
     */
    public void addDisposable(String key, Disposable disposable) {
        add(key, disposable);
    }

    /** Ends the request kept under key. */
    public synchronized void remove(String key) {
        // A key that was never added, or was already removed, changes nothing.
        Disposable old = requests.remove(key);
        if (old != null && !old.isDisposed()) {
            old.dispose();
        }
    }

    /** Ends every kept request. */
    public synchronized void clear() {
        for (Disposable disposable : requests.values()) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The map is emptied only after the loop, so nothing is removed while it is being
        // iterated, and no ended request stays kept.
        requests.clear();
    }

    public void cancelAll() {
        clear();
    }

    public void disposeAll() {
        clear();
    }
}
