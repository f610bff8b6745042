package com.tormedex.activity.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.detail.ComicDetailChapterActivity;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.recharge.order.ComicOrderPageActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.comic.ComicBottomView;
import com.melroro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import app.book.api.ApiHostConfig;
import app.chapter.ComicLoadResult;
import app.chapter.ComicPreloadManager;
import app.comic.ComicDownloadManager;
import app.payment.BookRequestParams;
import app.util.BookDbHelper;
import host.AppHost;
import server.BookServer;

/** A comic opened from its book page shows its pages, reads down and across, opens its catalog, orders and downloads. */
@RunWith(RobolectricTestRunner.class)
public class ComicReaderTest {
    private static final String COMIC = "11000000003";
    private BookServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        ApiHostConfig.setHostUrl(context, server.url(), true);
        // On Wi-Fi the pages load without asking first.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() {
        server.stop();
        // The shelf's store outlives a test: the comic, its chapters and its pages go.
        BookDbHelper.clearComicCatalogs(context, COMIC);
        BookDbHelper.clearComicBook(context, COMIC);
        BookDbHelper.clearBook(context, COMIC);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    private ComicActivity openComic() throws Exception {
        Intent detail = new Intent(context, BookDetailActivity.class).putExtra(BookDetailActivity.KEY_BOOK_ID, COMIC);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        waitFor(() -> page.nameView.getText().length() > 0);
        assertEquals("Iron Garden", page.nameView.getText().toString());
        page.readView.performClick();
        Intent intent = next(page);
        assertEquals(ComicActivity.class.getName(), intent.getComponent().getClassName());
        ComicActivity comic = Robolectric.buildActivity(ComicActivity.class, intent).setup().get();
        ComicPresenter presenter = ComicActivity.getPresenterOf(comic);
        waitFor(() -> presenter.getItemSize() >= 4);
        return comic;
    }

