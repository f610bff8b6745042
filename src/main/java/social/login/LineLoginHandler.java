/*
 * Runs LINE login and reports the profile to a listener via LoginNotifier. startLogin stores the
 * listener and opens the dispatch activity; the LINE result Intent is then handed to
 * handleLoginResult. That method reads the SDK's result, maps its response code to notifySuccess
 * or notifyError, and finishes the activity in every case.
 */
package social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.velterex.abroad.AbroadLoginDispatchActivity;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

public class LineLoginHandler extends LoginNotifier {

    public static volatile LineLoginHandler instance;

    /**
     * Double-checked locking on a volatile field, so threads share one handler and its stored
     * listener.
     */
    public static LineLoginHandler getInstance() {
        if (instance == null) {
            synchronized (LineLoginHandler.class) {
                if (instance == null) {
                    instance = new LineLoginHandler();
                }
            }
        }
        return instance;
    }

    public LineLoginHandler() {
    }


    public void startLogin(Context context, Object listener) {
        super.listener = listener;
        // 4 selects the LINE login flow in the dispatch activity
        AbroadLoginDispatchActivity.launch(context, 4);

    }

    public void handleLoginResult(Activity activity, Intent data) {
        // The LINE SDK decodes the login outcome, profile and error data from the returned Intent.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                LineProfile profile = result.getLineProfile();
                String userName = "";
                String profilePicture = "";
                String userId = "";
                // A SUCCESS code with no profile is still reported as an error.
                if (profile != null) {
                    userName = profile.getDisplayName();
                    Uri pictureUrl = profile.getPictureUrl();
                    profilePicture = pictureUrl == null ? "" : pictureUrl.toString();
                    userId = profile.getUserId();
                    // The user id goes in the argument LoginNotifier calls token, and email is
                    // always empty here.
                    notifySuccess(userId, userName, profilePicture, "");
                } else {
                    notifyError("LINE Login FAILED");
                }


                break;
            // Cancellation is reported through notifyError, not notifyCancel, so the listener's
            // onCancel is never called.
            case CANCEL:
                Log.e("ERROR", "LINE Login Canceled by user.");
                notifyError("LINE Login Canceled by user.");
                break;
            default:
                Log.e("ERROR", "Login FAILED!");
                // Any other response code forwards the text of the SDK's error data.
                notifyError(result.getErrorData().toString());
                break;
        }

        // Closes the activity after every branch of the switch.
        activity.finish();

    }


}
