package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.melroro.R;

import com.tormedex.activity.reader.ReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.api.ApiHostConfig;
import app.util.BookDbHelper;
import host.AppHost;
import server.BookServer;

/**
 * What the launch screen does with what it is handed: a book's home-screen shortcut (as ShortcutUtils pins it)
 * opens the book in the reader, a calendar link its web page, each through the main page (LaunchHandler.handleIntent).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutLaunchTest {
    private BookServer server;
    private Application app;
    private final AppHost host = new AppHost();

    @Before
    public void firstStart() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), false);
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.settle(5000);
        host.step("tap:下一步");
        host.step("tap:Books for boys");
        host.settle(2000);
    }

    @After
    public void stop() {
        server.stop();
        // the host set in this run outlives the test: the next one reads its own setting
        ApiHostConfig.setHostUrl(RuntimeEnvironment.getApplication(), null, false);
        BookDbHelper.clearBook(app, "11000000001");
    }

    @Test
    public void bookShortcutOpensTheBookInTheReader() throws Exception {
        Intent shortcut = new Intent(app, LogoActivity.class);
        shortcut.setAction(Intent.ACTION_MAIN);
        shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcut.putExtra("openFrom", "shortcut");
        shortcut.putExtra("goBookId", "11000000001");
        host.start(shortcut);
        host.settle(8000);

        assertEquals(ReaderActivity.class, host.top().getClass());
        // the book is not on the device: its chapter to read on came from the server (216, 110)
        assertNotNull(BookDbHelper.findBookInfo(app, "11000000001"));
    }

    @Test
    public void calendarLinkOpensItsWebPage() throws Exception {
        String page = server.url() + "/h5/sign_in.html";
        Intent link = new Intent(app, LogoActivity.class);
        link.putExtra("customAppUri", app.getString(R.string.single_scheme) + "://calander_web?u=" + Uri.encode(page));
        host.start(link);
        host.settle(8000);

        assertEquals(CenterDetailActivity.class, host.top().getClass());
        assertEquals(page, shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