    /** With nothing downloaded, the first page's picture is fetched from the server through Glide. */
    @Test
    public void pageLoadsFromTheServer() throws Exception {
        ComicActivity comic = openComic();
        assertNull(ComicDownloadManager.getInstance().getExistingPicPath(ComicActivity.getPresenterOf(comic).getItem(0)));
        RecyclerView pages = comic.findViewById(R.id.recyclerView);
        // the loading cover goes once Glide has the picture; a failed load shows the retry view instead
        waitFor(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.layout_place).getVisibility() == View.INVISIBLE);
        View page = pages.getChildAt(0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.layout_place).getVisibility());
        assertNotNull(((ImageView) page.findViewById(R.id.imageView_comic)).getDrawable());
    }

    /** The menu switches between the vertical list and the pager; the catalog opens the chapter chosen. */
    @Test
    public void readsDownAndAcrossAndOpensTheCatalog() throws Exception {
        ComicActivity comic = openComic();
        ComicPresenter presenter = ComicActivity.getPresenterOf(comic);
        assertTrue(presenter.getItemSize() >= 4);
        assertTrue(comic.isLayoutVertical());

        comic.showMenu();
        comic.findViewById(R.id.textView_menuMore).performClick();
        comic.findViewById(R.id.layout_horizontal).performClick();
        assertFalse(comic.isLayoutVertical());
        comic.turnNext();
        ShadowLooper.idleMainLooper();
        assertEquals(1, presenter.getCurrentPageIndex());
        comic.findViewById(R.id.layout_vertical).performClick();
        assertTrue(comic.isLayoutVertical());

        comic.findViewById(R.id.textView_menuCatalog).performClick();
        Intent catalog = next(comic);
        assertEquals(ComicCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        ComicCatalogActivity catalogScreen = Robolectric.buildActivity(ComicCatalogActivity.class, catalog).setup().get();
        RecyclerView chapters = catalogScreen.findViewById(R.id.recyclerView);
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);
        assertEquals(3, chapters.getAdapter().getItemCount());
        chapters.measure(480, 800);
        chapters.layout(0, 0, 480, 800);
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chosen = next(catalogScreen);
        assertEquals(ComicActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("11000000003002", ((ComicCatalogInfo) chosen.getSerializableExtra("catalog")).catalogId);
    }

    /** The page numbers on the covers that the pager holds now (the next chapter's page has none). */
    private static void coversShown(ComicActivity comic, Set<String> covers) {
        ViewGroup pager = comic.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView cover = pager.getChildAt(i).findViewById(R.id.textView_num);
            if (cover != null) {
                covers.add(cover.getText().toString());
            }
        }
    }

    /** The host, from the app's start, on the comic's book page. */
    private static AppHost onBookPage() throws Exception {
        AppHost.prepareDevice();
        AppHost host = new AppHost();
        host.step("open:BookDetailActivity?bookId=" + COMIC);
        host.step("wait:2");
        return host;
    }

    /** The menu's progress on the page shown: the chapter's name and the page of its count. */
    private static String progress(AppHost host) throws Exception {
        ((ComicActivity) host.top()).showMenu();
        host.step("tap:textView_menuProgress");
        return ((TextView) host.find("textView_chapterName")).getText() + " " + ((TextView) host.find("textView_precent")).getText();
    }

    /**
     * Each page knows its place in its chapter: read across, Episode 1's covers read 1 to 4, the menu's
     * progress on its second page reads 2/4, and the comic left on its third page opens there again.
     */
    @Test
    public void pagesKnowTheirPlaceAndTheComicOpensWhereItWasLeft() throws Exception {
        AppHost host = onBookPage();
        host.step("tap:Read now");
        host.step("wait:3");
        ComicActivity comic = (ComicActivity) host.top();
        comic.showMenu();
        host.step("tap:textView_menuMore");
        host.step("tap:layout_horizontal");
        comic.hideMenu();
        Set<String> covers = new TreeSet<>();
        coversShown(comic, covers);
        comic.turnNext();
        host.step("wait:1");
        coversShown(comic, covers);
        assertEquals("Episode 1 Seed 2/4", progress(host));
        // and the bar under the pages
        assertTrue(((ComicBottomView) comic.findViewById(R.id.comicBottomView)).getDrawString().endsWith("Episode 1 Seed(2/4)"));
        comic.hideMenu();
        comic.turnNext();
        host.step("wait:1");
        coversShown(comic, covers);
        assertEquals("[1, 2, 3, 4]", covers.toString());

        host.step("back");
        host.step("tap:OK");
        assertTrue(host.top() instanceof BookDetailActivity);
        host.step("tap:Read now");
        host.step("wait:3");
        assertTrue(host.top() instanceof ComicActivity);
        assertEquals("Episode 1 Seed 3/4", progress(host));
    }

    /**
     * The book page's catalog lists the comic's chapters on their own screen; the one tapped opens in the
     * reader, with the order page of the locked episode above it, which with no coins goes to the recharge page.
     */
    @Test
    public void bookPageCatalogOpensTheChapterTappedAndItsOrderPage() throws Exception {
        AppHost host = onBookPage();
        host.step("tap:textview_catalog");
        host.step("wait:2");
        assertTrue(host.top() instanceof ComicDetailChapterActivity);
        RecyclerView chapters = ((PullLoadMoreRecyclerViewLinearLayout) host.find("pullLoadMoreRecyclerView")).getRecyclerView();
        assertEquals(3, chapters.getChildCount());
        // Started from the book page, the screen is in front but not its task's root.
        shadowOf(host.top()).setIsTaskRoot(false);
        host.step("tap:Episode 2 Rain");
        host.step("wait:2");
        // The reader opens at the chapter tapped (and, as it is not bought, its order page above it).
        Activity reader = host.stack.stream().map(c -> c.get()).filter(a -> a instanceof ComicActivity).findFirst().orElse(null);
        assertNotNull(reader);
        assertEquals("11000000003002", ((ComicCatalogInfo) reader.getIntent().getSerializableExtra("catalog")).catalogId);
        assertTrue(host.top() instanceof ComicOrderPageActivity);
        assertEquals("订购章节：Episode 2 Rain（已购章节不扣费）", ((TextView) host.find("tv_comic_name")).getText().toString());
        assertEquals("价格：8 coins", ((TextView) host.find("tv_order_price")).getText().toString());
        assertEquals("看点余额：0 coins", ((TextView) host.find("tv_remian_sum")).getText().toString());
        host.step("tap:余额不足，请充值");
        host.step("wait:2");
        assertTrue(host.top() instanceof RechargeListActivity);
    }

    /** Each chapter keeps the page count that the server's chapter list gives, not its file size. */
    @Test
    public void chaptersKeepTheirPageCounts() throws Exception {
        openComic();
        assertEquals(4, BookDbHelper.getComicCatalog(context, COMIC, "11000000003001").pages);
        assertEquals(3, BookDbHelper.getComicCatalog(context, COMIC, "11000000003002").pages);
    }

    /** The chapter marked in the download screen is got, each of its pictures into a file. */
    @Test
    public void downloadsTheFreeChapter() throws Exception {
        ComicActivity comic = openComic();
        comic.showMenu();
        comic.findViewById(R.id.textView_menuDownload).performClick();
        Intent download = next(comic);
        assertEquals(ComicDownLoadActivity.class.getName(), download.getComponent().getClassName());
        ComicDownLoadActivity screen = Robolectric.buildActivity(ComicDownLoadActivity.class, download).setup().get();
        waitFor(() -> screen.getAllList() != null);
        assertEquals(3, screen.getAllList().size());
        RecyclerView rows = screen.findViewById(R.id.recyclerView_content);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.textview_buy).performClick();
        waitFor(() -> {
            ComicCatalogInfo first = BookDbHelper.getComicCatalog(context, COMIC, "11000000003001");
            return first.pages > 0 && first.getDownloadRate() == 100;
        });
        ComicCatalogInfo first = BookDbHelper.getComicCatalog(context, COMIC, "11000000003001");
        assertEquals(100, first.getDownloadRate());
        for (Object pic : BookDbHelper.getChapterPics(context, first)) {
            assertTrue(new File(ComicDownloadManager.getInstance().getExistingPicPath((ComicCatalogPic) pic)).isFile());
        }
        // its row says so, with no progress left showing
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.textview_loaded).isShown());
        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.textview_loaded)).getText().toString());
        assertFalse(row.findViewById(R.id.textview_progress).isShown());
    }

    /** The menu's buttons, and the download page's it opens, are found by their words. */
    @Test
    public void theMenuAndTheDownloadPageShowTheirButtonsWords() throws Exception {
        AppHost host = onBookPage();
        host.step("tap:Read now");
        host.step("wait:3");
        host.step("touch:160,235");
        for (String word : new String[]{"返回", "目录", "进度", "亮度", "更多"}) {
            assertNotNull(word, host.find(word));
        }
        host.step("tap:下载");
        host.step("wait:2");
        assertTrue(host.top() instanceof ComicDownLoadActivity);
        assertNotNull(host.find("下载"));
        host.step("tap:全选");
        assertNotNull(host.find("已选3话"));
    }

    /** Asked for the chapter after the last one, the reader is told it is the end, not that loading failed. */
    @Test
    public void noChapterFollowsTheLastOne() throws Exception {
        ComicActivity comic = openComic();
        waitFor(() -> BookDbHelper.getComicCatalog(context, COMIC, "11000000003003") != null);
        ComicLoadResult result = ComicPreloadManager.getInstance().loadNextChapter(comic,
                BookDbHelper.findBookById(context, COMIC), "11000000003003", new BookRequestParams("1", null));
        assertEquals(35, result.resultCode);
    }
}
