/*
 * Handles two delayed messages for the connection manager, each keyed by a ServiceKey in msg.obj
 * and run while holding the manager's record map. what 0 unbinds and drops an active record, and
 * what 1 reports a timed-out connection as disconnected. Other codes return false, so the
 * Handler's own handleMessage runs for them.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ConnectionTimeoutHandler implements Handler.Callback {
    public final ConnectionManagerImpl manager;

    public ConnectionTimeoutHandler(ConnectionManagerImpl manager, EmptyBase base) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == 0) {
            // Locking the map makes the lookup, unbind and removal one step for any code that
            // locks the same map.
            synchronized (ConnectionManagerImpl.getRecords(manager)) {
                ServiceKey key = (ServiceKey) msg.obj;
                ConnectionRecord record = (ConnectionRecord) ConnectionManagerImpl.getRecords(manager).get(key);
                if (record != null && record.isActive()) {
                    if (record.isBound()) {
                        record.unbind("GmsClientSupervisor");
                    }
                    ConnectionManagerImpl.getRecords(manager).remove(key);
                }
                return true;
            }
        }
        if (what != 1) {
            return false;
        }
        synchronized (ConnectionManagerImpl.getRecords(manager)) {
            ServiceKey key2 = (ServiceKey) msg.obj;
            ConnectionRecord record2 = (ConnectionRecord) ConnectionManagerImpl.getRecords(manager).get(key2);
            // Only a record in state 3 is treated as a timeout; any other state, or a missing
            // record, is left alone and the message still counts as handled.
            if (record2 != null && record2.getState() == 3) {
                // The fresh Exception is created only so its stack trace appears in the log.
                Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key2, new Exception());

                // Fall back to the key's component, then to a placeholder component for the package
                ComponentName name = record2.getComponentName();
                if (name == null) {
                    name = key2.getComponentName();
                }
                if (name == null) {
                    String pkg = key2.getPackageName();
                    Preconditions.checkNotNull(pkg);
                    name = new ComponentName(pkg, "unknown");
                }
                record2.onServiceDisconnected(name);
            }
            return true;
        }
    }
}
