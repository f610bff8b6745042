/*
 * Runs Google sign-in and reports the account to a listener via LoginNotifier. The singleton
 * builds sign-in options that request an ID token for the client id from AppContextProvider, plus
 * the email. startLogin stores the listener and opens the dispatch activity, and getSignInOptions
 * exposes the options for building the request. handleLoginResult turns the returned Intent into
 * one success or error callback and then finishes the activity.
 */
package social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velterex.abroad.AbroadLoginDispatchActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import util.AppContextProvider;

public class GoogleLoginHandler extends LoginNotifier {
    public GoogleSignInOptions signInOptions;

    public GoogleLoginHandler(Context ctx) {
         signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(AppContextProvider.getClientId(ctx)).requestEmail().build();

    }

    public static volatile GoogleLoginHandler instance;

    /**
     * ctx is used only by the first call; later calls return the existing handler and ignore it.
     */
    public static GoogleLoginHandler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GoogleLoginHandler.class) {
                if (instance == null) {
                    instance = new GoogleLoginHandler(ctx);
                }
            }
        }
        return instance;
    }



    public void startLogin(Context context, Object listener) {
        super.listener = listener;
        // 2 selects the Google login flow in the dispatch activity
        AbroadLoginDispatchActivity.launch(context, 2);
    }


    public void handleLoginResult(Activity activity, Intent data) {

        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch
            // reports the exception text, so a cancel also arrives as an error.
            GoogleSignInAccount account = (GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            String token = account.getIdToken();
            if (!TextUtils.isEmpty(token)) {
                Uri picture = account.getPhotoUrl();
                String userId = account.getId();
                String userName = account.getDisplayName();
                // The photo becomes an empty string when absent; the fourth argument is the
                // account id.
                notifySuccess(token, userName, picture == null ? "" : picture.toString(), userId);
            } else {
                notifyError("token is empty!");
            }
        } catch (Exception e) {
            notifyError(e.toString());

        }

        // Runs after every outcome because all exceptions are caught; activity must be non-null.
        activity.finish();
    }


    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }
}
