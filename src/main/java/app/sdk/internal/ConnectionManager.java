/*
 * Process-wide service binding manager. getInstance lazily builds a single ConnectionManagerImpl
 * on either the main looper or a shared dedicated handler thread, and subclasses supply the bind
 * and unbind logic that unbindService reaches through a ServiceKey.
 */
package app.sdk.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {

    /**
     * Guards both instance and handlerThread, so concurrent first calls create only one of each.
     */
    public static final Object lock = new Object();
    public static ConnectionManagerImpl instance;

    public static Executor executor;
    public static HandlerThread handlerThread;
    /**
     * Read only when the singleton is first built; changing it or executor afterwards has no
     * effect on the existing instance.
     */
    public static boolean useDedicatedThread;

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                return handlerThread;
            }
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    public static ConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                Looper looper;
                if (useDedicatedThread) {
                    looper = getHandlerThread().getLooper();
                } else {
                    looper = context.getMainLooper();
                }
                // The application context is stored rather than the caller's context, so the
                // singleton does not keep whatever context first asked for it.
                instance = new ConnectionManagerImpl(context.getApplicationContext(), looper, executor);
            }
        }
        return instance;
    }

    public abstract boolean bindService(ServiceKey key, ServiceConnection connection, String tag, Executor executor);

    public abstract void unbindServiceInternal(ServiceKey key, ServiceConnection connection, String tag);

    // The passed intent flags are ignored; 4225 is always used
    public final void unbindService(String packageName, String className, int baseServiceIntent, ServiceConnection connection, String tag, boolean enabled) {
        unbindServiceInternal(new ServiceKey(packageName, className, 4225, enabled), connection, tag);
    }
}
