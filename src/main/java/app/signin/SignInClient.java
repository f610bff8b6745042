/*
 * Client for the sign-in service. It supplies the descriptor and start-action strings, wraps the
 * returned binder in a SignInServiceProxy, and holds the GoogleSignInOptions that each sign-in or
 * revoke call sends with its request. Those options are built once in the constructor from the
 * caller's options plus the client settings' scopes. Callers read them through getSignInOptions.
 */
package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import binder.SessionIdGenerator;
import app.sdk.internal.ClientSettings;
import app.sdk.internal.GmsClient;

import java.util.Iterator;

public final class SignInClient extends GmsClient {
    public final GoogleSignInOptions signInOptions;

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    /**
     * A null binder gives null. If queryLocalInterface returns a SignInServiceProxy for this
     * descriptor, it is reused. Any other local object is discarded, and the binder is wrapped in
     * a new proxy.
     */
    @Override
    public final IInterface createServiceInterface(IBinder service) {
        IInterface result;
        if(service == null) {
            result = null;
        } else {
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            if(localInterface instanceof SignInServiceProxy) {
            } else {
                localInterface = null;
            }

            if(localInterface != null) {
                result = localInterface;
            } else {
                result = (IInterface)(new SignInServiceProxy(service));
            }
        }

        return result;
    }

    public final GoogleSignInOptions getSignInOptions() {
        return this.signInOptions;
    }

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, (ClientSettings)clientSettings, (GoogleApiClient.ConnectionCallbacks)connectedListener, (GoogleApiClient.OnConnectionFailedListener)connectionFailedListener);
        // The builder starts from the given options, or from an empty builder when none are given.
        GoogleSignInOptions.Builder builder;
        if(signInOptions != null) {
            builder = new GoogleSignInOptions.Builder(signInOptions);
        } else {
            builder = new GoogleSignInOptions.Builder();
        }
        // Every new client passes a fresh SessionIdGenerator.generate() value into the builder, so
        // two clients built from the same options still differ in this value.
        builder.O1(SessionIdGenerator.generate());
        // Each scope from clientSettings.getAllScopes() is added on top of the given options. With
        // no scopes, the options keep only what they already had.
        if(!clientSettings.getAllScopes().isEmpty()) {
            Iterator<Scope> iterator = ((Iterable<Scope>)clientSettings.getAllScopes()).iterator();
            while(iterator.hasNext()) {
                Scope scope = iterator.next();
                builder.O0(scope);
            }
        }
        // The built options are stored in a final field, so every later call from this client
        // sends these same options.
        this.signInOptions = builder.build();
    }
}
