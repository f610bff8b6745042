package app.measurement.ipc;

import android.os.IBinder;

public final class StringProviderProxy extends ProxyBase implements IActivityCallbacks {
    public StringProviderProxy(IBinder iBinder) {
        // The descriptor ties this proxy to its remote interface.
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
