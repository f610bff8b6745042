package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.tormedex.activity.comment.BookCommentMoreActivity;
import com.tormedex.activity.comment.BookCommentSendActivity;
import com.tormedex.activity.detail.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.book.api.ApiHostConfig;
import host.AppHost;
import server.BookServer;

/** A book's page from the server: its catalog, the shelf button, its comments read and written. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailScreenTest {
    private final AppHost host = new AppHost();
    private Application app;
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        AppPreferences.initWithContext(app).setUserId("u1");
    }

    @After
    public void stopServer() {
        server.stop();
        ApiHostConfig.setHostUrl(app, null, false);
        // The shelf's store outlives a test; the book goes so that other tests find it empty.
        BookDbHelper.clearBook(app, "11000000001");
    }

    @Test
    public void catalogShelfAndComments() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.launch(from, "11000000001");
        host.start(shadowOf(from).getNextStartedActivity());
        BookDetailActivity detail = (BookDetailActivity) host.top();
        for (int i = 0; i < 50 && detail.bookInfoResBean == null; i++) {
            host.settle(100);
        }
        assertEquals("The Lighthouse Keeper", detail.nameView.getText().toString());

        detail.catalogView.performClick();
        assertEquals(6, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        detail.addShelfView.performClick();
        host.settle(1000);
        assertTrue(BookDbHelper.findBookInfo(app, "11000000001").isAddedBook());
        assertEquals("On the shelf", detail.addShelfView.getText().toString());

        host.step("tap:textview_comment");
        BookCommentMoreActivity comments = (BookCommentMoreActivity) host.top();
        assertEquals(0, comments.adapter.getItemCount());
        host.step("tap:textview_write_comment");
        assertTrue(host.top() instanceof BookCommentSendActivity);
        host.step("type:edittext_content=A quiet book about the sea");
        host.step("tap:textview_send");
        assertEquals(comments, host.top());
        assertEquals("A quiet book about the sea", comments.adapter.comments.get(0).getContent());
    }
}
