package app.status;

import com.google.android.gms.common.api.O_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.api.StatusPendingResult;

import com.google.android.gms.common.internal.Preconditions;

public abstract class PendingResults {
    /**
     * Returns a pending result that is already completed with the given status.
     */
    public static PendingResult qbxsdq(Status status, O_2 client) {
        // A null status is rejected before any result object is created.
        Preconditions.lO(status, "Result must not be null");
        BasePendingResult statusPendingResult = new StatusPendingResult(client);
        // The result is completed at once, so callbacks added later fire immediately.
        statusPendingResult.O0(status);
        return statusPendingResult;
    }

    /**
     * Returns a pending result that is already completed with the given non-success result.
     */
    public static PendingResult qbxsmfdq(StatusResult result, O_2 client) {
        Preconditions.lO(result, "Result must not be null");
        // A successful status is refused; only failures can be wrapped here.
        Preconditions.qbxsdq(!result.getStatus().O01(), "Status code must not be SUCCESS");
        BasePendingResult fixedPendingResult = new FixedPendingResult(client, result);
        // Completed immediately with the given result, which the fixed result also returns.
        fixedPendingResult.O0(result);
        return fixedPendingResult;
    }
}
