/*
 * Turns a Status into an Exception by delegating entirely to ApiExceptionUtil.fromStatus; it holds
 * no state.
 */
package app.api;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.ApiExceptionUtil;

public class StatusExceptionConverter implements ExceptionConverter {
    public StatusExceptionConverter() {
    }

    @Override
    public final Exception toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
