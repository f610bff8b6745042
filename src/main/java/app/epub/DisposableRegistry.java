package app.epub;

import app.util3.ThrowableUtil;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

/**
 * Keeps at most one live task for each string id.
 */
public class DisposableRegistry {
    public ConcurrentHashMap tasks = new ConcurrentHashMap<>();

    // Disposes of any task already stored under the id before storing the new one.
    public void addTask(String id, Disposable d) {
        // Disposing the earlier task stops it from delivering a stale result after the new task
        // has taken over.
        cancelTask(id);
        tasks.put(id, d);
    }

    public void cancelTask(String id) {
        if (tasks.containsKey(id)) {
            try {
                ((Disposable) tasks.get(id)).dispose();
            } catch (Throwable e) {
                ThrowableUtil.printThrowable(e);
            }
            tasks.remove(id);
        }
    }

}
