/*
 * Binder proxy bound to the IStringProvider interface descriptor; it declares no methods of its
 * own.
 */
package app.measurement.ipc;

import android.os.IBinder;

import app.collect.RemoteInterfaceProxy;

public final class StringProviderProxy extends RemoteInterfaceProxy implements IActivityCallbacks {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
