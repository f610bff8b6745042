/*
 * BasePendingResult that holds a fixed StatusResult; O returns that stored result for whatever
 * status it is given.
 */
package app.status;

import com.google.android.gms.common.api.O_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FixedPendingResult extends BasePendingResult {
    public final StatusResult result;

    public FixedPendingResult(O_2 client, StatusResult result) {
        super(client);
        this.result = result;
    }

    @Override
    public final StatusResult O(Status status) {
        return this.result;
    }
}
