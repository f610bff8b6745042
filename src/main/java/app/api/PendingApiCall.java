/*
 * Base for a queued API call whose callType is fixed at construction; the session fails only
 * callType 2 on a service disconnect. The session calls prepare and then execute to run it, or one
 * of the two fail methods to end it.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class PendingApiCall {
    public final int callType;

    public PendingApiCall(int callType) {
        this.callType = callType;
    }

    public abstract void prepare(ApiStatusTracker tracker, boolean bool);

    public abstract void execute(ApiClientSession session) throws DeadObjectException;

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    /**
     * Builds status 19 from the simple class name, ": " and the localized message, for example
     * "RemoteException: boom"; a null message appears as "null".
     */
    public static Status statusFromRemoteException(RemoteException e) {
        String name = e.getClass()
                .getSimpleName();
        String separator = ": ";
        String message = e.getLocalizedMessage();
        String msg = name + separator + message;
        Status st = new Status(19, msg);
        return st;
    }
}
