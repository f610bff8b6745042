package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormedex.view.reader.ReaderNewPanel;
import com.melroro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    /**
     * The four reader settings are saved here before each test and restored after it, because
     * ReaderSettings is one shared instance whose values outlive the test.
     */
    private int fontSize;
    private int fontSizeType;
    private int layoutStyle;
    private int colorStyle;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        ApiHostConfig.setHostUrl(context, server.url(), false);
        // These are read before any test changes them, so the values restored later are the ones
        // the run started with.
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
        // Both books opened by these tests are cleared, so the next test opens them again from the
        // server.
        BookDbHelper.clearBook(context, TEXT_BOOK);
        BookDbHelper.clearBook(context, EPUB_BOOK);
    }

    private PageRenderer engine(ReaderActivity reader) {
        return reader.readerLayout.getRenderManager().getPageRenderer().engine;
    }

    /** Size up, another line spacing and another background from the settings menu: saved and the page re-laid. */
    @Test
    public void settingsMenuChangesSizeSpacingAndBackground() throws Exception {
        ReaderActivity reader = ReaderFromBookPageTest.openFromBookPage(context, TEXT_BOOK, "The Lighthouse Keeper");
        ReaderSettings settings = ReaderSettings.getInstance(context);
        int size = settings.getFontSize(context);
        reader.menuPanel.setState(ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.textView_setting).performClick();
        assertEquals(ReaderNewPanel.STATE_SETTING, reader.getMenuState());

        ChapterLayout before = reader.readerLayout.readerManager.currentDoc;
        reader.findViewById(R.id.textView_textSizeUp).performClick();
        assertEquals(size + 1, settings.getFontSize(context));
        // A step of the size buttons leaves the size type at 0.
        assertEquals(0, settings.getFontSizeType());
        // The new size re-lays the chapter as a new ChapterLayout object, so the wait and the
        // check compare identity, not content.
        ReaderFromBookPageTest.waitFor(reader, () -> reader.readerLayout.readerManager.currentDoc != before);
        assertNotSame(before, reader.readerLayout.readerManager.currentDoc);
        assertEquals(size + 1, engine(reader).layoutConfig.baseSize);

        // This picks a spacing other than the current one, so the click is a real change: 3, or 0
        // when 3 is already set.
        int spacing = settings.getLayoutStyle() == 3 ? 0 : 3;
        reader.findViewById(spacing == 3 ? R.id.imageView_layoutStyle3 : R.id.imageView_layoutStyle0).performClick();
        assertEquals(spacing, settings.getLayoutStyle());
        assertEquals(spacing, engine(reader).layoutConfig.styleIndex);
        // Changing the spacing keeps the size set just before.
        assertEquals(size + 1, engine(reader).layoutConfig.baseSize);
        // The selected option is disabled, while the others stay enabled.
        assertFalse(reader.findViewById(spacing == 3 ? R.id.imageView_layoutStyle3 : R.id.imageView_layoutStyle0).isEnabled());

        reader.findViewById(R.id.textView_colorStyle2).performClick();
        assertEquals(2, settings.getColorStyle());
        assertEquals(2, engine(reader).colorScheme.themeIndex);
        assertFalse(reader.findViewById(R.id.textView_colorStyle2).isEnabled());
        assertTrue(reader.findViewById(R.id.textView_colorStyle0).isEnabled());
        // The reader may still be re-laying the page, so the test waits for a document before
        // reading its chapter. The id is the book id plus "001": 11000000001 gives 11000000001001.
        ReaderFromBookPageTest.waitFor(reader, () -> reader.readerLayout.readerManager.currentDoc != null);
        assertEquals("11000000001001", reader.getDocument().chapterId);
    }

    /** The epub book's "Read now" opens its first chapter, its xhtml parsed: the text shows, not its tags. */
    @Test
    public void epubBookOpensAtItsFirstChapter() throws Exception {
        ReaderActivity reader = ReaderFromBookPageTest.openFromBookPage(context, EPUB_BOOK, "A Walk Through Old Kyoto");
        assertEquals("11000000004001", reader.getDocument().chapterId);
        ChapterLayout chapter = reader.readerLayout.readerManager.currentDoc;
        assertTrue(chapter.pages.size() > 0);
        StringBuilder shown = new StringBuilder();
        for (app.epub.TextLine line : chapter.pages.get(0).lines) {
            shown.append(line.getText());
        }
        // The text is joined from the lines of the first page only, so the chapter's opening words
        // must fall on that page.
        assertTrue(shown.toString(), shown.toString().startsWith("The first bus leaves at five"));
        assertFalse(shown.toString(), shown.toString().contains("<p>"));
    }
}
