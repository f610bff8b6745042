package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.melroro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.image.AppGlobals;
import app.util.BookDbHelper;
import server.BookServer;

/** A text book opened from its book page: chapters back and forth from the menu, and a locked chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderFromBookPageTest {
    private static final String BOOK = "11000001";
    private BookServer server;
    private Context context;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(context);
        context.getSharedPreferences("api_host", Context.MODE_PRIVATE).edit().putString("host_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
        BookDbHelper.clearBook(context, BOOK);
    }

    /** Runs the main looper and draws the reader, as the screen would, until done. */
    private void waitFor(ReaderActivity reader, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            if (reader != null) {
                reader.readerLayout.draw(canvas);
            }
        }
    }

    private Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(null, () -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    private ReaderActivity openFromBookPage() throws Exception {
        Intent detail = new Intent(context, BookDetailActivity.class).putExtra(BookDetailActivity.KEY_BOOK_ID, BOOK);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        waitFor(null, () -> page.nameView.getText().length() > 0);
        page.readView.performClick();
        Intent intent = next(page);
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        reader.readerLayout.measure(480, 800);
        reader.readerLayout.layout(0, 0, 480, 800);
        waitFor(reader, () -> reader.getDocument() != null);
        return reader;
    }

    private String chapter(ReaderActivity reader) {
        return reader.getDocument() == null ? null : reader.getDocument().chapterId;
    }

    @Test
    public void turnsToTheNextAndPreviousChapterAndALockedOneOpensTheOrder() throws Exception {
        ReaderActivity reader = openFromBookPage();
        assertEquals("11000001001", chapter(reader));

        reader.menuPanel.setState(com.tormedex.view.reader.ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000001002".equals(chapter(reader)));
        assertEquals("11000001002", chapter(reader));

        reader.findViewById(R.id.textView_preChapter).performClick();
        waitFor(reader, () -> "11000001001".equals(chapter(reader)));
        assertEquals("11000001001", chapter(reader));

        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000001002".equals(chapter(reader)));
        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000001003".equals(chapter(reader)));
        assertEquals("11000001003", chapter(reader));
        // Chapter 4 is not free and the new reader has no coins: its order page opens.
        reader.findViewById(R.id.textView_nextChapter).performClick();
        Intent order = next(reader);
        assertEquals(SingleOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("11000001003", chapter(reader));
    }
}
