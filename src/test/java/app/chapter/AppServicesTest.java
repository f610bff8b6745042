package app.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.recharge.order.SingleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.book.api.ApiHostConfig;
import app.image.AppGlobals;
import app.payment.BookRequestParams;
import app.util.BookDbHelper;
import server.BookServer;

/** A book's free chapter is got into a file; a locked one leads to the order page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppServicesTest {
    private BookServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGlobals.setAppContext(activity.getApplicationContext());
        ApiHostConfig.setHostUrl(activity, server.url(), true);
    }

    @After
    public void stopServer() {
        // Stopping the server alone is not enough, since the stored book would still be there.
        server.stop();
        // The shelf's store outlives a test; the book goes so that other tests find it empty.
        BookDbHelper.clearBook(activity, "11000000001");
    }

    @Test
    public void freeChapterIsSavedAndLockedChapterOpensTheOrderPage() throws Exception {
        // Loading the book stores its catalog of six chapters in the shelf's store.
        assertTrue(AppServices.getInstance().loadBook(activity, "11000000001", false).isSuccess());
        assertEquals(6, BookDbHelper.getChapters(activity, "11000000001").size());
        BookInfo book = BookDbHelper.findBookById(activity, "11000000001");
        BookRequestParams params = new BookRequestParams("1", book);
        params.flag = true;

        CatelogInfo free = BookDbHelper.getCatelogInfo(activity, "11000000001", "11000000001001");
        assertTrue(AppServices.getInstance().loadChapter(activity, book, free, params).isSuccess());
        // Success alone is not enough: the catalog entry must be marked available, which shows
        // that the chapter's file was saved.
        assertTrue(BookDbHelper.getCatelogInfo(activity, "11000000001", "11000000001001").isAvailable());

        CatelogInfo locked = BookDbHelper.getCatelogInfo(activity, "11000000001", "11000000001004");
        assertFalse(AppServices.getInstance().loadChapter(activity, book, locked, params).isSuccess());
        // A locked chapter fails and stays unavailable.
        assertFalse(BookDbHelper.getCatelogInfo(activity, "11000000001", "11000000001004").isAvailable());
        Intent next = null;
        // The order page is started off the test thread; this polls up to 200 × 50 ms, about 10 s,
        // and idles the main looper each time so the posted start can run.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SingleOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
