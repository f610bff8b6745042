/*
 * Binder interface exposing its descriptor and an integer version number.
 */
package app.ads;

import android.os.IInterface;

public interface RemoteVersionService extends IInterface {

    String getInterfaceDescriptor();

    int getVersion();
}
