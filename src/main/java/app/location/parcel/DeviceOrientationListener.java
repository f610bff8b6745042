/*
 * Declares a binder interface type that adds nothing to IInterface.
 */
package app.location.parcel;

import android.os.IInterface;

public interface DeviceOrientationListener extends IInterface {
}
