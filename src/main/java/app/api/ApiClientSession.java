/*
 * Keeps one API client's connection state on the manager's handler thread and holds calls until
 * they can run. enqueue either runs a call at once through tryRunApiCall or adds it to
 * pendingCalls and starts a connect. The client's callbacks (goto__3, plp, for__3) move onto the
 * handler looper and reach onConnected, onSuspended or onConnectionFailed, which drain, retry or
 * fail the queue. A call that needs a feature the connected client lacks is held under a
 * FeatureKey in pendingFeatureChecks; retryFeatureCheck revisits it and cancelFeatureCalls drops
 * it. Many methods assert the handler thread because the queue, sets and flags are plain
 * unsynchronized fields.
 */
package app.api;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.collection.CompactMap;
import app.sdk.internal.Objects2;
import com.google.android.gms.common.internal.Preconditions;
import app.tasks.ResultSource;
import app.telemetry.TelemetryClient;
import app.util.Arrays2;
import app.util.Casts;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ApiClientSession
        implements com.google.android.gms.common.api.O_2.qbxsmfdq_2,
        com.google.android.gms.common.api.O_2.qbxsdq_2 {
    /**
     * Calls waiting for a connection or a feature. drainPending walks them in insertion order, and
     * failPendingCalls fails and removes them.
     */
    public final Queue pendingCalls;
    public final int apiVersion;
    public final com.google.android.gms.common.api.qbxsmfdq_2.O0_2 client;
    public final SignInClient signInClient;
    public final Set listeners;
    /**
     * Keyed by ApiCallback. While this map is non-empty, disconnectIfIdle never times out the
     * connection, and disconnect turns each key into a FeatureCheckTask.
     */
    public final Map listenerHolders;
    /**
     * Holds at most one entry per FeatureKey, because tryRunApiCall checks indexOf before it adds
     * a key; matching relies on FeatureKey equality.
     */
    public final List pendingFeatureChecks;
    public final ApiManager manager;
    public final ApiKey apiKey;
    public final ApiStatusTracker failureTracker;
    /**
     * Set by onSuspended, or by code 18 in onConnectionFailed, while delayed messages 9 and 11 are
     * pending; cancelResumeTimeouts clears the flag and those messages together.
     */
    public boolean resuming;
    /**
     * Stored only when a connection fails with nothing queued; enqueue replays it instead of
     * reconnecting when its II() is true.
     */
    public ConnectionResult lastError;
    public int retryCount;

    public ApiClientSession(ApiManager manager,
                            com.google.android.gms.common.api.qbxsdq_2 call) {
        this.manager = manager;
        pendingCalls = new LinkedList();
        listeners = new HashSet();
        listenerHolders = new HashMap();
        pendingFeatureChecks = new ArrayList();
        lastError = null;
        retryCount = 0;
        // The client is built on the manager handler's looper with this session passed as its
        // callback object.
        client = call.I0(ApiManager.getHandler(manager)
                .getLooper(), this);
        apiKey = call.O();
        failureTracker = new ApiStatusTracker();
        apiVersion = call.lI();
        // A sign-in client exists only when the client's lO() is true; startConnect dereferences
        // it only under the same condition.
        if (client.lO()) {
            signInClient = call.I1(ApiManager.getContext(manager),
                    ApiManager.getHandler(manager));
        } else {
            signInClient = null;
        }
    }

    public static ApiKey getApiKey(ApiClientSession session) {
        return session.apiKey;
    }

    public static com.google.android.gms.common.api.qbxsmfdq_2.O0_2 clientOf(ApiClientSession session) {
        return session.client;
    }

    public static boolean isResuming(ApiClientSession session) {
        return session.resuming;
    }

    public static void failAllWith(ApiClientSession session, Status status) {
        session.failAll(status);
    }

    public static void runOnConnected(ApiClientSession session) {
        session.onConnected();
    }

    public static void runOnSuspended(ApiClientSession session, int cause) {
        session.onSuspended(cause);
    }

    /**
     * Acts only for a key that is still pending and only outside a resume: a disconnected client
     * is reconnected, a connected one retries the whole queue.
     */
    public static void retryFeatureCheck(ApiClientSession session, FeatureKey key) {
        if (session.pendingFeatureChecks.contains(key) && !session.resuming) {
            if (!session.client.isConnected()) {
                session.startConnect();
            } else {
                session.drainPending();
            }
        }
    }

    /**
     * Does nothing unless the key was pending. Otherwise it cancels messages 15 and 16 for the key
     * and fails with UnsupportedApiCallException each queued feature-gated call whose requirements
     * include that feature.
     */
    public static void cancelFeatureCalls(ApiClientSession session, FeatureKey featureKey) {
        if (session.pendingFeatureChecks.remove(featureKey)) {
            ApiManager.getHandler(session.manager).removeMessages(15, featureKey);
            ApiManager.getHandler(session.manager).removeMessages(16, featureKey);
            Feature feature = FeatureKey.getFeature(featureKey);
            // Matches are collected first and removed afterwards, so the queue is not changed
            // while the for-each iterator is walking it.
            ArrayList temp = new ArrayList(session.pendingCalls.size());
            for (PendingApiCall call : (Queue<PendingApiCall>) session.pendingCalls) {
                if ((call instanceof FeatureGatedCall)) {
                    Feature[] requirements = ((FeatureGatedCall) call).getRequiredFeatures(session);
                    if (requirements != null && Arrays2.contains(requirements, feature)) {
                        temp.add(call);
                    }
                }
            }
            int i = 0;
            int n = temp.size();
            while (i < n) {
                PendingApiCall call = (PendingApiCall) temp.get(i);
                session.pendingCalls.remove(call);
                call.failWithException(new UnsupportedApiCallException(feature));
                i++;
            }
        }
    }

    public final void failAll(Status status) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        failPendingCalls(status, null, false);
    }

    public final int getApiVersion() {
        return apiVersion;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final com.google.android.gms.common.api.qbxsmfdq_2.O0_2 getClient() {
        return client;
    }

    /**
     * Returns the first required feature the client does not offer at a high enough level, or null
     * for a null or empty list. Offered features are indexed by l0() with ll() as the value. A
     * requirement fails when its key is absent or the mapped value is below its own ll(). Example:
     * offered {x→3} with required [x:2, y:1] returns y, and required [x:4] returns x.
     */
    public final Feature findUnsatisfiedFeature(Feature[] requiredFeatures) {
        if (requiredFeatures != null && requiredFeatures.length != 0) {
            Feature[] availableFeatures = client.OI();
            // A null offer list is treated as empty, so every requirement then fails.
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }
            Map available = new CompactMap(availableFeatures.length);
            for (int i = 0; i < availableFeatures.length; i++) {
                Feature availableFeature = availableFeatures[i];
                available.put(availableFeature.l0(), availableFeature.ll());
            }
            for (int i = 0; i < requiredFeatures.length; i++) {
                Feature requiredFeature = requiredFeatures[i];
                Long n = (Long) available.get(requiredFeature.l0());
                if (n == null || n < requiredFeature.ll()) {
                    return requiredFeature;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Exactly one of status and exception must be non-null. With fromServiceDisconnect set, only
     * calls of callType 2 are failed and removed and the rest stay queued. Iterator.remove keeps
     * the loop valid while it removes calls.
     */
    public final void failPendingCalls(Status status, Exception exception, boolean fromServiceDisconnect) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (!((status == null) ^ (exception == null))) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator iterator = pendingCalls.iterator();
        while (iterator.hasNext()) {
            PendingApiCall pendingCall = (PendingApiCall) iterator.next();
            if (fromServiceDisconnect && pendingCall.callType != 2) {
                continue;
            }
            if (status != null) {
                pendingCall.failWithStatus(status);
            } else {
                pendingCall.failWithException(exception);
            }
            iterator.remove();
        }
    }

    /**
     * No-op once the resume has ended. It picks status 21 when the availability check returns 18,
     * and 22 otherwise. Every queued call fails with that status, and then the client's l()
     * receives a message.
     */
    public final void onResumeTimeout() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (resuming) {
            cancelResumeTimeouts();
            Status status = ApiManager.getApiAvailability(manager)
                    .getServiceStatus(ApiManager.getContext(manager)) == 18 ? new Status(21, "Connection timed out waiting for Google Play services update to complete.") : new Status(22, "API failed to connect while resuming due to an unknown error.");
            failAll(status);
            client.l("Timing out connection while resuming.");
        }
    }

    /**
     * Iterates a snapshot because tryRunApiCall can re-enter code that changes pendingCalls. It
     * stops as soon as the client disconnects and leaves the rest queued. A call held for a
     * missing feature returns false and stays in the queue.
     */
    public final void drainPending() {
        ArrayList temp = new ArrayList(pendingCalls);
        int n = temp.size();
        for (int i = 0; i < n; i++) {
            PendingApiCall pendingCall = (PendingApiCall) temp.get(i);
            if (!client.isConnected()) {
                return;
            }
            if (tryRunApiCall(pendingCall)) {
                pendingCalls.remove(pendingCall);
            }
        }
    }

    /**
     * Replaces any pending message 12 for this key with a new one after the manager's keep-alive
     * delay, so repeated calls push the deadline back instead of stacking messages.
     */
    public final void scheduleKeepAlive() {
        ApiKey key = apiKey;
        ApiManager.getHandler(manager).removeMessages(12, key);
        ApiKey key2 = apiKey;
        ApiManager.getHandler(manager).sendMessageDelayed(
                ApiManager.getHandler(manager).obtainMessage(12, key2),
                ApiManager.getKeepAliveMillis(manager));
    }

    /**
     * The stored error and the resume timers are cleared before the queue drains, so queued calls
     * run against the new connection; message 12 is armed last.
     */
    public final void onConnected() {
        clearLastError();
        releaseListeners(ConnectionResult.a);
        cancelResumeTimeouts();
        Iterator iterator = listenerHolders.values()
                .iterator();
        if (iterator.hasNext()) {
            Casts.check(iterator.next());
            throw null;
        }
        drainPending();
        scheduleKeepAlive();
    }

    /**
     * Queued calls are kept. The delayed messages below decide later whether they retry or fail,
     * and the manager's availability cache is cleared so the next connect checks again.
     */
    public final void onSuspended(int cause) {
        clearLastError();
        resuming = true;
        String status = client.l1();
        failureTracker.reportSuspension(cause, status);
        ApiKey key = apiKey;
        ApiKey key2 = apiKey;
        // Message 9 retries the connection, message 11 ends the resume with a timeout.
        ApiManager.getHandler(manager).sendMessageDelayed(
                Message.obtain(ApiManager.getHandler(manager), 9, key),
                5000L);
        ApiManager.getHandler(manager).sendMessageDelayed(
                Message.obtain(ApiManager.getHandler(manager), 11, key2),
                120000L);
        ApiManager.getAvailabilityCache(manager).clear();
        Iterator iterator = listenerHolders.values()
                .iterator();
        if (iterator.hasNext()) {
            Casts.check(iterator.next());
            throw null;
        }
    }

    /**
     * Fails queued calls with the sign-out status and enqueues a FeatureCheckTask for each
     * listener key. It then releases listeners with result 4 and, if still connected, hands the
     * client a SignOutTask.
     */
    public final void disconnect() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        Status status = ApiManager.SIGN_OUT_STATUS;
        failAll(status);
        failureTracker.reportSignOut();
        Set listenerSet = listenerHolders.keySet();
        // Works on an array copy of the keys, so changes to listenerHolders made while tasks are
        // enqueued cannot break the loop.
        for (ApiCallback l : (ApiCallback[])listenerSet.toArray(
                new ApiCallback[0])) {
            enqueue(new FeatureCheckTask(l, new ResultSource()));
        }
        releaseListeners(new ConnectionResult(4));
        if (client.isConnected()) {
            client.qbxsmfdq(new app.api.SignOutTask(this));
        }
    }

    public final void incrementRetryCount() {
        retryCount = retryCount + 1;
    }

    /**
     * Returns early when the client is already connected or its I() is true. A non-zero
     * availability code fails the connect with that code, and an IllegalStateException from the
     * check fails it with code 10.
     */
    public final void startConnect() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (client.isConnected() || client.I()) {
            return;
        }
        try {
            int checkCode = ApiManager.getAvailabilityCache(manager)
                    .getAvailability(ApiManager.getContext(manager), client);
            if (checkCode != 0) {
                ConnectionResult res = new ConnectionResult(checkCode, null);
                String className = client.getClass()
                        .getName();
                String msg = "The service for " + className + " is not available: " + res.toString();
                Log.w("GoogleApiManager", msg);
                onConnectionFailed(res, null);
                return;
            }
        } catch (IllegalStateException e) {
            onConnectionFailed(new ConnectionResult(10), e);
            return;
        }
        // Sign-in starts first when lO() is true. A SecurityException from the client's l0() is
        // then also turned into result 10.
        SignInCallbacks callbacks = new SignInCallbacks(manager,
                client, apiKey);
        if (client.lO()) {
            ((SignInClient) Preconditions.checkNotNull(signInClient))
                    .startSignIn(callbacks);
        }
        try {
            client.l0(callbacks);
            return;
        } catch (SecurityException e) {
            onConnectionFailed(new ConnectionResult(10), e);
            return;
        }
    }

    @Override
    public final void for__3(ConnectionResult result) {
        onConnectionFailed(result, null);
    }

    /**
     * Calls onConnected directly when already on the handler looper, otherwise posts a
     * ConnectedTask, so state always changes on that thread.
     */
    @Override
    public final void goto__3(Bundle bundle) {
        if (Looper.myLooper() == ApiManager.getHandler(manager)
                .getLooper()) {
            onConnected();
        } else {
            ApiManager.getHandler(manager).post(new ConnectedTask(this));
        }
    }

    /**
     * Uses the same thread hop as goto__3 and reaches onSuspended through SuspendTask; runApiCall
     * also calls it with cause 1.
     */
    @Override
    public final void plp(int cause) {
        if (Looper.myLooper() == ApiManager.getHandler(manager)
                .getLooper()) {
            onSuspended(cause);
        } else {
            ApiManager.getHandler(manager)
                    .post(new SuspendTask(this, cause));
        }
    }

    public final void onSignInFailed(ConnectionResult result) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        com.google.android.gms.common.api.qbxsmfdq_2.O0_2 registrarClient = client;
        String className = registrarClient.getClass()
                .getName();
        String message = "onSignInFailed for " + className + " with " + result;
        registrarClient.l(message);
        onConnectionFailed(result, null);
    }

    public final void releaseListeners(ConnectionResult result) {
        Iterator registrarIterator = listeners.iterator();
        if (registrarIterator.hasNext()) {
            Casts.check(registrarIterator.next());
            if (Objects2.equal(result, ConnectionResult.a)) {
                client.O0();
            }
            throw null;
        }
        listeners.clear();
    }

    /**
     * When connected, the call runs now and a success pushes the keep-alive back, while a call
     * held for a feature is queued. When disconnected, the call is queued and then either
     * lastError is replayed, when its II() holds, or a connect starts.
     */
    public final void enqueue(PendingApiCall call) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (client.isConnected()) {
            if (tryRunApiCall(call)) {
                scheduleKeepAlive();
            } else {
                pendingCalls.add(call);
            }
        } else {
            pendingCalls.add(call);
            ConnectionResult error = lastError;
            if (error != null && error.II()) {
                onConnectionFailed(lastError, null);
            } else {
                startConnect();
            }
        }
    }

    /**
     * prepare receives the tracker and whether sign-in is used before execute runs. A
     * DeadObjectException is treated as suspension cause 1.
     */
    public final void runApiCall(PendingApiCall call) {
        boolean msgTypeEquals2 = usesSignIn();
        call.prepare(failureTracker, msgTypeEquals2);
        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            plp(1);
            client.l("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    public final void cancelResumeTimeouts() {
        if (resuming) {
            ApiManager.getHandler(manager).removeMessages(11, apiKey);
            ApiManager.getHandler(manager).removeMessages(9, apiKey);
            resuming = false;
        }
    }

    /**
     * Returns true only after telling the client to time out. That needs a connected client, no
     * listener holders and no pending calls in the tracker. While the tracker still has calls and
     * fromIdle is set, the keep-alive is re-armed so the check repeats.
     */
    public final boolean disconnectIfIdle(boolean fromIdle) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (client.isConnected() && listenerHolders.isEmpty()) {
            boolean hasListeners = failureTracker.hasPendingCalls();
            if (!hasListeners) {
                client.l("Timing out service connection.");
                return true;
            }
            if (fromIdle) {
                scheduleKeepAlive();
            }
            return false;
        }
        return false;
    }

    /**
     * True means the call was consumed, either run or failed as unsupported, and the caller may
     * drop it; false means keep it queued. A call missing a feature fails at once unless
     * resolution is enabled and shouldRetryMissingFeature agrees, in which case it is held under a
     * FeatureKey.
     */
    public final boolean tryRunApiCall(PendingApiCall call) {
        if (!(call instanceof FeatureGatedCall)) {
            runApiCall(call);
            return true;
        }
        FeatureGatedCall featuredCall = (FeatureGatedCall) call;
        Feature unsatisfied = findUnsatisfiedFeature(featuredCall.getRequiredFeatures(this));
        if (unsatisfied == null) {
            runApiCall(call);
            return true;
        }
        String callName = client.getClass()
                .getName();
        String featureName = unsatisfied.l0();
        String msg = callName + " could not execute call because it requires feature (" + featureName + ", " + unsatisfied.ll() + ").";
        Log.w("GoogleApiManager", msg);
        if (ApiManager.isResolutionEnabled(manager) && featuredCall.shouldRetryMissingFeature(this)) {
            FeatureKey featureKey = new FeatureKey(apiKey, unsatisfied, null);
            int idx = pendingFeatureChecks.indexOf(featureKey);
            // A repeated miss for a known key only restarts its 5 s message 15; message 16 keeps
            // its original 120 s deadline.
            if (idx >= 0) {
                FeatureKey existing = (FeatureKey) pendingFeatureChecks.get(idx);
                ApiManager.getHandler(manager).removeMessages(15, existing);
                ApiManager.getHandler(manager).sendMessageDelayed(
                        Message.obtain(ApiManager.getHandler(manager), 15, existing),
                        5000L);
            } else {
                // On a first miss the key is recorded and messages 15 (5 s) and 16 (120 s) are
                // armed. ConnectionResult 2 then goes to the failure handler or, failing that, to
                // the manager's resolveFailure.
                pendingFeatureChecks.add(featureKey);
                ApiManager.getHandler(manager)
                        .sendMessageDelayed(
                                Message.obtain(ApiManager.getHandler(manager), 15, featureKey),
                                5000L);
                ApiManager.getHandler(manager)
                        .sendMessageDelayed(
                                Message.obtain(ApiManager.getHandler(manager), 16, featureKey),
                                120000L);
                ConnectionResult result = new ConnectionResult(2, null);
                if (routeToFailureHandler(result)) {
                    return false;
                }
                manager.resolveFailure(result, apiVersion);
            }
            return false;
        } else {
            call.failWithException(new UnsupportedApiCallException(unsatisfied));
            return true;
        }
    }

    /**
     * Under the manager's lock, forwards the result only when the manager has a failure tracker
     * and this apiKey is among its tracked keys; true means the tracker took the failure.
     */
    public final boolean routeToFailureHandler(ConnectionResult result) {
        synchronized (ApiManager.getLock()) {
            if (ApiManager.getFailureTracker(manager) != null && ApiManager.getTrackedKeys(manager)
                    .contains(apiKey)) {
                ApiManager.getFailureTracker(manager).trackFailure(result, apiVersion);
                return true;
            }
            return false;
        }
    }

    public final void retryIfResuming() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        if (resuming) {
            startConnect();
        }
    }

    /**
     * Stops sign-in, clears the cached error and availability and releases listeners before
     * choosing what happens to the queue.
     */
    public final void onConnectionFailed(ConnectionResult result, Exception exception) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        SignInClient currentSignInClient = signInClient;
        if (currentSignInClient != null) {
            currentSignInClient.stopSignIn();
        }
        clearLastError();
        ApiManager.getAvailabilityCache(manager).clear();
        releaseListeners(result);
        // For a TelemetryClient, any code but 24 disables telemetry on the manager and sends
        // message 19 after 300000 ms, which is 5 minutes.
        if ((client instanceof TelemetryClient)
                && result.l0() != 24) {
            ApiManager.setTelemetryDisabled(manager, true);
            ApiManager.getHandler(manager).sendMessageDelayed(
                    ApiManager.getHandler(manager).obtainMessage(19),
                    300000L);
        }
        // Code 4 fails every queued call with the sign-in-required status, whatever else applies.
        if (result.l0() == 4) {
            Status status = ApiManager.getSignInRequiredStatus();
            failAll(status);
            return;
        }
        // With nothing queued, the result is only remembered for the next enqueue.
        if (pendingCalls.isEmpty()) {
            lastError = result;
            return;
        }
        if (exception != null) {
            Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
            failPendingCalls(null, exception, false);
        } else {
            if (!ApiManager.isResolutionEnabled(manager)) {
                Status status = ApiManager.statusFor(apiKey, result);
                failAll(status);
                return;
            }
            // With resolution enabled, callType-2 calls fail first. Calls still queued go to the
            // failure handler and then to resolveFailure. If neither takes the result, code 18 or
            // an ongoing resume retries through message 9 after 5 s, and anything else fails the
            // queue.
            failPendingCalls(ApiManager.statusFor(apiKey, result), null, true);
            if (!pendingCalls.isEmpty() && !routeToFailureHandler(result) && !manager.resolveFailure(result, apiVersion)) {
                if (result.l0() == 18) {
                    resuming = true;
                }
                if (resuming) {
                    ApiKey key = apiKey;
                    ApiManager.getHandler(manager).sendMessageDelayed(
                            Message.obtain(ApiManager.getHandler(manager), 9, key),
                            5000L);
                } else {
                    Status status = ApiManager.statusFor(apiKey, result);
                    failAll(status);
                }
            }
        }
    }

    public final boolean maybeDisconnectIdle() {
        return disconnectIfIdle(true);
    }

    public final boolean usesSignIn() {
        return client.lO();
    }

    public final Map getListenerHolders() {
        return listenerHolders;
    }

    public final void clearLastError() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(manager));
        lastError = null;
    }
}
