package com.tormedex.activity.skits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melroro.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.api.ApiHostConfig;
import app.util.AppPreferences;
import com.tormedex.event.EventBusUtils;
import server.BookServer;

/** A short drama opens the server's player page; a page that fails to load shows the offline view and its retry. */
@RunWith(RobolectricTestRunner.class)
public class WebPlayLetActivityTest {
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        Context app = RuntimeEnvironment.getApplication();
        ApiHostConfig.setHostUrl(app, server.url(), false);
    }

    @After
    public void stopServer() {
        server.stop();
        // the host set in this run outlives the test: the next one reads its own setting
        ApiHostConfig.setHostUrl(RuntimeEnvironment.getApplication(), null, false);
    }

    @Test
    public void opensThePlayerPageAndRetriesAFailedLoad() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebPlayLetActivity.show(from, "11000000005", "11000000005001");
        Intent opened = shadowOf(from).getNextStartedActivity();
        WebPlayLetActivity page = Robolectric.buildActivity(WebPlayLetActivity.class, opened).setup().get();

        // The WebView is taken as the first child of webLayout.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webLayout)).getChildAt(0);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Only the authority is compared, so the check holds for whatever host and port the test
        // server gets.
        assertEquals(Uri.parse(server.url()).getAuthority(), loaded.getAuthority());
        assertEquals("/h5/playlet.html", loaded.getPath());
        // the page is handed the app's common parameters and the user's state
        JSONObject json = new JSONObject(loaded.getQueryParameter("json"));
        assertTrue(json.has("pub"));
        // With no user logged in, the page is given isLogin "2"; after a login it is given "1".
        assertEquals("2", json.getJSONObject("pri").getString("isLogin"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The error is reported before the page finishes, the order a WebView gives. The offline
        // view is checked only after both calls.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", loaded.toString());
        client.onPageFinished(web, loaded.toString());
        View offline = page.findViewById(R.id.defaultview_nonet);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // its button, "string_reference"
        ViewGroup offlineViews = (ViewGroup) offline;
        // The retry button is taken as the offline view's last child.
        offlineViews.getChildAt(offlineViews.getChildCount() - 1).performClick();
        // A retry shows the web view at once, and the offline view stays until the reloaded page
        // finishes.
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onPageFinished(web, loaded.toString());
        assertEquals(View.GONE, offline.getVisibility());
    }

    /** After a login the page is loaded again with the user's new state, given once. */
    @Test
    public void aLoginReloadsThePageWithTheNewState() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebPlayLetActivity.show(from, "11000000005", "11000000005001");
        Intent opened = shadowOf(from).getNextStartedActivity();
        WebPlayLetActivity page = Robolectric.buildActivity(WebPlayLetActivity.class, opened).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webLayout)).getChildAt(0);

        // The account is marked as bound, so the reload reports the user as logged in.
        AppPreferences.initWithContext(page).markBindAccountSuccess(true);
        try {
            EventBusUtils.sendMessage(400002, "type_login_success_refresh_webpage", null);
            // The main looper is idled so the event reaches the page before the loaded URL is
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
            // A single json parameter shows the URL is built anew rather than having a second json
            // appended to the old one.
            assertEquals(1, loaded.getQueryParameters("json").size());
            assertEquals("1", new JSONObject(loaded.getQueryParameter("json")).getJSONObject("pri").getString("isLogin"));
        } finally {
            // the login state outlives the test
            AppPreferences.initWithContext(page).markBindAccountSuccess(false);
        }
    }
}
