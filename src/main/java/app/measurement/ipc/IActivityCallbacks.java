/*
 * Binder interface extending IInterface and declaring no methods of its own.
 */
package app.measurement.ipc;

import android.os.IInterface;

public interface IActivityCallbacks extends IInterface {
}
