package app.sdk.internal;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Broker that hands out service binders for a GetServiceRequest.
 */
public interface IGmsServiceBroker extends IInterface {
    void getService(IGmsServiceCallbacks callbacks, GetServiceRequest getServiceRequest);

}
