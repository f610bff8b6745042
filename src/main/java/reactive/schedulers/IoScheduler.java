package reactive.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for blocking work such as HTTP requests.
 */
public class IoScheduler {
    public static Scheduler get() {
        // Its thread pool grows as needed, so it suits waiting, not CPU-heavy work.
        return Schedulers.io();
    }
}
