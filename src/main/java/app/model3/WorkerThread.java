/*
 * Keeps one background HandlerThread per name in a static map and posts work to it, along with a
 * main-thread Handler for results. getOrCreate and getDefault hand out the shared instance. The
 * post and execute methods queue tasks that run one at a time on that thread, and quitAll stops
 * every thread and empties the map.
 */
package app.model3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

public class WorkerThread {

    /**
     * Read without a lock in getOrCreate; written inside the class lock there and by quitAll.
     */
    public static volatile HashMap workers = new HashMap();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HandlerThread thread;
    public final Handler workerHandler;

    public WorkerThread(String name) {
        this.thread = new HandlerThread(name);
        this.thread.start();
        // getLooper waits until the just-started thread has prepared its looper, so the handler is
        // built on a ready looper.
        this.workerHandler = new Handler(this.thread.getLooper());
    }

    public static WorkerThread getOrCreate(String name) {
        var worker = (WorkerThread) workers.get(name);
        if (worker == null) {
            synchronized (WorkerThread.class) {
                // The second lookup inside the lock makes two callers racing on a new name end up
                // sharing one thread.
                worker = (WorkerThread) workers.get(name);
                if (worker == null) {
                    worker = new WorkerThread(name);
                    workers.put(name, worker);
                }
            }
        }
        return worker;
    }

    public static WorkerThread getDefault() {
        return WorkerThread.getOrCreate("dz-worker");
    }

    public static void quitAll() {
        for (Object obj : workers.values()) {
            var worker = (WorkerThread) obj;
            worker.quit();
        }
        // After clearing, a later getOrCreate with the same name starts a fresh thread.
        workers.clear();
    }

    public static Handler getMainHandler(WorkerThread worker) {
        return worker.mainHandler;
    }

    public void postDelayedOnMain(Runnable callback, long delay) {
        this.mainHandler.postDelayed(callback, delay);
    }

    public void postDelayed(Runnable task, long delay) {
        // The delay is in milliseconds, as for Handler.postDelayed.
        this.workerHandler.postDelayed(task, delay);
    }

    public void postWithCallback(final Runnable task, final Runnable callback) {
        // The callback is posted to the main thread only after task returns; if task throws, the
        // callback is never posted.
        this.workerHandler
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                task.run();
                                WorkerThread.getMainHandler(WorkerThread.this).post(callback);
                            }
                        });
    }

    public void post2(Runnable task) {
        this.workerHandler.post(task);
    }

    public static WorkerThread getInstance() {
        return getDefault();
    }

    public void execute(Runnable task) {
        post2(task);
    }

    public void executeThen(Runnable task, Runnable callback) {
        postWithCallback(task, callback);
    }

    public void executeDelayed(Runnable task, long delay) {
        postDelayed(task, delay);
    }

    public void quit() {
        // HandlerThread.quit drops pending tasks, delayed ones included; the instance stays in
        // workers, so getOrCreate with this name still returns it.
        this.thread.quit();
    }
}
