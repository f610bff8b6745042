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
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.reader.model.AkDocInfo;

import app.dialog.ShareDialog;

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

/**
 * A book's page from the server: its catalog, the shelf button, its comments read and written; the
 * first chapter's preview, the other books, share and the catalog's last chapter.
 */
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

    /** The book's page, as a screen of the app opens it, once its answer is in. */
    private BookDetailActivity openBookPage(String bookId, String name) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.launch(from, bookId);
        host.start(shadowOf(from).getNextStartedActivity());
        BookDetailActivity detail = (BookDetailActivity) host.top();
        for (int i = 0; i < 50 && detail.bookInfoResBean == null; i++) {
            host.settle(100);
        }
        assertEquals(name, detail.nameView.getText().toString());
        return detail;
    }

    /** The chapter that the reader on top was opened at, once it is on top. */
    private String readerChapter() throws Exception {
        for (int i = 0; i < 50 && !(host.top() instanceof ReaderActivity); i++) {
            host.settle(100);
        }
        assertTrue(host.top() instanceof ReaderActivity);
        AkDocInfo doc = host.top().getIntent().getParcelableExtra("docInfo");
        return doc.chapterId;
    }

    @Test
    public void catalogShelfAndComments() throws Exception {
        BookDetailActivity detail = openBookPage("11000000001", "The Lighthouse Keeper");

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

    @Test
    public void aCommentStaysWhenAnotherUserWhoseIdHoldsTheWritersIsBlocked() throws Exception {
        AppPreferences.getInstance().setBlockUsers("u12");
        openBookPage("11000000001", "The Lighthouse Keeper");

        host.step("tap:textview_comment");
        BookCommentMoreActivity comments = (BookCommentMoreActivity) host.top();
        host.step("tap:textview_write_comment");
        host.step("type:edittext_content=A quiet book about the sea");
        host.step("tap:textview_send");
        assertEquals(1, comments.adapter.getItemCount());
    }

    @Test
    public void previewOtherBooksShareAndTheLastChapter() throws Exception {
        // the reader has bought the last chapter
        server.commands.user("u1").bought.add("11000000001/11000000001006");
        BookDetailActivity detail = openBookPage("11000000001", "The Lighthouse Keeper");

        // The first chapter's text, expanded, then read on from the next chapter.
        assertEquals("Chapter 1 The Lamp", detail.chapterContentView.titleView.getText().toString());
        assertTrue(detail.chapterContentView.contentView.getText().toString().startsWith("The lamp turned all night"));
        host.step("tap:Read more");
        assertEquals("Continue reading", detail.chapterContentView.operView.getText().toString());
        // the view takes a tap only half a second after the one before
        host.step("wait:1");
        host.step("tap:Continue reading");
        assertEquals("11000000001002", readerChapter());
        // the reader's back key goes through its quit offers: close the reader as its quit does
        host.top().finish();
        host.settle(500);

        // Share, from the title bar: the sheet carries the book's name and link.
        host.step("tap:Share");
        ShareDialog share = (ShareDialog) host.shownDialog();
        assertEquals("The Lighthouse Keeper", share.shareInfo.fbBean.title);
        assertEquals(server.url() + "/h5/book_11000000001.html", share.shareInfo.fbBean.url);
        host.step("tap:tv_share_cancel");

        // The other book of its category opens its own page.
        host.step("tap:山海之間");
        BookDetailActivity other = (BookDetailActivity) host.top();
        for (int i = 0; i < 50 && other.bookInfoResBean == null; i++) {
            host.settle(100);
        }
        assertEquals("11000000005", other.bookId);
        host.step("back");

        // The catalog's last chapter opens the reader there.
        assertEquals(detail, host.top());
        host.step("tap:textview_catalog");
        host.step("tap:Chapter 6 The Return");
        assertEquals("11000000001006", readerChapter());
    }

    /** An epub's preview is its first chapter's text, without the xhtml's tags. */
    @Test
    public void anEpubsPreviewIsItsText() throws Exception {
        BookDetailActivity detail = openBookPage("11000000004", "A Walk Through Old Kyoto");
        assertEquals("The first bus leaves at five, and the city is still blue.\r\n\u3000\u3000At the foot of the hill, a monk sweeps"
                + " leaves that will fall again by noon.", detail.chapterContentView.contentView.getText().toString());
    }
}
