/*
 * Binder interface delivering a received list to its implementer in one call.
 */
package app.ads;

import android.os.IInterface;

import java.util.List;

public interface ListCallback extends IInterface {
    void onListReceived(List list);
}
