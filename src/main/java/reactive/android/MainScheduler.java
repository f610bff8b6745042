package reactive.android;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of Android's main thread.
 */
public class MainScheduler {
    public static Scheduler get() {
        // Results delivered here may touch views.
        return AndroidSchedulers.mainThread();
    }
}
