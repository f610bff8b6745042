/*
 * Checks the Google, LINE and Facebook logins that AbroadHelper starts from a host activity. Each
 * login starts AbroadLoginDispatchActivity, which in turn starts a sign-in screen for a result.
 * The test builds that screen and hands its result code and intent back to the dispatch screen,
 * and Recorder keeps each callback as one string. The Google and LINE accounts come from system
 * properties, which are cleared after each test.
 */
package social.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.linecorp.linesdk.auth.LineAuthActivity;
import com.tormedex.lib.abroad.AbroadHelper;
import com.velterex.abroad.AbroadLoginDispatchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialLoginTest {

    /** Not public, as the app's own listeners (anonymous classes) are not. */
    static class Recorder implements AbroadHelper.AbroadLoginCallBack {
        /**
         * One entry per callback. A success joins its four values with '|', so tests split or
         * match on it.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onError(String result) {
            calls.add("error " + result);
        }

        @Override
        public void onSuccess(String token, String name, String picture, String email) {
            calls.add("success " + token + "|" + name + "|" + picture + "|" + email);
        }
    }

    /**
     * Created anew for each test instance, so the activities it starts never carry over.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearSettings() {
        // Without this, a later test would find an account left set by an earlier one, which the
        // no-account case depends on.
        System.clearProperty(GoogleSignInActivity.ACCOUNT_SETTING);
        System.clearProperty(LineAuthActivity.ACCOUNT_SETTING);
    }

    /** Starts the dispatch screen that the login started, runs the screen it opens and hands its result back. */
    private AbroadLoginDispatchActivity runDispatch(Class<? extends Activity> signInScreen) {
        Intent dispatchIntent = shadowOf(host).getNextStartedActivity();
        // Built with the exact intent the login started, so the dispatch screen reads the same
        // extras.
        AbroadLoginDispatchActivity dispatch = Robolectric.buildActivity(AbroadLoginDispatchActivity.class, dispatchIntent).create().get();
        ShadowActivity.IntentForResult request = shadowOf(dispatch).getNextStartedActivityForResult();
        assertEquals(signInScreen.getName(), request.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(signInScreen, request.intent).create().get();
        // The sign-in screen must finish during create, so its result is already set when it is
        // handed back.
        assertTrue(screen.isFinishing());
        shadowOf(dispatch).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(dispatch.isFinishing());
        return dispatch;
    }

    @Test
    public void googleLoginHandsTheSetAccountToTheListener() {
        System.setProperty(GoogleSignInActivity.ACCOUNT_SETTING, "reader@example.com");
        Recorder listener = new Recorder();
        assertTrue(AbroadHelper.getInstance().isAbroadAvailable());
        AbroadHelper.getInstance().loginWithGoogle(host, listener);
        runDispatch(GoogleSignInActivity.class);

        assertEquals(1, listener.calls.size());
        // The test expects token, name, picture and email in that order. The name is the part of
        // the set account before '@', the picture is empty and the email is 36 characters long.
        String[] parts = listener.calls.get(0).split("\\|");
        assertTrue(parts[0], parts[0].startsWith("success ey"));
        assertEquals("reader", parts[1]);
        assertEquals("", parts[2]);
        assertEquals(36, parts[3].length());
    }

    @Test
    public void googleLoginWithNoAccountSetIsAnError() {
        Recorder listener = new Recorder();
        // The result is not checked here, but the call still comes before the login, as in the
        // other tests.
        AbroadHelper.getInstance().isAbroadAvailable();
        AbroadHelper.getInstance().loginWithGoogle(host, listener);
        runDispatch(GoogleSignInActivity.class);

        assertEquals(1, listener.calls.size());
        // The error text must contain "4"; nothing else about it is checked.
        assertTrue(listener.calls.get(0), listener.calls.get(0).startsWith("error ") && listener.calls.get(0).contains("4"));
    }

    @Test
    public void lineLoginHandsTheUserIdAndNameToTheListener() {
        System.setProperty(LineAuthActivity.ACCOUNT_SETTING, "Reader Line");
        Recorder listener = new Recorder();
        AbroadHelper.getInstance().isAbroadAvailable();
        AbroadHelper.getInstance().loginWithLine(host, listener);
        runDispatch(LineAuthActivity.class);

        assertEquals(1, listener.calls.size());
        // The user id must be "U" followed by 32 hex digits, the name must be the set one, and
        // picture and email must be empty.
        assertTrue(listener.calls.get(0), listener.calls.get(0).matches("success U[0-9a-f]{32}\\|Reader Line\\|\\|"));
    }

    @Test
    public void theDispatchScreenGivenANewIntentStartsTheLoginItNames() {
        // The first request, made for launchType 4, is taken off and dropped, so the next request
        // read is the one made for the new intent's launchType 2.
        ActivityController<AbroadLoginDispatchActivity> dispatch = Robolectric.buildActivity(AbroadLoginDispatchActivity.class,
                new Intent(host, AbroadLoginDispatchActivity.class).putExtra("launchType", 4)).create();
        shadowOf(dispatch.get()).getNextStartedActivityForResult();
        dispatch.newIntent(new Intent(host, AbroadLoginDispatchActivity.class).putExtra("launchType", 2));
        assertEquals(GoogleSignInActivity.class.getName(),
                shadowOf(dispatch.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Starts Facebook's login as the app does; Android would have created the SDK's init provider at start. */
    private ShadowActivity.IntentForResult startFacebookLogin(Recorder listener) {
        // Creates the SDK's provider that the test's plain Application would not create.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        AbroadHelper.getInstance().isAbroadAvailable();
        AbroadHelper.getInstance().loginWithFacebook(host, listener);
        // Stored in the dispatch field, which the Facebook tests use after this returns.
        dispatch = Robolectric.buildActivity(AbroadLoginDispatchActivity.class, shadowOf(host).getNextStartedActivity()).create().get();
        ShadowActivity.IntentForResult request = shadowOf(dispatch).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request code must be 64206.
        assertEquals(64206, request.requestCode);
        return request;
    }

    private AbroadLoginDispatchActivity dispatch;

    @Test
    public void facebookLoginStartsAndItsFailureReachesTheListenerAndLogsOut() {
        Recorder listener = new Recorder();
        ShadowActivity.IntentForResult request = startFacebookLogin(listener);
        // A session set before the Facebook screen runs; the test expects it to be gone after the
        // failure.
        AccessToken.setCurrentAccessToken(new AccessToken("earlier-token", "0", "user", null, null, null, null, null, null, null));
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, request.intent);
        // Gives FacebookActivity a caller, which Robolectric's start leaves unset.
        shadowOf(facebook.get()).setCallingActivity(dispatch.getComponentName());
        // setup runs the full lifecycle, and the screen is expected to finish with a failure
        // result by itself.
        Activity screen = facebook.setup().get();
        assertTrue(screen.isFinishing());
        shadowOf(dispatch).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals(1, listener.calls.size());
        assertTrue(listener.calls.get(0), listener.calls.get(0).startsWith("error "));
        assertTrue(dispatch.isFinishing());
        // the handler logs the Facebook session out after every outcome
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void facebookLoginCancelledReachesTheListenersOnCancel() {
        Recorder listener = new Recorder();
        ShadowActivity.IntentForResult request = startFacebookLogin(listener);
        // A cancelled result with no data must reach onCancel and nothing else.
        shadowOf(dispatch).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        assertEquals(Collections.singletonList("cancel"), listener.calls);
        assertTrue(dispatch.isFinishing());
    }
}
