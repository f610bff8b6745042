/*
 * Factory stored as TelemetryClient.FACTORY: qbxsdq builds a TelemetryClientImpl from the context,
 * looper, settings and connection listeners it is given.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.sdk.internal.ApiKey;
import app.sdk.internal.ClientSettings;

public final class TelemetryClientBuilder extends com.google.android.gms.common.api.qbxsmfdq_2.qbxsmfdq_3 {
    @Override
    public final com.google.android.gms.common.api.qbxsmfdq_2.O0_2 qbxsdq(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o,
                             final ConnectionCallbacks connectionCallbacks, final ConnectionFailedListener connectionFailedListener) {
        // The Object argument is cast to ApiKey, so passing any other type throws
        // ClassCastException here.
        return new TelemetryClientImpl(context, looper, clientSettings, (ApiKey)o, connectionCallbacks, connectionFailedListener);
    }
}
