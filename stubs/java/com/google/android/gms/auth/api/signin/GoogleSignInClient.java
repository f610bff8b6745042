// Stand-in for play-services-auth's GoogleSignInClient, which the registries don't serve: its
// sign-in intent opens the stand-in's GoogleSignInActivity.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, GoogleSignInActivity.class).putExtra(GoogleSignInActivity.EXTRA_OPTIONS, options);
    }
}
