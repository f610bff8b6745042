/*
 * Callbacks a client receives when it is authorised with an account accessor and scopes, when it
 * fails, or when it is suspended.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public interface ClientCallbacks {
    void onAuthorized(IAccountAccessor accountAccessor, Set scopes);

    void onFailed(ConnectionResult connectionResult);

    void onSuspended(int cause);
}
