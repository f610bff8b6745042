/*
 * Common base for sign-in calls; it binds each call to AuthApis.SIGN_IN_API and the given
 * GoogleApiClient.
 */
package app.signin;

import com.google.android.gms.common.api.GoogleApiClient;

import auth.AuthApis;

public abstract class SignInBaseCall extends com.google.android.gms.common.api.internal.qbxsmfdq_2 {
    public SignInBaseCall(GoogleApiClient api) {
        super(AuthApis.SIGN_IN_API, api);
    }
}
