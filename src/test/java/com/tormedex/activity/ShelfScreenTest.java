package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.melroro.R;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.activity.shelf.UploadActivity;
import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.pay.ui.CmRewardActivity;
import com.tormedex.service.DzIntentService;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.shelf.ShelfGridItemView;
import com.tormedex.view.shelf.ShelfListItemView;
import com.tormedex.view.shelf.ShelfTitleView;
import com.tormedex.view.shelf.pull.BaseHeaderView;
import com.tormedex.view.shelf.pull.PullView;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbItemView;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;
import app.dialog.ShelfNotificationDialog;
import app.image.AppGlobals;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.MainTabManager;
import host.AppHost;
import server.BookServer;

/**
 * The shelf tab: grid and list, by name, a book deleted in the manage mode, the sign-in page, the cloud shelf;
 * what the server's shelf update brings, and the messages other screens send to the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfScreenTest {
    private final AppHost host = new AppHost();
    private Application app;
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        AppPreferences.initWithContext(app).setUserId("u1");
        // the shelf asks for its update at most once a minute, whatever earlier tests opened
        AppGlobals.lastShelfSyncTime = 0;
        // the shelf holds only this test's books, whatever earlier tests read
        for (BookInfo left : BookDbHelper.getAllBooks(app)) {
            BookDbHelper.clearBook(app, left.bookid);
        }
        for (String[] book : new String[][]{{"11000000002", "Stars Over the Harbour"}, {"11000000001", "The Lighthouse Keeper"}}) {
            BookInfo info = new BookInfo();
            info.bookid = book[0];
            info.bookname = book[1];
            info.bookfrom = 1;
            info.isAddBook = 2;
            BookDbHelper.saveBook(app, info);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        AppGlobals.recommendBooks = null;
        ApiHostConfig.setHostUrl(app, null, false);
        // The shelf's store outlives a test; the books go so that other tests find it empty.
        for (String book : new String[]{"11000000001", "11000000002", "11000000003", "11000000004"}) {
            BookDbHelper.clearBook(app, book);
        }
    }

    /**
     * A text file on the device's storage, found by the import that the shelf's menu opens, chosen
     * and added; it stands on the shelf and reads with its headings as the catalog. An empty folder
     * shows the empty view.
     */
    @Test
    public void importsABookFromTheDevicesFiles() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File book = new File(storage, "Books/novel.txt");
        book.getParentFile().mkdirs();
        new File(storage, "Empty").mkdirs();
        Files.write(book.toPath(), "第一章 出发\n他走出了家门。\n第二章 归来\n他回到了家。\n".getBytes(StandardCharsets.UTF_8));
        try {
            MainShelfFragment shelf = openTheShelf();
            shelf.importView.performClick();
            host.settle(2000);
            UploadActivity upload = (UploadActivity) host.top();
            host.step("tap:novel.txt");
            assertEquals("Add to shelf (1)", upload.addView.getText().toString());
            host.step("tap:textview_upload_add");
            host.settle(1000);
            assertTrue(upload.indexFragment.adapter.getItem(1).imported);
            assertEquals("Add to shelf (0)", upload.addView.getText().toString());

            host.step("tap:Files");
            host.step("tap:Empty");
            host.settle(500);
            assertEquals(0, upload.fileFragment.adapter.getCount());
            assertTrue(upload.fileFragment.rootView.findViewById(R.id.textview_local_empty).isShown());
            host.step("tap:" + upload.getString(R.string.local_storage_root));
            host.settle(500);
            assertFalse(upload.fileFragment.rootView.findViewById(R.id.textview_local_empty).isShown());

            host.step("back");
            host.settle(1000);
            assertEquals(3, shelf.adapter.getItemCount());
            int at = 0;
            while (!"novel".equals(shelf.adapter.items.get(at).bookInfo.bookname)) {
                at++;
            }
            ((ShelfGridItemView) shelf.recyclerView.getChildAt(at)).coverView.performClick();
            host.settle(3000);
            ReaderActivity reader = (ReaderActivity) host.top();
            reader.showMenuPanel();
            host.step("tap:textView_catalog");
            ReaderCatelogActivity catalog = (ReaderCatelogActivity) host.top();
            assertEquals(2, catalog.listView.getCount());
            assertEquals("第一章 出发", catalog.listView.getItemAtPosition(0));
            assertEquals("第二章 归来", catalog.listView.getItemAtPosition(1));
        } finally {
            BookDbHelper.clearBook(app, book.getAbsolutePath());
        }
    }

    /** The main page, started on its shelf tab as the app starts it. */
    MainShelfFragment openTheShelf() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Main2Activity.launch(from, 0);
        host.start(shadowOf(from).getNextStartedActivity());
        host.settle(2000);
        Main2Activity main = (Main2Activity) host.top();
        return (MainShelfFragment) main.getSupportFragmentManager().findFragmentByTag(MainTabManager.getInstance().getTab(0).tab);
    }

    @Test
    public void shelfTabAndCloudShelf() throws Exception {
        MainShelfFragment shelf = openTheShelf();
        assertEquals(2, shelf.adapter.getItemCount());
        assertTrue(shelf.recyclerView.getChildAt(0) instanceof ShelfGridItemView);
        shelf.modeView.performClick();
        host.settle(500);
        assertTrue(shelf.recyclerView.getChildAt(0) instanceof ShelfListItemView);

        // the sort button opens the sort menu; by name puts the harbour first
        shelf.sortView.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shelf_menu_sort_name).performClick();
        host.settle(1000);
        assertEquals("Stars Over the Harbour", shelf.adapter.items.get(0).bookInfo.bookname);
        assertEquals("By name", shelf.sortView.getText().toString());

        shelf.manageView.performClick();
        host.settle(500);
        ((ShelfListItemView) shelf.recyclerView.getChildAt(0)).checkBox.performClick();
        assertEquals("Delete (1)", shelf.deleteView.getText().toString());
        shelf.deleteView.performClick();
        host.settle(1000);
        assertEquals(1, shelf.adapter.getItemCount());
        assertNull(BookDbHelper.findBookInfo(app, "11000000002"));

        shelf.topView.signStatusView.performClick();
        host.settle(500);
        assertTrue(host.top() instanceof CenterDetailActivity);

        // the shelf kept by the account (as a login sends it) is the cloud shelf
        BookApiClient.getInstance(app).syncCloudBooks(app);
        host.start(new Intent(app, CloudBookShelfActivity.class));
        host.settle(2000);
        assertEquals(1, ((CloudBookShelfActivity) host.top()).books.size());
    }

    @Test
    public void recommendedTileOpensTheRecommendationList() throws Exception {
        // the recommended book the shelf shows first (nothing in the app's files fetches it)
        AppGlobals.recommendBooks = new ShelfRcbBooks().parseJSON(new JSONObject()
                .put("rcb_id", "7").put("rcb_title", "Picked for you").put("rcb_sub", "new").put("rcb_sub_color", "#f84545"));
        MainShelfFragment shelf = openTheShelf();
        Main2Activity main = (Main2Activity) host.top();
        ShelfGridItemView tile = (ShelfGridItemView) shelf.recyclerView.getChildAt(0);
        assertEquals("Picked for you", tile.nameText.getText().toString());
        tile.coverView.performClick();
        host.settle(2000);

        // the server's recommended books that are not on the shelf yet
        ShelfRcbView list = host.top().findViewById(R.id.shelfrcbview);
        assertTrue(host.top() instanceof BookRcbActivity);
        assertEquals(4, list.adapter.getCount());
        assertEquals("Iron Garden", ((ShelfRcbItemView) list.viewPager.getChildAt(0)).titleView.getText().toString());
        assertEquals("0", list.numView.getText().toString());

        // a book opened from the list is counted: the list opened again shows its count
        ((ShelfRcbItemView) list.viewPager.getChildAt(0)).findViewById(R.id.imageview).performClick();
        host.settle(2000);
        tile.coverView.performClick();
        host.settle(2000);
        list = host.top().findViewById(R.id.shelfrcbview);
        assertEquals("1", list.numView.getText().toString());
        // one added from the list: the shelf below reloads
        ((ShelfRcbItemView) list.viewPager.getChildAt(0)).addShelfView.performClick();
        host.settle(2000);
        assertEquals(3, shelf.adapter.items.size());

        // its "go to the store" brings the main page to the store tab
        list.skipView.performClick();
        host.settle(1000);
        assertSame(main, host.top());
        assertEquals(MainTabManager.getInstance().getStoreIndex(), main.currentIndex);
    }

    @Test
    public void recommendedTileWithAShortTagColourShowsItsTag() throws Exception {
        // the tag's colour in its short form, which the colour parser does not read
        AppGlobals.recommendBooks = new ShelfRcbBooks().parseJSON(new JSONObject()
                .put("rcb_id", "7").put("rcb_title", "Picked for you").put("rcb_sub", "new").put("rcb_sub_color", "#f00"));
        MainShelfFragment shelf = openTheShelf();
        ShelfGridItemView tile = (ShelfGridItemView) shelf.recyclerView.getChildAt(0);
        assertEquals("Picked for you", tile.nameText.getText().toString());
        assertEquals("new", tile.rcbMarkText.getText().toString());
    }

    @Test
    public void shelfUpdateShowsNoticeCellActivityAndNewChapters() throws Exception {
        // a book read to its second chapter, of six; the activity's book is not on the shelf
        BookDbHelper.clearBook(app, "11000000002");
        BookInfo read = BookDbHelper.findBookById(app, "11000000001");
        read.hasRead = 1;
        read.currentCatelogId = "11000000001002";
        BookDbHelper.saveBook(app, read);
        BookDbHelper.insertCatelog(app, new CatelogInfo("11000000001", "11000000001002"));
        MainShelfFragment shelf = openTheShelf();
        host.settle(2000);

        assertEquals("Gift : Read three chapters today for 20 vouchers", shelf.topView.marqueeView.marqueeText.getText().toString());
        assertEquals("Top up today: 20% more coins", shelf.giftCellView.titleView.getText().toString());
        assertTrue(shelf.giftCellView.isShown());
        assertEquals(2, shelf.adapter.items.size());
        ShelfGridItemView first = (ShelfGridItemView) shelf.recyclerView.getChildAt(0);
        assertEquals("The Lighthouse Keeper", first.nameText.getText().toString());
        assertEquals("更新", first.statusText.getText().toString());
        BookInfo activityBook = BookDbHelper.findBookById(app, "11000000002");
        assertTrue(activityBook.isMarketBook() && activityBook.isAddBook == 2);

        // the notice's picture comes up; tapped, it opens its reward page
        ShelfNotificationDialog notice = (ShelfNotificationDialog) host.shownDialog();
        notice.activityImage.performClick();
        host.settle(1000);
        assertTrue(host.top() instanceof CmRewardActivity);
    }

    @Test
    public void firstBooksAndALoginReloadTheShownShelf() throws Exception {
        MainShelfFragment shelf = openTheShelf();
        // the start-up data named the new shelf's books; the start's service puts them on the shelf
        AppPreferences.initWithContext(app).setShelfBookJson("[\"11000000003\"]");
        host.startService(new Intent(app, DzIntentService.class).putExtra("service_type", 2));
        host.settle(2000);
        assertEquals(3, shelf.adapter.items.size());

        // a book kept by the account, then the step after a login that refreshes the shelf
        BookInfo kept = new BookInfo();
        kept.bookid = "11000000004";
        kept.bookname = "A Walk Through Old Kyoto";
        kept.bookfrom = 1;
        kept.isAddBook = 2;
        BookDbHelper.saveBook(app, kept);
        LoginWayUtils.getInstance().setLoginAction(4);
        LoginWayUtils.getInstance().handleLoginAction(host.top());
        host.settle(1000);
        assertEquals(4, shelf.adapter.items.size());
    }

    @Test
    public void aBookOpenedFromOutsideOpensFromTheShelf() throws Exception {
        // a link that opens a book on the main page: its chapter is fetched, then the shelf opens it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        host.start(new Intent(from, Main2Activity.class).putExtra("goWhere", 1).putExtra("goBookId", "11000000001")
                .putExtra("goChapterId", "11000000001001"));
        host.settle(3000);
        assertTrue(host.top() instanceof ReaderActivity);
    }

    @Test
    public void aPullViewWithItsTitleLaysOut() {
        // the shelf's spring list, its title above its content, laid out once
        PullView pull = new PullView(app, null);
        ShelfTitleView title = new ShelfTitleView(app);
        View content = new View(app);
        pull.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48));
        pull.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        pull.setTitleView(title);
        pull.contentView = content;
        pull.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 320, 480);
        assertEquals(48, pull.headerHeight);
        assertEquals(480, content.getLayoutParams().height);
    }

    @Test
    public void aPullHeaderIsBuiltOnItsContext() {
        // a header of the spring list, built as a layout builds it
        BaseHeaderView header = new BaseHeaderView(app, null) { };
        assertSame(app, header.getContext());
    }

    @Test
    public void aPullViewTakesItsHeaderAndContentWhenInflated() {
        // a header then the content, as the spring list's layout holds them
        PullView pull = new PullView(app, null);
        View content = new View(app);
        pull.addView(new BaseHeaderView(app, null) { });
        pull.addView(content);
        pull.onFinishInflate();
        assertSame(content, pull.contentView);
    }
}
