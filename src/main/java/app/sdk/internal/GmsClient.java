/*
 * Base for clients that carry an account and a scope set taken from ClientSettings. The
 * convenience constructors check that the callbacks are non-null and fetch the shared
 * ConnectionManager and AvailabilityChecker. The full constructor then wraps the callbacks, passes
 * the client package name up, and filters the settings' scopes through validateScopes. Subclasses
 * may narrow the scopes by overriding getScopesForRequest but may not add new ones.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.common.AvailabilityChecker;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class GmsClient extends BaseGmsClient implements com.google.android.gms.common.api.qbxsmfdq_2.O0_2 {
    public final ClientSettings clientSettings;
    public final Account account;
    public final Set scopes;

    @Override
    public final Account getAccount() {
        return account;
    }

    public final ClientSettings getClientSettings() {
        return clientSettings;
    }

    public Set getScopesForRequest(Set set) { return set; }

    @Override
    public Set getRequiredScopes() {
        // Returns the stored scopes only when usesDefaultAccount says so, and an empty set
        // otherwise.
        return usesDefaultAccount() ? scopes : Collections.emptySet();
    }

    @Override
    public Executor getExecutor() {
        return null;
    }

    @Override
    public final Set getDefaultScopes() {
        return scopes;
    }

    /**
     * Checks that each scope returned by getScopesForRequest is in the input. For input {A, B},
     * narrowing to {A} passes, but {A, C} throws because C was not requested.
     */
    public final Set validateScopes(Set set) {
        Set set2 = getScopesForRequest(set);
        Iterator it = set2.iterator();
        while (it.hasNext()) {
            if (!set.contains((Scope)it.next())) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return set2;
    }

    public GmsClient(Context context, Looper looper, int i, ClientSettings clientSettings, com.google.android.gms.common.api.O_2.qbxsmfdq_2 api, com.google.android.gms.common.api.O_2.qbxsdq_2 api2) {
        this(context, looper, i, clientSettings, (ConnectionCallbacks) api, (ConnectionFailedListener) api2);
    }

    public GmsClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks api, ConnectionFailedListener api2) {
        this(context, looper, ConnectionManager.getInstance(context), AvailabilityChecker.getInstance(), i, clientSettings, (ConnectionCallbacks) Preconditions.checkNotNull(api), (ConnectionFailedListener) Preconditions.checkNotNull(api2));
    }

    public GmsClient(Context context, Looper looper, ConnectionManager connectionManager, AvailabilityChecker availabilityChecker, int i, ClientSettings clientSettings, ConnectionCallbacks api, ConnectionFailedListener api2) {
        // Null callbacks stay null rather than being wrapped; this can only happen through this
        // constructor, since the other two reject null first.
        super(context, looper, connectionManager, availabilityChecker, i, api == null ? null : new ClientCallbacksWrapper(api), api2 == null ? null : new FailureCallbacksWrapper(api2), clientSettings.getClientPackageName());
        this.clientSettings = clientSettings;
        account = clientSettings.getAccount();
        // Runs during construction, so an overriding getScopesForRequest sees the subclass's own
        // fields still unassigned.
        scopes = validateScopes(clientSettings.getAllScopes());
    }
}
