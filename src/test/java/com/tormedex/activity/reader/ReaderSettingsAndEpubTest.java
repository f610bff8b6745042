package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.view.reader.ReaderNewPanel;
import com.melroro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.book.api.ApiHostConfig;
import app.epub.ChapterLayout;
import app.model3.ReaderSettings;
import app.reader.css.PageRenderer;
import app.util.BookDbHelper;
import server.BookServer;

/** The reader's settings menu (size, line spacing, background) and an epub book opened from its book page. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsAndEpubTest {
    private static final String TEXT_BOOK = "11000000001";
    private static final String EPUB_BOOK = "11000000004";
    private BookServer server;
    private Context context;
    private int fontSize;
    private int fontSizeType;
    private int layoutStyle;
    private int colorStyle;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        ApiHostConfig.setHostUrl(context, server.url(), false);
        ReaderSettings settings = ReaderSettings.getInstance(context);
        fontSize = settings.getFontSize(context);
        fontSizeType = settings.getFontSizeType();
        layoutStyle = settings.getLayoutStyle();
        colorStyle = settings.getColorStyle();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiHostConfig.setHostUrl(context, null, false);
        ReaderSettings settings = ReaderSettings.getInstance(context);
        settings.setFontSize(fontSize);
        settings.setFontSizeType(fontSizeType);
        settings.setLayoutStyle(layoutStyle);
        settings.setColorStyle(colorStyle);
        BookDbHelper.clearBook(context, TEXT_BOOK);
        BookDbHelper.clearBook(context, EPUB_BOOK);
    }

    private void waitFor(ReaderActivity reader, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            if (reader != null) {
                reader.readerLayout.draw(canvas);
            }
        }
    }

    private ReaderActivity openFromBookPage(String book) throws Exception {
        Intent detail = new Intent(context, BookDetailActivity.class).putExtra(BookDetailActivity.KEY_BOOK_ID, book);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        waitFor(null, () -> page.nameView.getText().length() > 0);
        page.readView.performClick();
        Intent[] next = new Intent[1];
        waitFor(null, () -> (next[0] = shadowOf(page.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(ReaderActivity.class.getName(), next[0].getComponent().getClassName());
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, next[0]).setup().get();
        reader.readerLayout.measure(480, 800);
        reader.readerLayout.layout(0, 0, 480, 800);
        waitFor(reader, () -> reader.getDocument() != null && reader.readerLayout.readerManager.currentDoc != null);
        return reader;
    }

    private PageRenderer engine(ReaderActivity reader) {
        return reader.readerLayout.getRenderManager().getPageRenderer().engine;
    }

    /** Size up, another line spacing and another background from the settings menu: saved and the page re-laid. */
    @Test
    public void settingsMenuChangesSizeSpacingAndBackground() throws Exception {
        ReaderActivity reader = openFromBookPage(TEXT_BOOK);
        ReaderSettings settings = ReaderSettings.getInstance(context);
        int size = settings.getFontSize(context);
        reader.menuPanel.setState(ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.textView_setting).performClick();
        assertEquals(ReaderNewPanel.STATE_SETTING, reader.getMenuState());

        ChapterLayout before = reader.readerLayout.readerManager.currentDoc;
        reader.findViewById(R.id.textView_textSizeUp).performClick();
        assertEquals(size + 1, settings.getFontSize(context));
        assertEquals(0, settings.getFontSizeType());
        waitFor(reader, () -> reader.readerLayout.readerManager.currentDoc != before);
        assertNotSame(before, reader.readerLayout.readerManager.currentDoc);
        assertEquals(size + 1, engine(reader).layoutConfig.baseSize);

        int spacing = settings.getLayoutStyle() == 3 ? 0 : 3;
        reader.findViewById(spacing == 3 ? R.id.imageView_layoutStyle3 : R.id.imageView_layoutStyle0).performClick();
        assertEquals(spacing, settings.getLayoutStyle());
        assertEquals(spacing, engine(reader).layoutConfig.styleIndex);
        assertEquals(size + 1, engine(reader).layoutConfig.baseSize);
        assertFalse(reader.findViewById(spacing == 3 ? R.id.imageView_layoutStyle3 : R.id.imageView_layoutStyle0).isEnabled());

        reader.findViewById(R.id.textView_colorStyle2).performClick();
        assertEquals(2, settings.getColorStyle());
        assertEquals(2, engine(reader).colorScheme.themeIndex);
        assertFalse(reader.findViewById(R.id.textView_colorStyle2).isEnabled());
        assertTrue(reader.findViewById(R.id.textView_colorStyle0).isEnabled());
        waitFor(reader, () -> reader.readerLayout.readerManager.currentDoc != null);
        assertEquals("11000000001001", reader.getDocument().chapterId);
    }

    /** The epub book's "Read now" opens its first chapter, its xhtml parsed: the text shows, not its tags. */
    @Test
    public void epubBookOpensAtItsFirstChapter() throws Exception {
        ReaderActivity reader = openFromBookPage(EPUB_BOOK);
        assertEquals("11000000004001", reader.getDocument().chapterId);
        ChapterLayout chapter = reader.readerLayout.readerManager.currentDoc;
        assertTrue(chapter.pages.size() > 0);
        StringBuilder shown = new StringBuilder();
        for (app.epub.TextLine line : chapter.pages.get(0).lines) {
            shown.append(line.getText());
        }
        assertTrue(shown.toString(), shown.toString().startsWith("The first bus leaves at five"));
        assertFalse(shown.toString(), shown.toString().contains("<p>"));
    }
}
