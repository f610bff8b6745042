package app.api;

import com.google.android.gms.common.api.Status;

/**
 * Converts a {@link Status status} result to an Exception.
 */
public interface ExceptionConverter {
    /**
     * Maps a failed status to the exception reported to the caller.
     */
    Exception toException(Status status);
}
