/*
 * Runs Facebook login and then reads the user's profile, reporting the outcome to a listener
 * through LoginNotifier's reflective onSuccess, onError and onCancel calls. startLogin stores the
 * listener and opens the dispatch activity. That activity's result reaches the SDK only through
 * handleActivityResult, which feeds callbackManager and so triggers the callback registered in the
 * constructor. On success, requestProfile sends an asynchronous Graph "me" request and calls
 * notifySuccess with the token, name, picture URL and email. Every branch of the login callback
 * logs out of the SDK session afterwards.
 */
package social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velterex.abroad.AbroadLoginDispatchActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import com.tormedex.lib.utils.ALog;

public class FacebookLoginHandler extends LoginNotifier {


    /**
     * Double-checked locking: volatile makes a fully constructed handler visible to other threads;
     * the field is public, so code can also read or replace it without going through getInstance.
     */
    public static volatile FacebookLoginHandler instance;

    public static FacebookLoginHandler getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginHandler.class) {
                if (instance == null) {
                    instance = new FacebookLoginHandler();
                }
            }
        }
        return instance;
    }

    public FacebookLoginHandler() {

        // Created before registration so the callback below is bound to it; only results passed to
        // this callbackManager reach that callback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {

                handleResult((LoginResult) o);

            }

            // A null result is only logged, so the listener gets no callback at all in that case;
            // logOut still runs, but the profile request started by handleAccessToken is
            // asynchronous and has only been started by then.
            public void handleResult(LoginResult loginResult) {

                if (loginResult != null) {
                    handleAccessToken(FacebookLoginHandler.this, loginResult.getAccessToken());
                } else {
                    ALog.log("callbackManager  onSuccess token is empty");
                }

                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {
                notifyCancel();
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException error) {
                notifyError(error.getMessage());
                LoginManager.getInstance().logOut();
            }
        });
    }


    public CallbackManager callbackManager;


    /**
     * Static helper that just forwards to the given handler's requestProfile; a null handler
     * throws.
     */
    public static void handleAccessToken(FacebookLoginHandler handler, AccessToken accessToken) {
        handler.requestProfile(accessToken);

    }


    public final void requestProfile(final AccessToken token) {
        // A null token or empty token string reports an error and sends no Graph request.
        if (token == null || TextUtils.isEmpty(token.getToken())) {
            notifyError("accessToken is empty");
            return;
        }
        Bundle parameters = new Bundle();
        //get facebook data from login
        parameters.putString("fields", "id,name,gender,picture,email");


        final GraphRequest request = GraphRequest.newMeRequest(token,

                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // object is null when the Graph call produced no user data; only a fixed
                        // message is reported, not the error carried in response.
                        if (null != object) {
                            String userName = object.optString("name");
                            String pictureUrl = "";
                            // The picture arrives nested as picture.data.url; if any level is
                            // missing, pictureUrl stays empty.
                            JSONObject pictureObj = object.optJSONObject("picture");
                            if (null != pictureObj) {
                                JSONObject data = pictureObj.optJSONObject("data");
                                if (null != data) {
                                    pictureUrl = data.optString("url");
                                }
                            }

                            String email = object.optString("email", "");
                            // The first argument is the access token string, not the Facebook user
                            // id; email defaults to empty when the field was not returned.
                            notifySuccess(token.getToken(), userName, pictureUrl, email);
                        } else {
                            notifyError("GraphResponse object  is empty");
                        }


                    }
                });

        // Parameters must be set before executeAsync so the request asks only for the listed
        // fields; onCompleted runs later, after the login callback has already logged out.
        request.setParameters(parameters);
        request.executeAsync();

    }


    /**
     * Overwrites any earlier listener, so a login still pending from an earlier call reports to
     * the new one.
     */
    public void startLogin(Context context, Object listener) {
        super.listener = listener;
        // 1 selects the Facebook login flow in the dispatch activity
        AbroadLoginDispatchActivity.launch(context, 1);
    }

    /**
     * Passing the result to callbackManager is what triggers onSuccess, onCancel or onError above;
     * the activity is then closed unless it is already finishing.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }

    }
}
