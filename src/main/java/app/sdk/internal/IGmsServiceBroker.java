/*
 * Binder interface with a single call that asks a service broker for a service, passing callbacks
 * and a request.
 */
package app.sdk.internal;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;

public interface IGmsServiceBroker extends IInterface {
    void getService(IGmsCallbacks callbacks, GetServiceRequest getServiceRequest);

}
