package app.status;

import com.google.android.gms.common.api.Status;

/**
 * Result that carries a {@link Status}.
 */
public interface StatusResult {
    /**
     * Returns the {@link Status} of this result.
     */
    Status getStatus();
}
