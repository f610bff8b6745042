// Stand-in for play-services-auth's sign-in screen, which the registries don't serve. It shows
// nothing: it signs in the account that the system property "google.signin.account" names (an
// e-mail address) and hands it back, or, when the property is unset, signs in no one and hands
// back SIGN_IN_REQUIRED. The id token it makes is an unsigned JWT naming the requested client id.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public class GoogleSignInActivity extends Activity {
    public static final String ACCOUNT_SETTING = "google.signin.account";
    static final String EXTRA_OPTIONS = "googleSignInOptions";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    static final String EXTRA_STATUS = "googleSignInStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        String email = System.getProperty(ACCOUNT_SETTING);
        if (TextUtils.isEmpty(email) || options == null) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.SIGN_IN_REQUIRED));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, signIn(email.trim(), options)));
        }
        finish();
    }

    static GoogleSignInAccount signIn(String email, GoogleSignInOptions options) {
        // The account id is a UUID made from the e-mail, so one address always gets the same id;
        // Google's own account ids are numeric strings.
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        long expires = System.currentTimeMillis() / 1000 + 3600;
        String idToken = null;
        if (options.isIdTokenRequested()) {
            try {
                JSONObject claims = new JSONObject().put("aud", options.getServerClientId()).put("sub", id)
                        .put("email", email).put("name", name).put("exp", expires);
                idToken = encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return GoogleSignInAccount.zaa(id, idToken, email, name, name, null, null, expires, id,
                new HashSet<>(options.getScopes()));
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
