package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.melroro.R;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.dialog.QuitAppDialog;
import com.tormedex.push.DzFCMService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.book.api.ApiHostConfig;
import app.util.BookDbHelper;
import app.util.DeviceInfoUtil;
import app.util.MainTabManager;

/**
 * What the app does with what it is handed from outside: a book's home-screen shortcut (pinned from the book's share)
 * opens the book in the reader, a link the book, a calendar link and a push their web pages; and the main page's back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutLaunchTest extends AppFromStartTest {

    /**
     * Removing the book after each test keeps every test starting with it absent from the device,
     * which the shortcut test's last check relies on.
     */
    @After
    public void removeTheBook() {
        BookDbHelper.clearBook(app, "11000000001");
    }

    /** A later start from the shortcut shows the app-open ad first, then the book. */
    @Test
    public void bookPinnedToTheHomeScreenOpensInTheReader() throws Exception {
        host.step("open:BookDetailActivity?bookId=11000000001");
        host.settle(2000);
        ((BookDetailActivity) host.top()).presenter.share();
        host.step("tap:tv_add_shortcut");
        host.settle(2000);
        // the launcher's answer reaches ShortCutReceiver
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The shortcut pinned by the tap above is taken as the first pinned one; its intent is
        // what the home screen would start.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();

        // Started as a new launch, so LogoActivity comes first and the long settle leaves time for
        // the ad request and the move on to the reader.
        host.start(shortcut);
        LogoActivity logo = (LogoActivity) host.top();
        host.settle(8000);
        assertTrue(logo.presenter.adRequested);
        // The logo screen finishes once it has passed on to the reader rather than staying under
        // it.
        assertTrue(logo.isFinishing());
        assertEquals(ReaderActivity.class, host.top().getClass());
        // the book is not on the device: its chapter to read on came from the server (216, 110)
        assertNotNull(BookDbHelper.findBookInfo(app, "11000000001"));
    }

    @Test
    public void linkFromAnotherAppOpensItsBookInTheReader() throws Exception {
        // The link is built from the app's own scheme, so it matches whatever scheme the build is
        // set up with.
        host.step("link:" + app.getString(R.string.single_scheme) + "://goto.reader?bookId=11000000001");
        host.settle(8000);
        assertEquals(ReaderActivity.class, host.top().getClass());
    }

    @Test
    public void calendarLinkOpensItsWebPage() throws Exception {
        String page = server.url() + "/h5/sign_in.html";
        // The calendar link reaches LogoActivity in the customAppUri extra, not as the intent's
        // data.
        Intent link = new Intent(app, LogoActivity.class);
        // The page address is encoded so its own colons, slashes and query survive inside the u
        // parameter.
        link.putExtra("customAppUri", app.getString(R.string.single_scheme) + "://calander_web?u=" + Uri.encode(page));
        host.start(link);
        host.settle(8000);

        assertEquals(CenterDetailActivity.class, host.top().getClass());
        String loaded = shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl();
        // The page gets a timestamp appended, so only the prefix is compared; the loaded address
        // is the failure message.
        assertTrue(loaded, loaded.startsWith(page + "?timestamp="));
    }

    /** The sign-in page a push opens gets the app's common parameters and the push's own in its address. */
    @Test
    public void signInPageFromAPushCarriesItsParameters() throws Exception {
        // The payload is one JSON string: action g with identity sign leads to the sign-in page,
        // and notiTitle becomes that page's title.
        Robolectric.setupService(DzFCMService.class).onMessageReceived(new RemoteMessage("sender",
                Collections.singletonMap("payload", "{\"action\":\"g\",\"identity\":\"sign\",\"notiTitle\":\"Sign in today\"}"), null));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent stands for the user's tap on it.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        host.settle(1000);

        CenterDetailActivity page = (CenterDetailActivity) host.top();
        assertEquals("Sign in today", page.titleView.getTitle());
        Uri loaded = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        // With its query removed the address equals the sign-in URL exactly, so the parameters
        // travel only in the json query parameter.
        assertEquals(ApiHostConfig.getSignInUrl(), loaded.buildUpon().clearQuery().build().toString());
        JSONObject json = new JSONObject(loaded.getQueryParameter("json"));
        assertEquals(DeviceInfoUtil.getDefaultText(app), json.getJSONObject("pri").getString("phoneNum"));
        assertEquals(app.getString(R.string.single_scheme), json.getJSONObject("pri").getString("app_scheme"));
        // "pub" holds the common parameters; a non-empty userId shows that the start has given the
        // device a user.
        assertFalse(json.getJSONObject("pub").getString("userId").isEmpty());
    }

    /** On its last tab the main page's back asks first; 退出 closes it. */
    @Test
    public void backOnTheMainPageAsksBeforeQuitting() throws Exception {
        Main2Activity main = (Main2Activity) host.top();
        // The question is asked on the tab getDefaultOutIndex names, so that tab is selected
        // first.
        main.selectTab(MainTabManager.getInstance().getDefaultOutIndex());
        // the back key as it reaches the page (on this build the signature dialog stands over it)
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuitAppDialog);
        // Until an answer is given the page stays open.
        assertFalse(main.isFinishing());
        host.step("tap:退出");
        assertTrue(main.isFinishing());
    }
}
