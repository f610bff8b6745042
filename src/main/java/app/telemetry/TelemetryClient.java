/*
 * Client that sends TelemetryData. log wraps the data in a TelemetryRequestCallback, builds a
 * non-required ApiMethod tagged with Features.TELEMETRY, passes it to O0 and returns the result.
 * The static block creates CLIENT_KEY, the TelemetryClientBuilder stored as FACTORY, and the API
 * named ClientTelemetry.API, which each constructor call passes to the superclass.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import app.api.ApiMethod;
import app.features.Features;
import app.sdk.internal.ApiKey;
import app.sdk.internal.TelemetryLoggingClient;
import app.tasks.Task;

public final class TelemetryClient extends com.google.android.gms.common.api.qbxsdq_2 implements TelemetryLoggingClient
{
    public static final com.google.android.gms.common.api.qbxsmfdq_2.O1_2 CLIENT_KEY;
    public static final com.google.android.gms.common.api.qbxsmfdq_2.qbxsmfdq_3 FACTORY;
    public static final com.google.android.gms.common.api.qbxsmfdq_2 API;
    
    public TelemetryClient(final Context context, final ApiKey apiKey) {
        super(context, TelemetryClient.API, apiKey, com.google.android.gms.common.api.qbxsdq_2.qbxsmfdq_2.O);
    }
    
    @Override
    public final Task log(final TelemetryData telemetryData) {
        final ApiMethod.Builder builder = ApiMethod.builder();
        builder.setFeatures(Features.TELEMETRY);
        builder.setRequired(false);
        builder.setExecutor(new TelemetryRequestCallback(telemetryData));
        return this.O0(builder.build());
    }
    
    static {
        // CLIENT_KEY and FACTORY must be assigned before API is built, since API's constructor
        // receives both; reversing the order would pass nulls.
        CLIENT_KEY = new com.google.android.gms.common.api.qbxsmfdq_2.O1_2();
        FACTORY = new TelemetryClientBuilder();
        API = new com.google.android.gms.common.api.qbxsmfdq_2("ClientTelemetry.API", TelemetryClient.FACTORY, TelemetryClient.CLIENT_KEY);
    }
}
