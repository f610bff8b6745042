/*
 * Client-side Binder proxy for the IMeasurementManager interface; sendEvent writes the wrapper and
 * callback binders into a parcel and sends it as transaction code 2.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import app.dynamic.ObjectWrapper2;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {

    public MeasurementManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void sendEvent(ObjectWrapper2 wrapper, MeasurementCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, wrapper);
        ParcelHelper.writeBinder(data, callback);
        this.transact(2, data);
    }
}
