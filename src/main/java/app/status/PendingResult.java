package app.status;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Result of an asynchronous operation.
 */
public abstract class PendingResult {
    /**
     * Callback that receives the status of a PendingResult.
     */
    public interface qbxsmfdq_2 {
        /**
         * @param result The Status of the result.
         */
        public void qbxsmfdq(Status result);
    }

    /**
     * Waits at most the given time for the pending operation and obtains the result.
     *
     * @return The result of the pending operation.
     */
    public abstract StatusResult qbxsdq(long timeout, TimeUnit unit);

    /**
     * Registers a callback that receives the status when it is ready.
     */
    public abstract void qbxsmfdq(qbxsmfdq_2 callback);
}
