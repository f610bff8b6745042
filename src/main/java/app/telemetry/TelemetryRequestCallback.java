/*
 * Executor that log attaches to each telemetry request. accept casts its arguments to the client
 * and the task source, sends the stored TelemetryData through the client's TelemetryService, and
 * then completes the task.
 */
package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import app.api.ResultConsumer;
import app.sdk.internal.BaseGmsClient;
import app.tasks.TaskCompletionSource;

public final class TelemetryRequestCallback implements ResultConsumer
{
    public final TelemetryData telemetryData;
    
    public TelemetryRequestCallback(final TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        final BaseGmsClient telemetryClientImpl = (TelemetryClientImpl)o;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)o2;
        // The key is read but not used.
        final com.google.android.gms.common.api.qbxsmfdq_2.O1_2 client_KEY = TelemetryClient.CLIENT_KEY;
        ((TelemetryService)telemetryClientImpl.getService()).sendData(telemetryData);
        // Runs only after sendData returns, so if sendData throws, the task never receives this
        // null result.
        taskCompletionSource.setResult(null);
    }
}
