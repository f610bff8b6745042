/*
 * Relays sign-in progress to the session stored under apiKey in the manager's session map.
 * onAuthorized stores the signInClient and scopes, and deliverSignInResult passes them to the
 * client only once ready is also set. deliverPendingResult lets that delivery be retried after
 * markReady. Suspensions and failures look up the session and reach onSignInFailed or plp, and
 * onConnectionResult posts a ConnectionFailedTask to the manager's handler.
 */
package app.api;

import android.util.Log;

import app.sdk.internal.RemoteClient;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

public final class SignInCallbacks
        implements RemoteClient.ConnectionProgressCallbacks, ClientCallbacks {
    public final com.google.android.gms.common.api.qbxsmfdq_2.O0_2 client;
    public final ApiKey apiKey;
    public com.google.android.gms.common.internal.qbxsdq_2 signInClient;
    public Set scopes;
    public boolean ready;
    public final ApiManager manager;

    public SignInCallbacks(ApiManager manager,
                           com.google.android.gms.common.api.qbxsmfdq_2.O0_2 client,
                           ApiKey apiKey) {
        this.manager = manager;
        signInClient = null;
        scopes = null;
        ready = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    public static com.google.android.gms.common.api.qbxsmfdq_2.O0_2 getClient(SignInCallbacks callbacks) {
        return callbacks.client;
    }

    public static ApiKey getApiKey(SignInCallbacks callbacks) {
        return callbacks.apiKey;
    }

    public static void markReady(SignInCallbacks callbacks, boolean ready) {
        callbacks.ready = true;
    }

    public static void deliverPendingResult(SignInCallbacks callbacks) {
        callbacks.deliverSignInResult();
    }

    @Override
    public final void onAuthorized(com.google.android.gms.common.internal.qbxsdq_2 signInClient,
                                   Set scopes) {
        // A null client or a null scope set counts as failure with result 4.
        if (signInClient != null && scopes != null) {
            this.signInClient = signInClient;
            this.scopes = scopes;
            deliverSignInResult();
        } else {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onFailed(new ConnectionResult(4));
        }
    }

    public final void deliverSignInResult() {
        // Needs both ready and a stored signInClient, so a call made before either is in place
        // does nothing.
        if (ready && signInClient != null) {
            client.O(signInClient, scopes);
        }
    }

    @Override
    public final void onSuspended(int cause) {
        // When no session is stored for the key, nothing happens.
        Map clients = ApiManager.getSessions(manager);
        ApiKey key = apiKey;
        ApiClientSession session = (ApiClientSession)clients.get(key);
        if (session != null) {
            // During a resume, a sign-in suspension is reported as failure 17 instead of as
            // another suspension.
            if (ApiClientSession.isResuming(session)) {
                session.onSignInFailed(new ConnectionResult(17));
            } else {
                session.plp(cause);
            }
        }
    }

    @Override
    public final void onFailed(ConnectionResult result) {
        ApiClientSession session = (ApiClientSession)ApiManager.getSessions(manager).get(apiKey);
        if (session != null) {
            session.onSignInFailed(result);
        }
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        ApiManager.getHandler(manager).post(new ConnectionFailedTask(this, connectionResult));
    }
}
