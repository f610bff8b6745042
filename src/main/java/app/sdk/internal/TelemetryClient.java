/*
 * Declares one method that takes TelemetryData and returns a PendingResult.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.TelemetryData;

import tasks.PendingResult;

public interface TelemetryClient extends com.google.android.gms.common.api.l_2 {
    public PendingResult getTelemetryResult(TelemetryData telemetryData);
}
