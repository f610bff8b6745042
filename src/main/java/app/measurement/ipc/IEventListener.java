/*
 * Binder interface that receives event data packed in a Bundle.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

public interface IEventListener extends IInterface {
    void onEventData(Bundle bundle);
}
