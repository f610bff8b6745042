package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.view.shelf.ShelfGridItemView;
import com.tormedex.view.shelf.ShelfListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.MainTabManager;
import host.AppHost;
import server.BookServer;

/** The shelf tab: grid and list, by name, a book deleted in the manage mode, the sign-in page, the cloud shelf. */
@RunWith(RobolectricTestRunner.class)
public class ShelfScreenTest {
    private final AppHost host = new AppHost();
    private Application app;
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        AppPreferences.initWithContext(app).setUserId("u1");
        // the shelf holds only this test's books, whatever earlier tests read
        for (BookInfo left : BookDbHelper.getAllBooks(app)) {
            BookDbHelper.clearBook(app, left.bookid);
        }
        for (String[] book : new String[][]{{"11000000002", "Stars Over the Harbour"}, {"11000000001", "The Lighthouse Keeper"}}) {
            BookInfo info = new BookInfo();
            info.bookid = book[0];
            info.bookname = book[1];
            info.bookfrom = 1;
            info.isAddBook = 2;
            BookDbHelper.saveBook(app, info);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        ApiHostConfig.setHostUrl(app, null, false);
        // The shelf's store outlives a test; the books go so that other tests find it empty.
        BookDbHelper.clearBook(app, "11000000001");
        BookDbHelper.clearBook(app, "11000000002");
    }

    @Test
    public void shelfTabAndCloudShelf() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Main2Activity.launch(from, 0);
        host.start(shadowOf(from).getNextStartedActivity());
        host.settle(2000);
        Main2Activity main = (Main2Activity) host.top();
        MainShelfFragment shelf = (MainShelfFragment) main.getSupportFragmentManager().findFragmentByTag(MainTabManager.getInstance().getTab(0).tab);
        assertEquals(2, shelf.adapter.getItemCount());
        assertTrue(shelf.recyclerView.getChildAt(0) instanceof ShelfGridItemView);
        shelf.modeView.performClick();
        host.settle(500);
        assertTrue(shelf.recyclerView.getChildAt(0) instanceof ShelfListItemView);

        shelf.sortView.performClick();
        host.settle(1000);
        assertEquals("Stars Over the Harbour", shelf.adapter.items.get(0).bookInfo.bookname);

        shelf.manageView.performClick();
        host.settle(500);
        ((ShelfListItemView) shelf.recyclerView.getChildAt(0)).checkBox.performClick();
        shelf.deleteView.performClick();
        host.settle(1000);
        assertEquals(1, shelf.adapter.getItemCount());
        assertNull(BookDbHelper.findBookInfo(app, "11000000002"));

        shelf.topView.signStatusView.performClick();
        host.settle(500);
        assertTrue(host.top() instanceof CenterDetailActivity);

        // the shelf kept by the account (as a login sends it) is the cloud shelf
        BookApiClient.getInstance(app).syncCloudBooks(app);
        host.start(new Intent(app, CloudBookShelfActivity.class));
        host.settle(2000);
        assertEquals(1, ((CloudBookShelfActivity) host.top()).books.size());
    }
}
