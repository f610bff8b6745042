/*
 * Runs DzReaderLayout on a 480x800 layout inside a Robolectric activity and checks what it reports
 * through its listener. Each test writes a temporary text chapter, loads it and then calls
 * waitFor, which idles the main looper and draws frames until the Recorder holds the expected
 * number of events. The tests then turn pages, change settings or add and remove selections, and
 * read the results back from the recorder or from readerManager's current ChapterLayout. The order
 * of events in the recorder is what the page-turning tests assert.
 */
package com.tormedex.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.epub.ChapterLayout;
import app.model3.LayoutChar;
import app.model3.ReaderSettings;
import reader.DefaultReaderListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DzReaderLayoutTest {

    /** Records what the reader view reports to its host. */
    static class Recorder extends DefaultReaderListener {
        /**
         * Each callback appends one entry, such as "open 0", "next 1" or "pre 1". waitFor counts
         * these entries to know when to stop, and tests compare the list's toString.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Starts at -1, so a value of 0 or more shows that a callback has arrived.
         */
        int pageIndex = -1;
        int pageCount;
        /**
         * The chapterId of the document shown at the last open. It is filled only once reader is
         * set, because onOpenBook reads it back from reader.getDocument().
         */
        String current;
        DzReaderLayout reader;

        @Override
        public void onOpenBook(int position, int total, boolean flag, int type) {
            events.add("open " + position);
            if (reader != null) {
                current = reader.getDocument().chapterId;
            }
            pageIndex = position;
            pageCount = total;
        }

        @Override
        public void onTurnNextPage(int position, int total, boolean flag) {
            events.add("next " + position);
            pageIndex = position;
        }

        @Override
        public void onTurnPrePage(int position, int total, boolean flag) {
            events.add("pre " + position);
            pageIndex = position;
        }
    }

    /**
     * The nanoTime suffix keeps files with the same name apart across calls and test runs. The
     * file holds the title line and then one line per paragraph, so 3 paragraphs give 4 lines.
     */
    static File writeChapter(String name, String title, int paragraphs) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name + System.nanoTime() + ".txt");
        StringBuilder text = new StringBuilder(title).append('\n');
        for (int i = 0; i < paragraphs; i++) {
            text.append("Paragraph ").append(i).append(" of the chapter, with enough words to fill a line or two.\n");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        file.deleteOnExit();
        return file;
    }

    /**
     * Every document gets the same bookId and is enabled. Only the path and chapterId vary, so two
     * chapters differ only by file and id.
     */
    static AkDocInfo doc(File file, String chapterId) {
        AkDocInfo doc = new AkDocInfo();
        doc.docPath = file.getAbsolutePath();
        doc.bookId = "book1";
        doc.chapterId = chapterId;
        doc.fileName = "Chapter " + chapterId;
        doc.enabled = true;
        return doc;
    }

    /** Runs the main looper and draws frames, as the screen would, until the events arrive. */
    static void waitFor(DzReaderLayout reader, Recorder recorder, int events) throws InterruptedException {
        // The canvas matches the 480x800 size the view is given in open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // At most 200 rounds, each sleeping 50 ms so that other threads can work. If the events
        // never arrive, the method simply returns, and the caller's assertions then fail.
        for (int i = 0; i < 200 && recorder.events.size() < events; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            reader.draw(canvas);
        }
    }

    static DzReaderLayout open(Activity activity, Recorder recorder, int animStyle) {
        // The animation style goes into the shared settings before the view is created.
        ReaderSettings.getInstance(activity).setAnimStyle(animStyle);
        DzReaderLayout reader = new DzReaderLayout(activity, null);
        reader.setReaderListener(recorder);
        FrameLayout root = new FrameLayout(activity);
        root.addView(reader, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root, new ViewGroup.LayoutParams(480, 800));
        // Measure and layout are called directly, so the view has its 480x800 bounds without
        // waiting for a frame pass.
        reader.measure(480, 800);
        reader.layout(0, 0, 480, 800);
        return reader;
    }

    /** Taps the right or left edge; the scroll mode (5) turns by dragging a whole page instead. */
    static void turn(DzReaderLayout reader, int style, boolean next) {
        if (style != 5) {
            if (next) {
                reader.nextPage();
            } else {
                reader.prevPage();
            }
            return;
        }
        // A drag goes up for the next page (y 780 to 20) or down for the previous one, in 10 moves
        // 10 ms apart. For example, move 5 of a next turn is at 780 + (20 - 780) * 5 / 10 = 400.
        // The finger lifts at 2000 ms, well after the last move.
        long time = SystemClock.uptimeMillis();
        int from = next ? 780 : 20;
        int to = next ? 20 : 780;
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, from, 0));
        for (int i = 1; i <= 10; i++) {
            reader.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 240, from + (to - from) * i / 10, 0));
        }
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 240, to, 0));
    }

    @Test
    public void opensTextChapterAndTurnsPagesInEachMode() throws Exception {
        File chapter = writeChapter("chapter", "Chapter 1", 120);
        // Each style gets a fresh activity, recorder and view, but all of them read the same
        // chapter file.
        for (int style : new int[]{0, 1, 2, 5}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Recorder recorder = new Recorder();
            DzReaderLayout reader = open(activity, recorder, style);
            reader.loadDocument(doc(chapter, "1"));
            waitFor(reader, recorder, 1);
            assertEquals("style " + style, "open 0", recorder.events.get(0));
            // More than 2 pages, so that two forward turns stay inside the chapter.
            assertTrue(recorder.pageCount > 2);

            turn(reader, style, true);
            waitFor(reader, recorder, 2);
            turn(reader, style, true);
            waitFor(reader, recorder, 3);
            turn(reader, style, false);
            waitFor(reader, recorder, 4);
            // The whole sequence must match, so a turn reported twice or in the wrong direction
            // fails the test.
            assertEquals("style " + style, "[open 0, next 1, next 2, pre 1]", recorder.events.toString());
        }
    }

    @Test
    public void turnsIntoNextChapterAndBack() throws Exception {
        // With 3 paragraphs each chapter fits on one page, as the pageCount check below confirms,
        // so a single forward turn leaves the chapter.
        final File first = writeChapter("first", "Chapter 1", 3);
        final File second = writeChapter("second", "Chapter 2", 3);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder() {
            @Override
            public AkDocInfo getNextDocInfo() {
                // Chapter 2 follows only chapter 1, and chapter 1 precedes only chapter 2. Any
                // other chapter has no neighbour in that direction.
                return "1".equals(current) ? doc(second, "2") : null;
            }

            @Override
            public AkDocInfo getPreDocInfo() {
                if (!"2".equals(current)) {
                    return null;
                }
                AkDocInfo doc = doc(first, "1");
                // The earlier chapter comes back with the largest possible fileSize. The test
                // still expects it to open as chapter 1.
                doc.fileSize = Long.MAX_VALUE;
                return doc;
            }
        };
        DzReaderLayout reader = open(activity, recorder, 0);
        // Set before loading, so that the first onOpenBook can record the chapterId.
        recorder.reader = reader;
        reader.loadDocument(doc(first, "1"));
        waitFor(reader, recorder, 1);
        assertEquals("1", recorder.current);
        assertEquals(1, recorder.pageCount);

        // Up to 5 tries, each waiting for a second event. Opening chapter 2 reports "open 0" and
        // not a "next" event.
        for (int i = 0; i < 5 && recorder.events.size() < 2; i++) {
            reader.nextPage();
            waitFor(reader, recorder, 2);
        }
        assertEquals("2", recorder.current);
        assertEquals("open 0", recorder.events.get(1));

        // Only the chapter reached is checked, not the text of the third event.
        for (int i = 0; i < 5 && recorder.events.size() < 3; i++) {
            reader.prevPage();
            waitFor(reader, recorder, 3);
        }
        assertEquals("1", recorder.current);
    }

    /**
     * Idles the looper first, then reads the current layout's page count, every 50 ms for up to
     * 200 rounds. It returns the first count that differs from before, else before itself, which
     * makes the callers' strict greater-than checks fail.
     */
    static int pagesAfterChange(DzReaderLayout reader, int before) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ChapterLayout doc = reader.readerManager.getCurrentDoc();
            if (doc != null && doc.getPageCount() != before) {
                return doc.getPageCount();
            }
            Thread.sleep(50);
        }
        return before;
    }

    @Test
    public void fontSizeAndLineSpacingSettingsRelayTheChapter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderSettings settings = ReaderSettings.getInstance(activity);
        // Style 0 is the baseline that the larger font and then style 3 are measured against.
        settings.setLayoutStyle(0);
        Recorder recorder = new Recorder();
        DzReaderLayout reader = open(activity, recorder, 0);
        reader.loadDocument(doc(writeChapter("chapter", "Chapter 1", 60), "1"));
        waitFor(reader, recorder, 1);
        int pages = recorder.pageCount;

        settings.setFontSize(settings.getFontSize(activity) + 30);
        // The style passed in is unchanged; the call is what makes the view lay the chapter out
        // again with the new font size.
        reader.setLayoutStyle(settings.getLayoutStyle());
        int largerFont = pagesAfterChange(reader, pages);
        assertTrue(pages + " -> " + largerFont, largerFont > pages);

        settings.setLayoutStyle(3);
        reader.setLayoutStyle(3);
        int widerSpacing = pagesAfterChange(reader, largerFont);
        assertTrue(largerFont + " -> " + widerSpacing, widerSpacing > largerFont);
    }

    @Test
    public void noteUnderlinesTextUntilCleared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        DzReaderLayout reader = open(activity, recorder, 0);
        reader.loadDocument(doc(writeChapter("chapter", "Chapter 1", 10), "1"));
        waitFor(reader, recorder, 1);
        // timestamp 20 lies between the selection's 10 and 30, and the test expects getSelectionAt
        // to find the selection from that value.
        LayoutChar inside = new LayoutChar('x');
        inside.timestamp = 20;

        reader.addSelection(new DzSelection(10, 30, "graph 0 of", "a note"));
        assertEquals("a note", reader.getSelectionAt(inside).note);
        // The same range added again replaces the note, so the chapter still holds a single
        // selection.
        reader.addSelection(new DzSelection(10, 30, "graph 0 of", "changed"));
        assertEquals(1, reader.readerManager.getCurrentDoc().selections.size());
        assertEquals("changed", reader.getSelectionAt(inside).note);

        // The selection passed in has only the range, with no text or note, and is still expected
        // to remove the stored one.
        reader.removeSelection(new DzSelection(10, 30));
        assertEquals(null, reader.getSelectionAt(inside));
    }

    /** A chapter opened with a saved note holds it once, so removing the note leaves none. */
    @Test
    public void savedNoteIsHeldOnceSoRemovingItLeavesNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        DzReaderLayout reader = open(activity, recorder, 0);
        AkDocInfo doc = doc(writeChapter("chapter", "Chapter 1", 10), "1");
        // The note is put on the document before loading, so the chapter receives it while it
        // opens and not through addSelection.
        doc.selections.add(new DzSelection(10, 30, "graph 0 of", "a note"));
        reader.loadDocument(doc);
        waitFor(reader, recorder, 1);
        LayoutChar inside = new LayoutChar('x');
        inside.timestamp = 20;
        assertEquals(1, reader.readerManager.getCurrentDoc().selections.size());

        reader.removeSelection(new DzSelection(10, 30));
        assertEquals(null, reader.getSelectionAt(inside));
    }
}
