/*
 * Tests the store's screens by launching each one through its own static launch method from a
 * blank activity. The test takes the started intent from that activity's shadow, starts it in
 * AppHost, and polls until the texts served by the local BookServer appear. setUp points the API
 * host at the server, and tearDown destroys every started activity before stopping the server. A
 * few tests bind store views directly to hand-built templet data, with no server involved.
 */
package com.tormedex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melroro.R;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.discover.DiscoverStyle11View;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.service.DzIntentService;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.store.FocusView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.api.ApiHostConfig;
import app.main.tab.StorePage;
import app.util.MainTabManager;
import host.AppHost;
import server.BookServer;

/**
 * The store's pages, each opened by the app's own launcher, show the server's channels, templets
 * and books.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private BookServer server;
    private AppHost host;
    /**
     * A blank activity that is set up, used only as the page the launch methods start from.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        Application app = AppHost.prepareDevice();
        server = BookServer.start();
        // Every request goes to the local server.
        ApiHostConfig.setHostUrl(app, server.url(), true);
        host = new AppHost();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each started activity is popped and walked through pause, stop and destroy so none
        // outlive the test.
        while (!host.stack.isEmpty()) {
            host.stack.pop().pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts what the launcher started from the page before, and lets it load. */
    private void open() throws Exception {
        // getNextStartedActivity consumes the intent, so each call to open picks up the latest
        // launch from the blank activity.
        Intent started = shadowOf(from).getNextStartedActivity();
        host.start(started);
        host.settle(1000);
    }

    /** A text shown on the top page (under any dialog), within twenty seconds. */
    private void assertShown(String text) throws Exception {
        // The check polls up to 100 × 200 ms, twenty seconds, in the top activity's decor view,
        // then asserts once more so a missing text fails with that text as the message.
        for (int i = 0; i < 100 && host.byText(host.top().getWindow().getDecorView(), text) == null; i++) {
            host.settle(200);
        }
        assertNotNull(text, host.byText(host.top().getWindow().getDecorView(), text));
    }

    @Test
    public void storeTabShowsChannelsTempletsAndAnotherChannel() throws Exception {
        // The store tab's index makes the main page open on the store.
        Main2Activity.launch(from, MainTabManager.getInstance().getStoreIndex());
        open();
        assertShown("Comics");
        assertShown("Ranks");
        assertShown("Editors'picks");
        // the banner pages through its books, and one opens its book's page
        FocusView banner = (FocusView) host.first(host.top().getWindow().getDecorView(), FocusView.class);
        // The banner's pager holds 2 pages.
        assertEquals(2, banner.viewPager.getAdapter().getCount());
        banner.viewPager.getChildAt(0).performClick();
        // The banner page starts the detail page from the application context, so its intent is
        // read from the application's shadow rather than from the blank activity.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11000000001", detail.getStringExtra(BookDetailActivity.KEY_BOOK_ID));
        // the channel's next page comes when its list is scrolled to the end
        StorePage store = (StorePage) ((Main2Activity) host.top()).getSupportFragmentManager().findFragmentByTag("store");
        // The list is scrolled by one screen height at a time, up to 30 times with 200 ms between,
        // until the next page's templet appears.
        for (int i = 0; i < 30 && host.byText(host.top().getWindow().getDecorView(), "Newthisweek") == null; i++) {
            store.contentFragment.recyclerView.scrollBy(0, store.contentFragment.recyclerView.getHeight());
            host.settle(200);
        }
        assertShown("Newthisweek");
        // Tapping the Comics channel loads that channel's templets and books.
        host.byText(host.top().getWindow().getDecorView(), "Comics").performClick();
        assertShown("Popularcomics");
        assertShown("Iron Garden");
    }

    @Test
    public void discoverTabFromTheStartUpDataShowsItsBooks() throws Exception {
        // the start-up data (230) names the main page's tabs, discover among them
        Robolectric.buildService(DzIntentService.class).create().get().initAppData();
        // loadTabs builds the main page's tabs from the start-up data fetched just before, so
        // findTab("discover") can resolve an index.
        MainTabManager.getInstance().loadTabs(from);
        Main2Activity.launch(from, MainTabManager.getInstance().findTab("discover").index);
        open();
        assertShown("发现");
        // its entries are pictures, each bound to a book of the server's discover page
        for (int i = 0; i < 100 && host.first(host.top().getWindow().getDecorView(), DiscoverStyle11View.class) == null; i++) {
            host.settle(200);
        }
        DiscoverStyle11View first = (DiscoverStyle11View) host.first(host.top().getWindow().getDecorView(), DiscoverStyle11View.class);
        assertEquals("The Lighthouse Keeper", DiscoverStyle11View.getDiscover(first).strTitle);
    }

    @Test
    public void discoverTabWithoutNetworkShowsRetryAndRaisesNoStrayError() throws Exception {
        Robolectric.buildService(DzIntentService.class).create().get().initAppData();
        MainTabManager.getInstance().loadTabs(from);
        // errors no subscriber can take crash the app on a device; here they are collected
        final List<String> stray = new ArrayList<>();
        // Only errors whose stack trace mentions DiscoverPresenter are collected. Other stray
        // errors are ignored, and the reset in finally restores the default handling.
        RxJavaPlugins.setErrorHandler(e -> {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            if (trace.toString().contains("DiscoverPresenter")) {
                stray.add(e.toString());
            }
        });
        try {
            // Stopping the server first makes every discover request fail, so the page must fall
            // back to its retry text.
            server.stop();
            Main2Activity.launch(from, MainTabManager.getInstance().findTab("discover").index);
            open();
            assertShown(RuntimeEnvironment.getApplication().getString(R.string.string_reference));
            // The extra second lets any late failure reach the error handler before the list is
            // checked to be empty.
            host.settle(1000);
            assertEquals(new ArrayList<String>(), stray);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void ranksShowTheirListsAndBooks() throws Exception {
        RankTopActivity.lauch(from);
        open();
        assertShown("Most read");
        assertShown("Rising");
        assertShown("The Lighthouse Keeper");
    }

    @Test
    public void categoryOpensItsBooks() throws Exception {
        MainTypeActivity.launch(from);
        open();
        assertShown("Fiction");
        host.step("tap:Romance");
        assertShown("The Lighthouse Keeper");
    }

    @Test
    public void freeAreaAndLimitedFreePageShowTheirBooks() throws Exception {
        FreeAreaActivity.launch(from, "bs_plus_");
        open();
        assertShown("Free this week");
        assertShown("A Walk Through Old Kyoto");
        LimitFreeTwoLevelActivity.launch(from, "", "3", "Free");
        open();
        assertShown("A Walk Through Old Kyoto");
        // the limited-time free: its count-down (48 hours from the server's start) and each book's quota
        assertShown("Limited-time free");
        // A little under 48 hours remain when the page loads, so the count-down shows 01 whole
        // days.
        assertShown("01 days");
        assertShown("Limited to 100 copies");
    }

    @Test
    public void vipStoreAndLibraryShowTheirBooks() throws Exception {
        // the store's VIP action (type "6") opens the store page of the VIP channel
        CommonStorePageActivity.launch(from, "6", "", "VIP");
        open();
        assertShown("VIPlibrary");
        assertShown("山海之間");
        // and the VIP library (action type "10") lists the library's books
        MainTypeDetailActivity.launchVip(from, "VIP书库", "");
        open();
        assertShown("The Lighthouse Keeper");
    }

    @Test
    public void aBookWithoutACoverStillShowsItsRow() throws Exception {
        // The row is built with no attributes and bound to a book with only a title, so binding
        // must not depend on a cover being present.
        CommenSingleBookView row = new CommenSingleBookView(from, null);
        SubTempletInfo book = new SubTempletInfo();
        book.title = "No Cover Yet";
        row.bindSubTemplet(new TempletInfo(), book, 0, 0);
        assertEquals("No Cover Yet", row.titleView.getText().toString());
    }

    @Test
    public void aCarouselOfTwoBooksLoopsThroughBoth() throws Exception {
        com.tormedex.view.store.Sj13View carousel = new com.tormedex.view.store.Sj13View(from, null);
        TempletInfo module = new TempletInfo();
        for (String title : new String[]{"First", "Second"}) {
            SubTempletInfo book = new SubTempletInfo();
            book.title = title;
            module.items.add(book);
        }
        carousel.setData(module, 0);
        // three copies on each side: the page before the first is the second, the one after the last the first
        assertEquals(8, carousel.adapter.getCount());
        assertEquals("Second", carousel.adapter.getItem(2).title);
        assertEquals("First", carousel.adapter.getItem(5).title);
    }

    @Test
    public void twoLevelPageShowsTheChannelsTemplets() throws Exception {
        CommonTwoLevelActivity.launch(from, "Comics", "2");
        open();
        assertShown("Popularcomics");
        assertShown("Iron Garden");
    }
}
