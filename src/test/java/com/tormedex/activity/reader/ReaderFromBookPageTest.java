package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.PersonReadSetActivity;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.BookNote;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.ChaseRecommendItemView;
import com.tormedex.view.reader.ReaderNewTitle;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.melroro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.book.api.ApiHostConfig;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import server.BookServer;
import server.Commands;

/**
 * A text book opened from its book page: chapters back and forth from the menu, a locked chapter
 * and auto-order, bookmarks and notes, cloud progress, the chapter-end recommendation, the book's
 * end and the retain offer on quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderFromBookPageTest {
    private static final String BOOK = "11000000001";
    private BookServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        ApiHostConfig.setHostUrl(context, server.url(), true);
    }

    @After
    public void stopServer() {
        server.stop();
        // The settings outlive a test too: auto-order, the account login, the retain offer shown once.
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setAutoOrderChapter(false);
        prefs.markBindAccountSuccess(false);
        prefs.putBooleanValue("order_retain", false);
        // The shelf's store outlives a test: the book, its chapters, bookmarks and notes go.
        for (BookMark mark : BookDbHelper.getBookmarks(context, BOOK)) {
            BookDbHelper.deleteBookmark(context, mark);
        }
        for (BookNote note : BookDbHelper.getNotes(context, BOOK)) {
            BookDbHelper.deleteNote(context, note);
        }
        BookDbHelper.clearBook(context, BOOK);
    }

    /** Runs the main looper and draws the reader, as the screen would, until done. */
    static void waitFor(ReaderActivity reader, BooleanSupplier done) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs every main-looper task due now, including those that background threads posted
            // meanwhile.
            ShadowLooper.idleMainLooper();
            // With no reader, only the looper runs; this serves waits on other screens.
            if (reader != null) {
                reader.readerLayout.draw(canvas);
            }
        }
    }

    static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the list, so the one found is kept in the
        // array rather than asked for again. Reading from the application also sees starts made by
        // other activities.
        waitFor(null, () -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        // Ten seconds with no start fails here.
        assertNotNull(next[0]);
        return next[0];
    }

    private ReaderActivity openFromBookPage() throws Exception {
        return openFromBookPage(context, BOOK, "The Lighthouse Keeper");
    }

    /** The book's page, then its "Read now": the reader laid out at the chapter it opens. */
    static ReaderActivity openFromBookPage(Context context, String book, String title) throws Exception {
        Intent detail = new Intent(context, BookDetailActivity.class).putExtra(BookDetailActivity.KEY_BOOK_ID, book);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        // The name comes from the server, so the page is used only once it is filled in.
        waitFor(null, () -> page.nameView.getText().length() > 0);
        assertEquals(title, page.nameView.getText().toString());
        page.readView.performClick();
        Intent intent = next(page);
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        return openReader(intent);
    }

    /** The reader that the intent starts, laid out at its chapter. */
    static ReaderActivity openReader(Intent intent) throws Exception {
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        reader.readerLayout.measure(480, 800);
        reader.readerLayout.layout(0, 0, 480, 800);
        // Both the document and the laid-out chapter are awaited before the test acts on the
        // reader.
        waitFor(reader, () -> reader.getDocument() != null && reader.readerLayout.readerManager.currentDoc != null);
        return reader;
    }

    private String chapter(ReaderActivity reader) {
        // Null until a document is open.
        return reader.getDocument() == null ? null : reader.getDocument().chapterId;
    }

    private Commands.User user() {
        // Looked up on each call, for whichever user the app holds at that moment.
        return server.commands.user(AppPreferences.getInstance(context).getUserId());
    }

    /** The menu's next chapter button. */
    private static void nextChapter(ReaderActivity reader) {
        // The state is set before the panel shows, so it opens on the main menu with its chapter
        // buttons.
        reader.menuPanel.setState(com.tormedex.view.reader.ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.textView_nextChapter).performClick();
    }

    /** The next chapter button, until the reader shows the given chapter. */
    private void nextTo(ReaderActivity reader, String chapterId) throws Exception {
        while (!chapterId.equals(chapter(reader))) {
            // Kept in a local because the lambda needs an effectively final value.
            String shown = chapter(reader);
            nextChapter(reader);
            waitFor(reader, () -> !shown.equals(chapter(reader)));
            // A press that changed nothing fails here instead of looping on.
            assertNotEquals(shown, chapter(reader));
        }
    }

    /** The menu's next and previous chapter buttons; the order page for a chapter not bought. */
    @Test
    public void turnsToTheNextAndPreviousChapterAndALockedOneOpensTheOrder() throws Exception {
        ReaderActivity reader = openFromBookPage();
        // Read now opens the book at its first chapter.
        assertEquals("11000000001001", chapter(reader));

        reader.menuPanel.setState(com.tormedex.view.reader.ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000000001002".equals(chapter(reader)));
        assertEquals("11000000001002", chapter(reader));

        reader.findViewById(R.id.textView_preChapter).performClick();
        waitFor(reader, () -> "11000000001001".equals(chapter(reader)));
        assertEquals("11000000001001", chapter(reader));

        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000000001002".equals(chapter(reader)));
        reader.findViewById(R.id.textView_nextChapter).performClick();
        waitFor(reader, () -> "11000000001003".equals(chapter(reader)));
        assertEquals("11000000001003", chapter(reader));
        // the next chapter, not on the device, is no failure of the one shown
        assertNotEquals(reader.getString(R.string.open_book_fail), ShadowToast.getTextOfLatestToast());
        // Chapter 4 is not free and the new reader has no coins: its order page opens.
        reader.findViewById(R.id.textView_nextChapter).performClick();
        // The reader stays on chapter 3 while the order page opens.
        Intent order = next(reader);
        assertEquals(SingleOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("11000000001003", chapter(reader));
    }

    /** A bookmark and a written note show in the catalog's tabs; a long press deletes, a click goes back to the place. */
    @Test
    public void bookmarksAndNotesAreListedInTheCatalogAndOpenTheirPlace() throws Exception {
        ReaderActivity reader = openFromBookPage();
        reader.menuPanel.setState(com.tormedex.view.reader.ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.imageView_more).performClick();
        ((ReaderNewTitle) reader.findViewById(R.id.titleView)).bookmarkToggle.performClick();
        // A written note: the text chosen in the chapter, with what the reader wrote on it.
        reader.readerListener.onPopClick(reader.getDocument(), "The lamp turned", "", 4, 19, 4);
        // Choosing a passage opens the note screen.
        Intent write = next(reader);
        ReaderNoteActivity noteScreen = Robolectric.buildActivity(ReaderNoteActivity.class, write).setup().get();
        ((EditText) noteScreen.findViewById(R.id.editText_note)).setText("forty years");
        noteScreen.findViewById(R.id.textView_save).performClick();

        reader.showMenuPanel();
        reader.findViewById(R.id.textView_catalog).performClick();
        Intent catalog = next(reader);
        ReaderCatelogActivity catalogScreen = Robolectric.buildActivity(ReaderCatelogActivity.class, catalog).setup().get();
        catalogScreen.findViewById(R.id.textView_tabMark).performClick();
        assertEquals(1, catalogScreen.markView.listView.getCount());
        catalogScreen.findViewById(R.id.textView_tabNote).performClick();
        assertEquals(1, catalogScreen.noteView.noteListView.getCount());
        BookNote note = (BookNote) catalogScreen.noteView.noteListView.getItemAtPosition(0);
        assertEquals("forty years", note.noteText);

        // A long press deletes the note; a click on the bookmark opens the reader at its place.
        View noteRow = catalogScreen.noteView.noteAdapter.getView(0, null, catalogScreen.noteView.noteListView);
        noteRow.performLongClick();
        assertEquals(0, catalogScreen.noteView.noteListView.getCount());
        assertEquals(0, BookDbHelper.getNotes(context, BOOK).size());
        BookMark mark = (BookMark) catalogScreen.markView.listView.getItemAtPosition(0);
        catalogScreen.markView.adapter.getView(0, null, catalogScreen.markView.listView).performClick();
        Intent back = next(catalogScreen);
        assertEquals(ReaderActivity.class.getName(), back.getComponent().getClassName());
        AkDocInfo doc = back.getParcelableExtra("docInfo");
        assertEquals(mark.chapterId, doc.chapterId);
        // The bookmark's start position travels in the document's fileSize field.
        assertEquals(mark.startPos, doc.fileSize);
    }

    /** Auto-order on in the reading settings, and coins: chapter 4 is bought as it is reached, without its order page. */
    @Test
    public void autoOrderBuysTheNextChapterWithoutItsOrderPage() throws Exception {
        // Turned on through the settings screen, as a reader would; stopServer turns it off again.
        PersonReadSetActivity settings = Robolectric.buildActivity(PersonReadSetActivity.class).setup().get();
        settings.autoOrderBox.performClick();
        ReaderActivity reader = openFromBookPage();
        // Coins are set after the reader opens. Chapter 4 costs 10, so 30 becomes 20.
        user().coins = 30;
        nextTo(reader, "11000000001003");
        nextChapter(reader);
        // The reader for chapter 4 starts straight away, with no order page between.
        Intent opened = next(reader);
        assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11000000001004", ((AkDocInfo) opened.getParcelableExtra("docInfo")).chapterId);
        assertEquals(20, user().coins);
    }

    /** The order page's box starts as the check asked; ticked, it is kept for the book, and chapter 5 is bought as it is reached. */
    @Test
    public void theOrderPagesAutoOrderBoxIsKeptForTheBook() throws Exception {
        ReaderActivity reader = openFromBookPage();
        user().coins = 30;
        nextTo(reader, "11000000001003");
        nextChapter(reader);
        SingleOrderActivity order = Robolectric.buildActivity(SingleOrderActivity.class, next(reader)).setup().get();
        CheckBox box = order.findViewById(R.id.checkBox_autoOrder);
        // The check did not ask for auto-order, so the box starts unticked.
        assertFalse(box.isChecked());
        box.performClick();
        order.findViewById(R.id.textView_orderConfirm).performClick();
        ReaderActivity fourth = openReader(next(order));
        assertEquals("11000000001004", chapter(fourth));
        // The tick is saved for the book after the order; the next chapter is asked for only once
        // it is stored.
        waitFor(fourth, () -> BookDbHelper.findBookById(context, BOOK).payRemind == 2);
        nextChapter(fourth);
        assertEquals("11000000001005", ((AkDocInfo) next(fourth).getParcelableExtra("docInfo")).chapterId);
        // Two chapters at 10 coins each: 30, then 20, then 10.
        assertEquals(10, user().coins);
    }

    /** Signed in with an account, a book read elsewhere to chapter 3 offers that place, and goes there. */
    @Test
    public void aBookReadElsewhereOffersItsCloudProgress() throws Exception {
        // Marks an account as bound for the cloud progress; stopServer resets it.
        AppPreferences.getInstance(context).markBindAccountSuccess(true);
        // The server holds chapter 3 as the place where this book was left.
        user().progress.put(BOOK, "11000000001003");
        ReaderActivity reader = openFromBookPage();
        waitFor(reader, () -> reader.progressDialog != null && reader.progressDialog.isShowing());
        assertTrue(reader.progressDialog.isShowing());
        reader.progressDialog.findViewById(R.id.confirm).performClick();
        waitFor(reader, () -> "11000000001003".equals(chapter(reader)));
        assertEquals("11000000001003", chapter(reader));
    }

    /** A chapter's last page shows the book the server recommends at its end; a tap opens that book's page. */
    @Test
    public void aChaptersLastPageShowsTheRecommendedBook() throws Exception {
        ReaderActivity reader = openFromBookPage();
        waitFor(reader, () -> reader.recommendView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reader.recommendView.getVisibility());
        // The tag names the chapter whose end shows the recommendation.
        assertEquals("11000000001001", reader.recommendView.getTag());
        assertEquals(reader.recommendView.bookBean.bookName, reader.recommendView.nameText.getText().toString());
        reader.recommendView.recommendLayout.performClick();
        Intent page = next(reader);
        assertEquals(BookDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("11000000005", page.getStringExtra(BookDetailActivity.KEY_BOOK_ID));
    }

    /** Past the last chapter (bought elsewhere) the book's end shows that it is finished, and the books of its kind. */
    @Test
    public void theBooksEndShowsItsTipsAndBooks() throws Exception {
        ReaderActivity reader = openFromBookPage();
        for (String chapter : new String[]{"004", "005", "006"}) {
            // Chapters 4 to 6 count as bought, in the server's book/chapter form, so no order page
            // stops the way to the end.
            user().bought.add(BOOK + "/" + BOOK + chapter);
        }
        nextTo(reader, "11000000001006");
        // Past chapter 6, the book's end screen opens.
        nextChapter(reader);
        ChaseRecommendActivity end = Robolectric.buildActivity(ChaseRecommendActivity.class, next(reader)).setup().get();
        waitFor(null, () -> end.adapter.getItemCount() > 0);
        assertEquals(context.getString(R.string.reader_chase_finished), end.tipsView.getText().toString());
        // The list is laid out by hand so that its children exist for getChildAt.
        end.listView.measure(480, 800);
        end.listView.layout(0, 0, 480, 800);
        ChaseRecommendItemView group = (ChaseRecommendItemView) end.listView.getChildAt(1);
        assertEquals("More like this", group.titleText.getText().toString());
        group.firstBookView.coverImage.performClick();
        assertEquals("11000000005", next(end).getStringExtra(BookDetailActivity.KEY_BOOK_ID));
    }

    /** The first quit shows the retain offer with the free reading that the server offers for the book. */
    @Test
    public void theFirstQuitShowsTheRetainOffer() throws Exception {
        ReaderActivity reader = openFromBookPage();
        // The offer is loaded from the server, so back is pressed only once the presenter holds
        // its position.
        waitFor(reader, () -> reader.presenter.retainPosition != -1);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.presenter.orderRetainDialog.isShowing());
        // 1800 is the free reading that the server's data gives this book.
        assertEquals("1800", ((TextView) reader.presenter.orderRetainDialog.findViewById(R.id.tvTime)).getText().toString());
    }

    /** Leaving the reader offers its order reward: given once a book, so the same book's second claim fails. */
    @Test
    public void theOrderRewardOnLeavingIsGivenOnceABook() throws Exception {
        // Both rounds claim as u1, so the second meets the first one's claim on the server.
        app.util.AppPreferences.initWithContext(context).setUserId("u1");
        for (String toast : new String[]{"恭喜你,领取成功", "领取失败"}) {
            // Cleared before each round, so the offer that shows once shows again on this quit.
            app.util.AppPreferences.getInstance().putBooleanValue("order_retain", false);
            ReaderActivity reader = openFromBookPage();
            // Action 0 is ACTION_DOWN.
            reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
            app.dialog.RetainDialog retain = reader.presenter.orderRetainDialog;
            retain.claimIcon.performClick();
            waitFor(null, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            // a reward taken closes the offer and keeps the book; one refused leaves the offer open
            assertEquals(toast.equals("领取失败"), retain.isShowing());
        }
        // The book stays on the shelf whether the claim was taken or refused.
        assertNotNull(BookDbHelper.findBookInfo(context, BOOK));
    }

    /** A chapter's fault reported from the title's menu reaches the server, and its copy kept on the device goes. */
    @Test
    public void aChaptersFaultReportedFromTheMenuReachesTheServer() throws Exception {
        ReaderActivity reader = openFromBookPage();
        reader.menuPanel.setState(com.tormedex.view.reader.ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        reader.findViewById(R.id.imageView_more).performClick();
        ((ReaderNewTitle) reader.findViewById(R.id.titleView)).onFeedbackClick();
        android.app.Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        report.findViewById(R.id.btn_chapter_error).performClick();
        ((EditText) report.findViewById(R.id.et_text_error_report)).setText("a line is missing");
        report.findViewById(R.id.bt_done_dialog_error_report).performClick();
        // Waits for both the report on the server and an empty queue of unsynced orders on the
        // device.
        waitFor(null, () -> server.commands.reports.get("153") != null && BookDbHelper.getUnsyncedOrders(context).isEmpty());
        assertEquals(0, BookDbHelper.getUnsyncedOrders(context).size());
        // The first item of the first report under that key.
        org.json.JSONObject sent = server.commands.reports.get("153").get(0).getJSONArray("list").getJSONObject(0);
        assertEquals("11000000001001", sent.getString("chapterId"));
        assertEquals("a line is missing", sent.getString("errorDes"));
    }
}
