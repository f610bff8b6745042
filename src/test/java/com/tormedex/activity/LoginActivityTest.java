package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineAuthActivity;
import com.melroro.R;
import com.tormedex.service.DzIntentService;
import com.tormedex.utils.LoginWayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.book.api.ApiHostConfig;
import app.util.AppPreferences;
import host.AppHost;
import server.BookServer;

/** The login screen as the app opens it, with the login ways of the start-up data, over the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppHost host = new AppHost();
    private Application app;
    private BookServer server;

    @Before
    public void openLoginScreen() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        // the start-up data, as LogoPresenter has the service fetch it
        Intent startUp = new Intent(app, DzIntentService.class).putExtra("service_type", 1);
        // Runs the service's handler directly on this thread, so the login ways are stored before
        // the screen opens.
        Robolectric.buildService(DzIntentService.class, startUp).create().get().onHandleIntent(startUp);
        // as the personal center opens it
        host.start(new Intent(app, LoginActivity.class));
        host.settle(500);
    }

    @After
    public void stop() {
        server.stop();
        ApiHostConfig.setHostUrl(app, null, false);
        // the preferences outlive a test (one store per process): the login goes
        AppPreferences.initWithContext(app).markBindAccountSuccess(false);
        // The stored bind data is emptied so that the next test starts logged out.
        AppPreferences.initWithContext(app).putStringValue("sp.logined.bind.json.data", "");
        // Clears the LINE account so that a later test's LINE sign-in does not reuse this one.
        System.clearProperty(LineAuthActivity.ACCOUNT_SETTING);
    }

    /** Taps a login way of the screen and lets the sign-in and the server's login (219) run. */
    private Activity login(String way) throws Exception {
        Activity screen = host.top();
        host.step("tap:" + way);
        // 2 s covers the sign-in's result and the server's login call.
        host.settle(2000);
        return screen;
    }

    @Test
    public void lineLoginLogsTheSetUserIn() throws Exception {
        // The account that the LINE sign-in reads. It must be set before the tap.
        System.setProperty(LineAuthActivity.ACCOUNT_SETTING, "Reader Line");
        Activity screen = login(app.getString(R.string.str_login_line));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AppPreferences.initWithContext(app).isBindAccountLogin());
        assertEquals(app.getString(R.string.dz_login_success), ShadowToast.getTextOfLatestToast());
        // the account that the server's login (219) answered: the LINE user's id
        assertTrue(LoginWayUtils.getBoundAccountId(app, true).matches("U[0-9a-f]{32}"));
    }

    @Test
    public void facebookLoginThatCannotReachFacebookLeavesTheScreenOpenAndLoggedOut() throws Exception {
        Activity screen = login(app.getString(R.string.str_login_fb));
        assertFalse(screen.isFinishing());
        assertFalse(AppPreferences.initWithContext(app).isBindAccountLogin());
        String toast = ShadowToast.getTextOfLatestToast();
        // Either toast, cancel or failure, may come from the unreachable Facebook sign-in. Both
        // leave the user logged out.
        assertTrue(toast, toast.equals(app.getString(R.string.akpay_login_cancel_tips)) || toast.equals(app.getString(R.string.dz_login_failed)));
        // the waiting dialog that the tap showed is gone
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
