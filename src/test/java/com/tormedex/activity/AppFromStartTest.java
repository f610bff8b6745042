package com.tormedex.activity;

import android.app.Application;
import android.content.Intent;

import com.tormedex.AppContext;

import org.junit.After;
import org.junit.Before;

import app.book.api.ApiHostConfig;
import app.image.AppGlobals;
import app.util.AdMobManager;
import app.util.AppPreferences;
import host.AppHost;
import server.BookServer;

/** Starts the app from its launcher on the server stand-in, past the first run's guide, to the main page. */
public abstract class AppFromStartTest {
    final AppHost host = new AppHost();
    Application app;
    BookServer server;

    @Before
    public void startTheApp() throws Exception {
        // as in a new process: the application's holders start anew, without the test before's ads
        AppGlobals.setInitialized(false);
        AppPreferences.prefs = null;
        AppContext.checkInit();
        AdMobManager.getInstance().releaseAds();
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        host.start(launcher());
        // Gives the launcher time to move from the logo screen to the guide before anything is
        // tapped.
        host.settle(5000);
        // Taps are matched by visible text: the guide's next step, then a reading preference.
        host.step("tap:下一步");
        host.step("tap:Books for boys");
        host.settle(3000);
    }

    @After
    public void closeTheAppAndTheServer() {
        // Every started activity is torn down, top first, through pause, stop and destroy, so none
        // of them outlives the test.
        while (!host.stack.isEmpty()) {
            host.stack.pop().pause().stop().destroy();
        }
        server.stop();
        // The address is cleared after the server stops, so a later test that sets no address does
        // not reach this closed port.
        ApiHostConfig.setHostUrl(app, null, false);
    }

    Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
