/*
 * Tests the reader and its quit recommendation under Robolectric. A chapter is stored for book b1
 * through BookDbHelper, with its text in a file, then opened through ReaderUtils or
 * ReaderLauncher. The reader activity is built from the captured intent. waitFor pumps the main
 * looper and redraws while the reader's IO thread lays the chapter out. Other tests build a
 * ReaderPresenter on a proxied ReaderView to check audio-focus handling. The recommendation tests
 * swap RxJava's schedulers for a TestScheduler or the trampoline and reset them in finally blocks,
 * and clearShelf removes b1 after every test.
 */
package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.View;

import com.melroro.R;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.reader.ReCommandCommonView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.image.AppGlobals;
import app.presenter.ReaderPresenter;
import app.presenter.view.ReaderView;
import app.util.BookDbHelper;
import listener.ReaderListener;
import reader.launch.ReaderLauncher;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * A chapter on the device opens in the reader, which turns its pages and opens the catalog; the
 * quit recommendation's comments stop when switched off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderActivityTest {

    @After
    public void clearShelf() {
        // The shelf's store outlives a test; the book goes so that other tests find it empty.
        BookDbHelper.clearBook(RuntimeEnvironment.getApplication(), "b1");
    }

    /**
     * Runs the main looper and draws the reader until done, for at most ten seconds: the chapter
     * is laid out on the reader's IO thread.
     */
    private static void waitFor(ReaderActivity reader, Canvas canvas, BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 200 × 50 ms, ten seconds. Sleeping gives the IO thread time, and
        // idling runs what it posted to the main looper. It returns without failing when time runs
        // out, leaving the check to the caller's assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            reader.readerLayout.draw(canvas);
        }
    }

    /** Saves book b1 on the shelf with its chapter c1 downloaded, holding the given text. */
    private static CatelogInfo saveDownloadedChapter(String text) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(context);
        BookInfo book = new BookInfo();
        book.bookid = "b1";
        book.bookname = "Book";
        book.bookfrom = 1;
        book.isAddBook = 2;
        BookDbHelper.saveBook(context, book);
        // The chapter's text is written to a file in the app's files directory, and the catalog
        // row points at it through path.
        File file = new File(context.getFilesDir(), "c1.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        CatelogInfo chapter = new CatelogInfo("b1", "c1");
        chapter.catelogname = "Chapter 1";
        chapter.path = file.getAbsolutePath();
        chapter.isdownload = "0";
        BookDbHelper.insertCatelog(context, chapter);
        return chapter;
    }

    @Test
    public void opensADownloadedChapterTurnsPagesAndOpensTheCatalog() throws Exception {
        StringBuilder text = new StringBuilder("Chapter 1\n");
        // 120 long paragraphs make the chapter longer than one 480 × 800 page, so there is a next
        // page to turn to.
        for (int i = 0; i < 120; i++) {
            text.append("Paragraph ").append(i).append(" of the chapter, with enough words to fill a line or two.\n");
        }
        CatelogInfo chapter = saveDownloadedChapter(text.toString());

        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // intoReader only starts the reader from the shelf activity, so the started intent is
        // captured and the reader is built from it.
        assertTrue(ReaderUtils.intoReader(shelf, chapter, -1));
        Intent intent = shadowOf(shelf).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // The layout is sized by hand, and the canvas that waitFor draws into has the same 480 ×
        // 800 size.
        reader.readerLayout.measure(480, 800);
        reader.readerLayout.layout(0, 0, 480, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitFor(reader, canvas, () -> reader.readerLayout.readerManager.currentDoc != null);
        assertEquals("c1", reader.getDocument().chapterId);

        // Counts the pages turned, and hands every event on to the reader screen.
        final ReaderListener screen = reader.readerLayout.getReaderListener();
        final List<String> turns = new ArrayList<>();
        // The proxy wraps the reader screen's own listener. It records each onTurnNextPage with
        // its first argument and forwards every call through method.invoke, so the reader behaves
        // as before.
        reader.readerLayout.setReaderListener((ReaderListener) Proxy.newProxyInstance(ReaderListener.class.getClassLoader(),
                new Class[]{ReaderListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onTurnNextPage")) {
                        turns.add("next " + args[0]);
                    }
                    return method.invoke(screen, args);
                }));
        reader.readerLayout.nextPage();
        waitFor(reader, canvas, () -> !turns.isEmpty());
        // Exactly one turn must be reported, with 1 as its argument.
        assertEquals("[next 1]", turns.toString());

        ReaderCatelogActivity.launch(reader, reader.getDocument());
        Intent catalog = shadowOf(reader).getNextStartedActivity();
        ReaderCatelogActivity catalogScreen = Robolectric.buildActivity(ReaderCatelogActivity.class, catalog).setup().get();
        // Only chapter c1 was stored, so the catalog lists one row. Clicking it finishes the
        // catalog with RESULT_OK.
        assertEquals(1, catalogScreen.listView.getCount());
        shadowOf(catalogScreen.listView).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(catalogScreen).getResultCode());
    }

    @Test
    public void aChapterOpenedAtAGivenOffsetStartsThere() throws Exception {
        saveDownloadedChapter("Chapter 1\nThe first paragraph of the chapter.\n");

        // a chapter named with an offset opens at that offset, not at the chapter's saved one
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The offset is passed as 12L, and the started intent's docInfo must carry it in fileSize,
        // not the chapter's saved position.
        assertTrue(ReaderLauncher.openBook(from, 2, -1, "b1", "c1", 12L, false));
        AkDocInfo doc = shadowOf(from).getNextStartedActivity().getParcelableExtra("docInfo");
        assertEquals(12L, doc.fileSize);
    }

    /** A call's transient loss of audio focus pauses the voice reading, and the focus's return plays it on. */
    @Test
    public void transientFocusLossPausesVoiceReading() {
        Context context = RuntimeEnvironment.getApplication();
        // The proxied view answers getContext with the application and returns null for every
        // other call, which is all the presenter needs here.
        ReaderView view = (ReaderView) Proxy.newProxyInstance(ReaderView.class.getClassLoader(),
                new Class[]{ReaderView.class}, (proxy, method, args) -> method.getName().equals("getContext") ? context : null);
        final List<String> calls = new ArrayList<>();
        // The overrides record playback requests instead of playing, so the test sees the order
        // the focus listener asks for them.
        ReaderPresenter presenter = new ReaderPresenter(view) {
            @Override
            public void playVoice() {
                calls.add("play");
            }

            @Override
            public void resumeVoice() {
                calls.add("reload");
            }

            @Override
            public void toggleVoice(boolean isPause) {
                calls.add(isPause ? "pause" : "continue");
            }
        };
        presenter.focusManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("[pause]", calls.toString());
        presenter.focusManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus must request play and then continue after the earlier pause, and must
        // never request a reload.
        assertEquals("[pause, play, continue]", calls.toString());
        // The presenter is dropped from the event bus so it does not linger into later tests.
        EventBusUtils.unregister(presenter);
    }

    @Test
    public void commentsSwitchedOffOnTheQuitRecommendationStopChanging() {
        // the recommendation's comments change every four seconds, on a clock the test turns
        TestScheduler clock = new TestScheduler();
        // Computation work runs on the test clock, and IO and main-thread work run at once on the
        // calling thread, so time moves only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
            ReCommandCommonBean.ReCommandBookBean book = new ReCommandCommonBean.ReCommandBookBean();
            book.bookId = "b1";
            book.bookName = "Book";
            book.recomContent = "A book to read next.";
            book.commentList = new ArrayList<>(Arrays.asList("Loved it", "Read it twice", "Great ending", "Too short"));
            ReCommandCommonBean bean = new ReCommandCommonBean();
            bean.showType = 2;
            bean.recommandBookBeans = new ArrayList<>(Arrays.asList(book));
            bean.coverUrls = new ArrayList<>(Arrays.asList(""));
            ReaderQuitReCommandActivity page = Robolectric.buildActivity(ReaderQuitReCommandActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ReaderQuitReCommandActivity.class).putExtra("bean", bean)).setup().get();
            ReCommandCommonView view = page.findViewById(R.id.reCommandView);
            // Four seconds is one step of the comment loop, and the index reached then is
            // recorded.
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            int shown = view.commentLoopIndex;

            page.findViewById(R.id.ivCommentSwitch).performClick();
            // Eight more seconds would be two more steps if the loop still ran. The index staying
            // at the recorded value shows it stopped, and the comment layout must be hidden.
            clock.advanceTimeBy(8, TimeUnit.SECONDS);
            assertEquals(View.GONE, view.commentLayout.getVisibility());
            assertEquals(shown, view.commentLoopIndex);
        } finally {
            // The plugins are reset even on failure, so later tests get the real schedulers back.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void aLateTextOfTheBookBeforeLeavesTheShownBooksText() throws Exception {
        // the book before's text loads on the IO clock, after the next book is shown
        TestScheduler io = new TestScheduler();
        // Only IO work is held back, and it runs only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        server.BookServer books = server.BookServer.start();
        try {
            AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
            ReCommandCommonView view = new ReCommandCommonView(Robolectric.buildActivity(Activity.class).setup().get(), null);
            // The first book's text comes from a page on the local server. Its load waits on the
            // IO clock while the second book, with its own text, is bound over it.
            view.bindBookData(2, new ReCommandCommonBean.ReCommandBookBean().parseJson(
                    new org.json.JSONObject().put("book_id", "b1").put("cdn_url", books.url() + "/h5/before.html")));
            view.bindBookData(2, new ReCommandCommonBean.ReCommandBookBean().parseJson(
                    new org.json.JSONObject().put("book_id", "b2").put("recom_content", "Read me next.")));
            // The first book's load runs only now, after the newer book is shown, so the check
            // covers a late result reaching a view that has moved on.
            io.triggerActions();
            assertEquals("R ead me next.", view.contentView.getText().toString());
        } finally {
            books.stop();
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aBookWithoutTextKeepsNoneOfTheBookBefore() throws Exception {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        ReCommandCommonView view = new ReCommandCommonView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        view.bindBookData(2, new ReCommandCommonBean.ReCommandBookBean().parseJson(
                new org.json.JSONObject().put("book_id", "b1").put("recom_content", "Read me next.")));
        // The second book has no recom_content, so the text must be cleared rather than keep the
        // first book's words.
        view.bindBookData(2, new ReCommandCommonBean.ReCommandBookBean().parseJson(new org.json.JSONObject().put("book_id", "b2")));
        // Idling the main looper runs any binding work the view posted before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("", view.contentView.getText().toString());
    }
}
