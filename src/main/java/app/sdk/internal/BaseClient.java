/*
 * Manages a client's connection to a remote Android service: it binds through a ConnectionManager,
 * keeps a numbered connection state under stateLock, asks the bound broker for the service
 * interface, and posts results and failures as Handler messages. tryConnect or startConnect moves
 * the state to 2, which makes setState choose a service lookup and bind; a
 * ConnectionResultListener then calls getRemoteService, and state 4 holds the service that
 * getService hands out. connectionGeneration goes up on disconnect and on a forced rebind, and the
 * messages posted here carry a generation number. Subclasses supply the service interface factory,
 * the service actions and the loadable class name, and may override the hooks that return
 * defaults.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.common.ApiAvailability;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseClient {
    /**
     * Shared zero-length array returned by the default getRequiredFeatures and set on every
     * service request built in getRemoteService.
     */
    public static final Feature[] EMPTY_FEATURES;
    public static final String[] SERVICE_NAMES;
    /**
     * Written by setClientId and read once per getRemoteService call into the request; volatile
     * makes the latest write visible to the thread building the request.
     */
    public volatile String	clientId;
    /**
     * Read and written only under stateLock in the methods here: 1 after disconnect or failure, 2
     * or 3 while connecting, 4 only while a service is held, and 5 makes getService throw
     * DeadObjectException.
     */
    public int					connectionState;
    public ConnectionResult	connectionResult;
    /**
     * Raised by disconnect() and by a rebind in setState; each ServiceConnectionImpl and each
     * posted message records the value current when it is created.
     */
    public AtomicInteger	connectionGeneration;
    public IInterface			service;
    /**
     * Null until setConnectionInfo runs, and while null getAvailableFeatures and
     * getTelemetryConfiguration return null.
     */
    public volatile zzk	connectionInfo;
    public final Context	context;
    /**
     * Read and cleared under brokerLock in getRemoteService and disconnect; when null,
     * getRemoteService only logs and posts no failure.
     */
    public IGmsServiceBroker serviceBroker;
    /**
     * Set by postFailureMessage when a failure arrives in state 3; once true, canConnectLocally
     * returns false.
     */
    public boolean			retrying;
    public long			lastConnectedTimeMillis;
    public final ConnectionManager supervisor;
    public final int clientVersion;
    public final ApiAvailability	 availability;
    public final Handler			 handler;
    public final ArrayList<ListenerHolder> listeners;
    /**
     * Connection of the current bind attempt; setState(1) unbinds it using serviceLookup and then
     * clears it.
     */
    public ServiceConnectionImpl serviceConnection;
    public int					 errorCode;
    public long				 lastFailureTimeMillis;
    public ConnectionInfo serviceLookup;
    public long	lastSuspendTimeMillis;
    public int		lastSuspendReason;
    public final ConnectionCallbacks connectionCallbacksListener;
    public final OnConnectionFailedListener connectionFailedListener;
    /**
     * stateLock guards connectionState and service, brokerLock guards serviceBroker; because they
     * differ, getRemoteService can hold brokerLock through the binder call while isConnected and
     * setState still run.
     */
    public final Object				  stateLock;
    public final Object				  brokerLock;
    public volatile String disconnectCause;
    public final  Looper		 looper;
    /**
     * Replaced by each startConnect or startResolution call.
     */
    public ConnectionProgressCallbacks connectionCallbacks;
    public final String callerName;

    static {
        Feature[] tmparr = new Feature[0];
        EMPTY_FEATURES = tmparr;

        SERVICE_NAMES = new String[]{"service_esmobile", "service_googleme"};
    }

    /**
     * Takes the shared ConnectionManager and ApiAvailability instances and requires both listeners
     * to be non-null, whereas the full constructor stores the listeners as given, null included.
     */
    public BaseClient(final Context context, final Looper cruzio, final int clientVersion,
                      final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener connectionFailedListener,
                      final String callerName) {
        this(context, cruzio, ConnectionManager.getInstance(context), ApiAvailability.getInstance(),
                clientVersion, Preconditions.requireNotNull(connectionCallbacks), Preconditions.requireNotNull(connectionFailedListener), callerName);
    }

    public BaseClient(final Context context, final Looper looper, final ConnectionManager supervisor,
               final ApiAvailability availability, final int callingVersion, final ConnectionCallbacks connectionCallbacks,
               final OnConnectionFailedListener onConnectionFailedListener, final String callerName) {
        this.disconnectCause = null;
        this.stateLock = new Object();
        this.brokerLock = new Object();
        this.listeners = new ArrayList<ListenerHolder>();
        // A new client starts in state 1 with generation 0 and no connection result or info.
        this.connectionState = 1;
        this.connectionResult = null;
        this.retrying = false;
        this.connectionInfo = null;
        this.connectionGeneration = new AtomicInteger(0);
        Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;
        Preconditions.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;
        Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.supervisor = supervisor;
        Preconditions.checkNotNull(availability, "API availability must not be null");
        this.availability = availability;
        this.handler = new ClientHandler(this, looper);
        this.clientVersion = callingVersion;
        this.connectionCallbacksListener = connectionCallbacks;
        this.connectionFailedListener = onConnectionFailedListener;
        this.callerName = callerName;
    }

    /**
     * Falls back to the Context's class name when no caller name was given; setState passes this
     * value as the caller to both bindService and unbindService.
     */
    public final String getCallingPackage() {
        if (this.callerName == null) {
            return this.context.getClass().getName();
        }
        return this.callerName;
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getAlternateServiceActions();

    public abstract String getLoadableClassName();

    public class ConnectionResultListener implements BaseClient.ConnectionProgressCallbacks {
        @Override
        public final void onConnectionResult(final ConnectionResult connectionResult) {
            // When idj() is true it requests the service at once with no callbacks and
            // getDefaultScopes() (empty unless overridden); otherwise the result goes to the
            // failure listener, which only the full constructor can leave null.
            if (connectionResult.idj()) {
                final BaseClient baseClient = BaseClient.this;
                baseClient.getRemoteService(null, baseClient.getDefaultScopes());
            }
            else if (BaseClient.getConnectionFailedListener(BaseClient.this) != null) {
                BaseClient.getConnectionFailedListener(BaseClient.this).onConnectionFailed(connectionResult);
            }
        }
    }

    public interface ConnectionCallbacks {
        void onConnected2(Bundle bundle);

        void onConnectionSuspended(final int connectionResult);
    }

    public interface ConnectionProgressCallbacks {
        void onConnectionResult(final ConnectionResult p0);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(final ConnectionResult connectionResult);
    }

    public interface CompletionCallback {
        void onComplete();
    }

    public static OnConnectionFailedListener getConnectionFailedListener(BaseClient baseClient) {
        return baseClient.connectionFailedListener;
    }

    public static ConnectionCallbacks getConnectionCallbacks(BaseClient baseClient) {
        return baseClient.connectionCallbacksListener;
    }

    public static Object getBrokerLock(BaseClient baseClient) {
        return baseClient.brokerLock;
    }

    // True when a local service class can be loaded and no retry has been made yet.
    public static boolean canConnectLocally(BaseClient baseClient) {
        boolean retrying = baseClient.retrying;
        boolean loadable = false;
        // Both names must be non-empty and the class must load; since the base
        // getStartServiceAction returns null, this stays false unless a subclass overrides it, and
        // a ClassNotFoundException also leaves it false.
        if (!retrying && !TextUtils.isEmpty(baseClient.getLoadableClassName()) && !TextUtils.isEmpty(baseClient.getStartServiceAction())) {
            try {
                Class.forName(baseClient.getLoadableClassName());
                loadable = true;
            } catch (ClassNotFoundException e) {}
        }
        return loadable;
    }

    public static ConnectionResult getConnectionResult(BaseClient baseClient) {
        return baseClient.connectionResult;
    }

    public final void checkConnected() {
        if (isConnected()) {
            return;
        }
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    public String getStartServiceAction() {
        return null;
    }

    public void getRemoteService(final com.google.android.gms.common.internal.qbxsdq_2 iGmsCallbacks, final Set<Scope> set) {
        final Bundle serviceRequestExtras = this.getServiceRequestExtras();
        final String clientId = this.clientId;
        int qbxsmfdq = ApiAvailability.VERSION_CODE;
        final Scope[] qbxsk = GetServiceRequest.k;
        final Bundle extras = new Bundle();
        final Feature[] xysqm = GetServiceRequest.m;
        // The request is built from this client's version, the minimum API version code, clientId,
        // this app's package name and getServiceRequestExtras().
        final GetServiceRequest getServiceRequest = new GetServiceRequest(6, this.clientVersion, qbxsmfdq, null, null, qbxsk, extras, null, xysqm, xysqm, true, 0, false, clientId);
        getServiceRequest.final__3 = this.context.getPackageName();
        getServiceRequest.c = serviceRequestExtras;
        // A null set keeps the Scope array passed to the constructor; a non-null set, even an
        // empty one, replaces it with the set's contents.
        if (set != null) {
            getServiceRequest.b = set.toArray(new Scope[0]);
        }
        // With usesDefaultAccount, a null getAccount() is replaced by a placeholder com.google
        // account, and only this branch attaches the callbacks binder; with requiresAccount alone,
        // getAccount() is used even when it is null.
        if (this.usesDefaultAccount()) {
            Account account;
            if ((account = this.getAccount()) == null) {
                account = new Account("<<default account>>", "com.google");
            }
            getServiceRequest.d = account;
            if (iGmsCallbacks != null) {
                getServiceRequest.a = iGmsCallbacks.asBinder();
            }
        }
        else if (this.requiresAccount()) {
            getServiceRequest.d = this.getAccount();
        }
        getServiceRequest.e = BaseClient.EMPTY_FEATURES;
        getServiceRequest.f = this.getRequiredFeatures();
        if (this.usesClientTelemetry()) {
            getServiceRequest.i = true;
        }
        try {
            // The broker rethrows binder failures unchecked; this keeps the checked catch clauses valid.
            if (false) {
                throw (DeadObjectException) null;
            }
            // Holding brokerLock during the call keeps disconnect() from clearing the broker
            // midway; a request made after the broker is gone is dropped with only a log line.
            synchronized (this.brokerLock) {
                if (this.serviceBroker != null) {
                    this.serviceBroker.getService(new GetServiceCallback(this, this.connectionGeneration.get()), getServiceRequest);
                    return;
                }
                Log.w("GmsClient", "mServiceBroker is null, client disconnected");
            }
        } catch (DeadObjectException ex) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", ex);
            this.sendInvalidStateMessage(3);
        } catch (SecurityException ex2) {
            throw ex2;
        } catch (RemoteException ex3) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", ex3);
            this.postFailure(8, null, null, this.connectionGeneration.get());
        } catch (RuntimeException ex4) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", ex4);
            this.postFailure(8, null, null, this.connectionGeneration.get());
        }
    }

    public String getServicePackageName() {
        // Throws rather than returning null unless the state is 4 and a lookup has been made.
        if (isConnected()) {
            ConnectionInfo serviceLookup = this.serviceLookup;
            if (serviceLookup != null) {
                return serviceLookup.getPackageName();
            }
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    public void disconnectWithCause(final String s) {
        this.disconnectCause = s;
        this.disconnect();
    }
    public void disconnect() {
        // Raising the generation first gives everything created before this call an older number
        // than anything created after it.
        this.connectionGeneration.incrementAndGet();
        synchronized (this.listeners) {
            // Each holder's removeListener runs under the list's lock before the list is emptied;
            // the size is read once at loop start.
            for (int size = this.listeners.size(), i = 0; i < size; ++i) {
                this.listeners.get(i).removeListener();
            }
            this.listeners.clear();
        }
        synchronized (this.brokerLock) {
            this.serviceBroker = null;
        }
        // State 1 makes setState unbind the current service connection, if there is one.
        this.setState(1, null);
    }

    public Executor getExecutor() {
        return null;
    }

    public   Set<Scope> getDefaultScopes() {
        return Collections.emptySet();
    }

    public Account getAccount() {
        return null;
    }

    public Feature[] getRequiredFeatures() {
        return BaseClient.EMPTY_FEATURES;
    }

    public final Feature[] getAvailableFeatures() {
        final zzk connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.l;
    }

    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    /**
     * Only state 4 counts; 2, 3 and 5 all report false.
     */
    public boolean isConnected() {
        synchronized (this.stateLock) {
            int state = 4;
            return state == connectionState;
        }
    }

    /**
     * Wraps code n in a FailureHandler and posts it as message 7 with the generation n2 in arg1.
     */
    public final void sendFailureMessage(final int n, final Bundle bundle, final int n2) {
        FailureHandler failureHandler = new FailureHandler(this, n, null);
        Message failureMessage;
        failureMessage = this.handler.obtainMessage(7, n2, -1, failureHandler);
        this.handler.sendMessage(failureMessage);
    }

    public String getDefaultPackageName() {
        return "com.google.android.gms";
    }

    public boolean usesClientTelemetry() {
        return false;
    }

    /**
     * Wraps the code, binder and bundle in an onPostFailure and posts it as message 1 with the
     * generation n2 in arg1.
     */
    public void postFailure(int n, IBinder iBinder, Bundle bundle, int n2) {
        onPostFailure onPostFailure = new onPostFailure(this, n, iBinder, bundle);
        Message message = this.handler.obtainMessage(1, n2, -1, onPostFailure);
        this.handler.sendMessage(message);
    }

    public static void postFailureMessage(BaseClient baseClient, int generation) {
        int connectionState;
        // The state is read under the lock, but the message is built and sent after the lock is
        // released.
        synchronized (baseClient.stateLock) {
            connectionState = baseClient.connectionState;
        }
        Message failureMessage;
        // Example: a failure while in state 3 marks the client as retrying, so a later
        // canConnectLocally returns false, and posts message 5; in any other state message 4 is
        // posted. Both carry the current generation and 16 as arg2.
        if (connectionState == 3) {
            baseClient.retrying = true;
            failureMessage = baseClient.handler.obtainMessage(5, baseClient.connectionGeneration.get(),                    16);
        } else {
            failureMessage = baseClient.handler.obtainMessage(4, baseClient.connectionGeneration.get(),                    16);
        }
        baseClient.handler.sendMessage(failureMessage);
    }

    public static void setConnectionResult(BaseClient baseClient,
                                            ConnectionResult connectionResult) {
        baseClient.connectionResult = connectionResult;
    }

    public static void setConnectionInfo(BaseClient baseClient, zzk zzk) {
        baseClient.connectionInfo = zzk;
        // Only clients with telemetry enabled forward the configuration, and mergeConfiguration
        // receives null when the info carries none.
        if (baseClient.usesClientTelemetry()) {
            ConnectionTelemetryConfiguration telemetryConfiguration = zzk.final__3;
            RootTelemetryManager.getInstance().mergeConfiguration(telemetryConfiguration == null ? null : telemetryConfiguration.O01());
        }
    }

    /**
     * The service argument is ignored and null is passed, so callers may use any state but 4;
     * setState(4, null) would fail its argument check.
     */
    public static void setStateWithoutService(BaseClient iric, int i, IInterface
            iInterface) {
        iric.setState(i, null);
    }

    public static void setConnectionBroker(BaseClient iric, IGmsServiceBroker
            iGmsServiceBroker) {
        iric.serviceBroker = iGmsServiceBroker;
    }

    public static ArrayList getListeners(BaseClient iric) {
        return iric.listeners;
    }

    public boolean isConnecting() {
        synchronized (this.stateLock) {
            int i = this.connectionState;
            if (i != 2 && i != 3) {
                return false;
            }
            return true;
        }
    }

    public int getMinApkVersion() {
        return ApiAvailability.VERSION_CODE;
    }

    public static boolean isRetrying(BaseClient baseClient) {
        return baseClient.retrying;
    }
    /**
     * Compare-and-set on the state: the check and setState happen under one hold of stateLock, so
     * no other state change can come between them; on a mismatch it returns false and changes
     * nothing.
     */
    public static boolean setStateIfCurrent(BaseClient client, int expectedState, int state, IInterface service) {
        synchronized (client.stateLock) {
            if (client.connectionState != expectedState) {
                return false;
            } else {
                client.setState(state, service);
                return true;
            }
        }
    }

    /**
     * Stores the callbacks before state 2 starts the bind inside setState.
     */
    public void startConnect(ConnectionProgressCallbacks connectionProgressCallbacks) {
        Preconditions.checkNotNull(connectionProgressCallbacks, "Connection progress callbacks cannot be null.");
        this.connectionCallbacks = connectionProgressCallbacks;
        this.setState(2, (IInterface)null);
    }

    public void tryConnect() {
        int n = this.availability.isGooglePlayServicesAvailable(this.context, this.getMinApkVersion());
        // A nonzero availability code drops to state 1 and posts that code for resolution instead
        // of binding; zero starts the bind.
        if (n != 0) {
            this.setState(1, null);
            this.startResolution(new ConnectionResultListener(), n, null);
            return;
        }
        this.startConnect(new ConnectionResultListener());
    }

    public boolean shouldUseDynamicLookup() {
        // True when the minimum APK version is at least 211700000; the default lookup built in
        // setState uses this value.
        return this.getMinApkVersion() >= 211700000;
    }

    public final void setState(int n, IInterface iInterface) {
        // A service must be given for state 4 and only for state 4: setState(4, null) and
        // setState(1, service) both fail here.
        Preconditions.checkArgument((n == 4) == (iInterface != null));
        synchronized (this.stateLock) {
            this.connectionState = n;
            this.service = iInterface;
            // State 1 unbinds with the last lookup and drops the connection; serviceLookup itself
            // is kept.
            if (n == 1) {
                ServiceConnectionImpl serviceConnectionImpl = this.serviceConnection;
                if (serviceConnectionImpl != null) {
                    String string8 = this.serviceLookup.getClassName();
                    Preconditions.requireNotNull(string8);
                    this.supervisor.unbindService(string8, this.serviceLookup.getPackageName(), 4225, serviceConnectionImpl, this.getCallingPackage(), this.serviceLookup.isEnabled());
                    this.serviceConnection = null;
                }
            } else if (n == 2 || n == 3) {
                // Entering 2 or 3 while a connection is still bound logs an error, unbinds it and
                // raises the generation, so the connection created below gets a newer number.
                ServiceConnectionImpl serviceConnectionImpl = this.serviceConnection;
                if (serviceConnectionImpl != null) {
                    ConnectionInfo previousLookup = this.serviceLookup;
                    if (previousLookup != null) {
                        Log.e("GmsClient", "Calling connect() while still connected, missing disconnect() for "
                                + previousLookup.getClassName() + " on " + previousLookup.getPackageName());
                        String string3 = this.serviceLookup.getClassName();
                        Preconditions.requireNotNull(string3);
                        this.supervisor.unbindService(string3, this.serviceLookup.getPackageName(), 4225, serviceConnectionImpl, this.getCallingPackage(), this.serviceLookup.isEnabled());
                        this.connectionGeneration.incrementAndGet();
                    }
                }
                ServiceConnectionImpl newConnection = this.serviceConnection = new ServiceConnectionImpl(this, this.connectionGeneration.get());
                // connectionState already equals n here. State 3 with a non-null start-service
                // action builds the lookup from this app's package name and that action; every
                // other case uses getDefaultPackageName, getAlternateServiceActions and
                // shouldUseDynamicLookup.
                ConnectionInfo lookup = this.connectionState != 3 || this.getStartServiceAction() == null ? new ConnectionInfo(this.getDefaultPackageName(), this.getAlternateServiceActions(), false, 4225, this.shouldUseDynamicLookup()) : new ConnectionInfo(this.getContext().getPackageName(), this.getStartServiceAction(), true, 4225, false);
                this.serviceLookup = lookup;
                // Throws when the lookup reports isEnabled() while getMinApkVersion() is below
                // 17895000.
                if (lookup.isEnabled() && this.getMinApkVersion() < 17895000) {
                    throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "
                            .concat(String.valueOf(this.serviceLookup.getClassName())));
                }
                String string4 = this.serviceLookup.getClassName();
                Preconditions.requireNotNull(string4);
                String string5 = this.serviceLookup.getPackageName();
                String string6 = this.getCallingPackage();
                boolean bl = this.serviceLookup.isEnabled();
                Executor executor = this.getExecutor();
                // The bind runs while stateLock is held; if bindService returns false, failure
                // code 16 is posted with the current generation instead of being thrown.
                if (!this.supervisor.bindService(new ServiceKey(string4, string5, 4225, bl), newConnection, string6, executor)) {
                    Log.w("GmsClient", "unable to connect to service: " + this.serviceLookup.getClassName() + " on " + this.serviceLookup.getPackageName());
                    this.sendFailureMessage(16, null, this.connectionGeneration.get());
                }
            } else if (n == 4) {
                // State 4 records the connect time through recordConnected, which subclasses may
                // override.
                Preconditions.requireNotNull(iInterface);
                this.recordConnected(iInterface);
            }
        }
    }

    public void startResolution(ConnectionProgressCallbacks iInterface, int n, PendingIntent pendingIntent) {
        Preconditions.checkNotNull(iInterface, "Connection progress callbacks cannot be null.");
        this.connectionCallbacks = iInterface;
        // Posts message 3 carrying the current generation, the result code n and the
        // PendingIntent.
        int n2 = this.connectionGeneration.get();
        Message message = this.handler.obtainMessage(3, n2, n, pendingIntent);
        this.handler.sendMessage(message);
    }

    public boolean usesDefaultAccount() {
        return false;
    }

    public boolean requiresAccount() {
        return false;
    }

    public boolean requiresGooglePlayServices() {
        return true;
    }

    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Records l0() of the result and the failure time without changing the connection state.
        this.errorCode = connectionResult.l0();
        this.lastFailureTimeMillis = System.currentTimeMillis();
    }

    public void sendInvalidStateMessage(int n) {
        // Posts message 6 with the generation in arg1 and n in arg2; getRemoteService passes 3
        // after a DeadObjectException.
        int generation = this.connectionGeneration.get();
        this.handler.sendMessage(this.handler.obtainMessage(6, generation, n));
    }

    public final IInterface getService() {
        try {
            synchronized (this.stateLock) {
                // State 5 throws DeadObjectException, which is rethrown below unchecked so callers
                // get it without a throws clause; any other state but 4 throws
                // IllegalStateException from checkConnected.
                if (this.connectionState == 5) {
                    throw new DeadObjectException();
                }
                this.checkConnected();
                IInterface service = this.service;
                Preconditions.checkNotNull(service, "Client is connected but service is null");
                return service;
            }
        } catch (DeadObjectException e) {
            throw sneakyThrow(e);
        }
    }

    public Bundle getExtras() {
        return null;
    }

    public ConnectionTelemetryConfiguration getTelemetryConfiguration() {
        final zzk connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.final__3;
    }

    public String getDisconnectCause() {
        return this.disconnectCause;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean requiresConnectionCheck() {
        return false;
    }

    public final Context getContext() {
        return this.context;
    }

    public boolean hasConnectionInfo() {
        return this.connectionInfo != null;
    }

    public int getClientVersion() {
        return this.clientVersion;
    }

    public void recordConnected(IInterface iInterface) {
        this.lastConnectedTimeMillis = System.currentTimeMillis();
    }

    public void recordSuspend(int n) {
        this.lastSuspendReason = n;
        this.lastSuspendTimeMillis = System.currentTimeMillis();
    }

    public void runCompletion(CompletionCallback callback) {
        // Runs the callback on the calling thread and changes no state.
        callback.onComplete();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
