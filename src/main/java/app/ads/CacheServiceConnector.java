/*
 * Manages an on-demand binding to a remote ad cache service, with state changes guarded by the
 * lock object. init records the application context once and, depending on flags, either connects
 * at once or registers a DeferredConnectListener. connect then creates and starts a single client.
 * Until a service is set through setCacheService, fetch and lookup calls return fallback values
 * without calling out, and disconnectService clears everything so the next connect starts over.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import app.ads.client.FlagStore;
import app.ads.runtime.AdRuntime;
import app.sdk.internal.ServiceClient;
import com.google.android.gms.internal.ads.zzawi;
import com.google.android.gms.internal.ads.zzawl;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CacheServiceConnector {
    public Context context;
    public CacheService cacheService;
    public CacheServiceClient connection;
    /**
     * At most one disconnect is pending at a time; scheduleDisconnect cancels the previous future
     * before storing the new one.
     */
    public ScheduledFuture pendingDisconnect = null;
    public final Runnable disconnectTask = new DisconnectTask(this);
    public final Object lock = new Object();

    /**
     * Each call connects if needed and pushes the disconnect deadline back. For example, with an
     * idle flag of 30000 ms, calls at 0 s and 10 s cancel the first timer, so the task runs at 40
     * s. cancel(false) lets an already running task finish.
     */
    public final void scheduleDisconnect() {
        if ((Boolean) FlagStore.instance().read(AdConstants.CACHE_ON_DEMAND_CONNECT)) {
            synchronized (this.lock) {
                this.connect();
                if (this.pendingDisconnect != null) {
                    this.pendingDisconnect.cancel(false);
                }

                this.pendingDisconnect = Constants.scheduler.schedule(this.disconnectTask, ((Long) FlagStore.instance().read(AdConstants.CACHE_IDLE_DISCONNECT_MS)).longValue(), TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Only the first non-null context is kept, stored as its application context; later calls
     * return immediately.
     */
    public final void init(Context appContext) {
        if (appContext == null) {
            return;
        }

        Object lockObject = this.lock;
        synchronized (lockObject) {
            if (this.context != null) {
                return;
            }

            this.context = appContext.getApplicationContext();
            // The connect-on-init flag is checked first, so it takes precedence over the deferred
            // flag. With both flags off, nothing connects until connect or scheduleDisconnect is
            // called.
            if ((Boolean) FlagStore.instance().read(AdConstants.CACHE_CONNECT_ON_INIT)) {
                this.connect();
                return;
            }

            if ((Boolean) FlagStore.instance().read(AdConstants.CACHE_DEFERRED_CONNECT)) {
                AdRuntime.appStateMonitor().addListener(new DeferredConnectListener(this));
                return;
            }
        }
    }

    /**
     * Synchronizes on this instance, which is a different monitor from lock; connect calls it
     * while already holding lock.
     */
    public final synchronized CacheServiceClient createConnection(ServiceClient.ConnectionCallbacks callbacks, ServiceClient.ConnectionFailedListener failedListener) {
        return new CacheServiceClient(this.context, AdRuntime.looperProvider().getLooper(), callbacks, failedListener);
    }

    /**
     * Does nothing before init has stored a context or while a client exists, so repeated calls
     * never create a second client.
     */
    public final void connect() {
        synchronized (this.lock) {
            if (this.context == null) {
                return;
            }

            if (this.connection != null) {
                return;
            }

            CacheConnectionCallbacks callbacks = new CacheConnectionCallbacks(this);
            this.connection = this.createConnection(callbacks, new CacheConnectionFailedListener(this));
            this.connection.startConnection();
        }
    }

    /**
     * Returns an empty zzawi when no service is bound or the remote call throws RemoteException.
     * Otherwise the client's API check picks between the two remote methods.
     */
    public final zzawi fetchFromCache(zzawl request) {
        synchronized (this.lock) {
            if (this.cacheService == null) {
                return new zzawi();
            }

            try {
                if (this.connection.usesNewCacheApi()) {
                    return this.cacheService.fetchCachedAd(request);
                }

                return this.cacheService.fetchCachedAdLegacy(request);
            }
            catch (RemoteException e) {
                AdLog.logException("Unable to call into cache service.", e);
                return new zzawi();
            }
        }
    }

    /**
     * Returns -2 when no service is bound, when the client reports the older API, or on
     * RemoteException. Otherwise it returns the service's lookup result.
     */
    public final long storeAd(zzawl request) {
        synchronized (this.lock) {
            if (this.cacheService == null) {
                return -2;
            }

            if (this.connection.usesNewCacheApi()) {
                try {
                    return this.cacheService.lookupCachedAd(request);
                }
                catch (RemoteException e) {
                    AdLog.logException("Unable to call into cache service.", e);
                    return -2;
                }
            }

            return -2;
        }
    }

    public static Object getLock(CacheServiceConnector connector) {
        return connector.lock;
    }

    public static CacheServiceClient getConnection(CacheServiceConnector connector) {
        return connector.connection;
    }

    public static void connectNow(CacheServiceConnector connector) {
        connector.connect();
    }

    public static void clearConnection(CacheServiceConnector connector, CacheServiceClient client) {
        connector.connection = null;
    }

    /**
     * Disconnects the client only if it is connected or connecting, but clears connection and
     * cacheService either way. Later fetches then return fallbacks, and connect can build a new
     * client.
     */
    public static void disconnectService(CacheServiceConnector connector) {
        Object lockObject = connector.lock;
        synchronized (lockObject) {
            if (connector.connection == null) {
                return;
            }

            if (connector.connection.isConnected() || connector.connection.isConnecting()) {
                connector.connection.disconnect();
            }

            connector.connection = null;
            connector.cacheService = null;
            Binder.flushPendingCommands();
        }
    }

    public static void setCacheService(CacheServiceConnector connector, CacheService service) {
        connector.cacheService = service;
    }
}
