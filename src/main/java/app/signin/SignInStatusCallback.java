/*
 * Callback bound to a SignInApiMethod. A reply arriving through onSignOut has its Status handed to
 * that call, while any other reply keeps the base class's throwing default.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public final class SignInStatusCallback extends SignInCallbacksBase {
    public final SignInApiMethod apiMethod;

    @Override
    public final void onSignOut(Status status) {
        this.apiMethod.O0(status);
    }

    public SignInStatusCallback(SignInApiMethod apiMethod) {
        super();
        this.apiMethod = apiMethod;
    }
}
