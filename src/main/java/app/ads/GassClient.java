/*
 * Client for a Play services service identified by the descriptor and start action below. It turns
 * the bound IBinder into a GassService and reports the version given at construction.
 * getGassService returns the connected service cast to that type.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.sdk.callbacks.ConnectionHooks;
import app.sdk.internal.BaseGmsClient;

public final class GassClient extends BaseGmsClient {

    public final int version;

    public GassClient(Context context, Looper lopper, ConnectionHooks.ConnectionCallbacks connectionCallbacks, ConnectionHooks.OnConnectionFailedListener connectionFailedListener, int version) {

        // The fixed 116 and null are passed unchanged to BaseGmsClient.
        super(context, lopper, 116, connectionCallbacks, connectionFailedListener, null);

        this.version = version;

    }

    @Override
    public final IInterface createInterface(IBinder service) {

        GassService service2;

        // A null binder yields no service instead of a proxy.
        if (service == null) {
            service2 = null;
        } else {
            // If the binder is in-process and already implements the interface, it is used
            // directly; otherwise it is wrapped in a GassService proxy.
            final IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
            if (queryLocalInterface instanceof GassService) {
                service2 = (GassService) queryLocalInterface;
            } else {
                service2 = new GassService((IBinder) service);
            }
        }

        return service2;

    }

    @Override
    public final String getInterfaceDescriptor() {

        // Must match the descriptor used in createInterface, or local lookups would fail.
        return "com.google.android.gms.gass.internal.IGassService";

    }

    @Override
    public final String getStartAction() {

        return "com.google.android.gms.gass.START";

    }

    @Override
    public final int getVersion() {

        return this.version;

    }

    public final GassService getGassService() {

        // The cast throws if the service was created as anything other than a GassService.
        return (GassService) super.getService();

    }

}
