/*
 * A Runnable that passes a stored sign-in response to SignInClient.handleSignInResponse when it
 * runs.
 */
package app.api;

import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask implements Runnable {
    public SignInResultTask(SignInClient signInClient, zak response) {
        this.signInClient = signInClient;
        this.response = response;
    }

    public final SignInClient signInClient;

    public final zak response;

    @Override
    public final void run() {
        SignInClient.handleSignInResponse(signInClient, response);
    }
}
