/*
 * Wraps an IBinder as a DeviceOrientationListener, handing RemoteInterfaceProxy the remote
 * interface descriptor; no calls are defined here.
 */
package app.location.parcel;

import android.os.IBinder;

import app.collect.RemoteInterfaceProxy;

public final class DeviceOrientationListenerProxy extends RemoteInterfaceProxy implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
