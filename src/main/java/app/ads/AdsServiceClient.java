/*
 * Binds to a remote ads service through the base client and turns the raw binder it receives into
 * a typed service handle. The base class gets the start action and the descriptor string from this
 * class. createServiceInterface uses an in-process implementation when the binder offers one and
 * otherwise wraps the binder in a proxy. getAdsService casts the base's connected service back to
 * that type.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.sdk.internal.BaseGmsClient;

public final class AdsServiceClient extends BaseGmsClient {
    public AdsServiceClient(Context context, Looper looper, BaseGmsClient.ConnectionCallbacks connectionCallbacks, BaseGmsClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Uses the application context when there is one and falls back to the context passed in
        // when it is null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, looper, 8, connectionCallbacks, onConnectionFailedListener, null);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        AdsService service;
        if (iBinder == null) {
            service = null;
        } else {
            // The descriptor must match getServiceDescriptor. A same-process binder returns its
            // local object here, while a remote binder returns null and falls through to the proxy
            // branch.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsService");
            if (localInterface instanceof AdsService) {
                service = (AdsService)localInterface;
            } else {
                service = new AdsServiceProxy(iBinder);
            }
        }

        return service;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.ADS";
    }

    public final AdsService getAdsService() {
        return (AdsService)super.getService();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.ads.internal.request.IAdsService";
    }
}
