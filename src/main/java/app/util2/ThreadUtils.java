/*
 * Schedules Runnables on the Android main thread or on the RxJava IO scheduler; the returned
 * Disposable can cancel a task that has not run yet.
 */
package app.util2;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * ThreadUtils
 */
public abstract class ThreadUtils {

    /**
     * 延时执行
     *
     * @param runnable runnable
     * @param delay    delay
     * @return Disposable
     */
    public static Disposable postDelayed(final Runnable runnable, long delay) {
        // The delay is in milliseconds, and the task runs on the main thread.
        return AndroidSchedulers.mainThread().scheduleDirect(runnable, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 在主线程中执行
     *
     * @param action action
     */
    public static void runOnMainThread(final Runnable action) {
        // On the main thread the action runs synchronously before this returns; otherwise it is
        // posted to run later, and no Disposable is returned.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(action);
        }
    }

    /**
     * 在IO线程中执行
     *
     * @param runnable runnable
     * @return Disposable
     */
    public static Disposable runOnBackground(Runnable runnable) {
        return Schedulers.io().scheduleDirect(runnable);
    }


    /**
     * Same as runOnBackground.
     */
    public static Disposable runInBackground(Runnable runnable) {
        return runOnBackground(runnable);
    }
}
