package app.book.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config.PayManager;
import app.config.PortalConfig;
import app.image.AppGlobals;
import app.util.AppPreferences;
import app.util.BookDbHelper;

import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.torsario.netbean.ComicPayOrderBeanInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BookServer;

/**
 * The command families that the store's paging, the shelf's sync, the reader's rewarded unlock and
 * progress, search, comments, the account and comics rest on, through the app's own client
 * (BookApiClient over ApiClient) as the presenters call it, against the server stand-in. The
 * families the screen tests reach through the same client (store pages, ranks and categories in
 * StoreScreensTest, book detail and chapters in AppServicesTest, login in LoginActivityTest,
 * recharge and chapter orders in RechargeFlowTest and RechargeScreensTest, records in RecordsTest)
 * are not repeated here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BookApiClientTest {

    private BookServer server;
    private Context context;
    private BookApiClient client;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        context = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(context);
        // The host is pointed at the local server before the client is built.
        ApiHostConfig.setHostUrl(context, server.url(), true);
        // The client is a singleton; clearing it makes getInstance build one against this test's
        // server.
        BookApiClient.instance = null;
        client = BookApiClient.getInstance(context);
    }

    @After
    public void stopServer() {
        server.stop();
        // The shelf database outlives a test, so the book that the shelf test inserted is removed
        // here.
        BookInfo shelved = BookDbHelper.findBookById(context, "11000000002");
        if (shelved != null) {
            BookDbHelper.deleteBook(context, shelved);
        }
    }

    private void signIn(String userId) {
        AppPreferences.initWithContext(context).setUserId(userId);
    }

    @Test
    public void aStoreChannelPagesThroughItsMoreLink() throws Exception {
        List<TempletInfo> first = client.fetchTempletsCached(context, "1", 0, "").getSection();
        // The last section of the first page carries the more link; its url leads to the "Finished
        // books" section.
        assertEquals("Finished books", client.fetchTempletsById(first.get(first.size() - 1).action.url).getSection().get(0).title);
    }

    @Test
    public void theShelfIsSyncedToTheAccountAndPaged() throws Exception {
        signIn("u2");
        BookInfo book = new BookInfo();
        book.bookid = "11000000002";
        book.bookname = "Stars Over the Harbour";
        BookDbHelper.insertBook(context, book);
        // After the sync the account's shelf holds just the one local book, so the cloud page's
        // total is 1.
        assertEquals(Arrays.asList("11000000002"), client.syncCloudBooks(context).bookList);
        JSONObject page = new JSONObject(BookApiClient.getNetApi(client).fetchAndCacheShelf("1", "10")).getJSONObject("pri");
        assertEquals(1, page.getInt("total"));
        // A book recommended for the shelf comes with its catalog; an unknown one is left out.
        BookDetailListBeanInfo added = client.fetchBookDetailList(Arrays.asList("11000000003", "404"));
        assertEquals(1, added.listBookDetailBean.size());
        assertEquals(3, added.listBookDetailBean.get(0).getBookChapterBeanList().size());
    }

    @Test
    public void aLockedChapterOpensAfterARewardedAdAndTheProgressIsOffered() throws Exception {
        signIn("u5");
        // An unknown book id gives a failed result instead of an exception.
        assertFalse(client.fetchBookInfoDefault("404", 0).isSuccess());
        BookInfo book = new BookInfo();
        book.bookid = "11000000001";
        // Chapters 003 to 004 are asked for: the free 003 comes with text, and the locked 004
        // comes empty.
        List<BookInfoResBeanInfo.ChapterInfo> catalog = client.fetchChapterInfo(book, "", "11000000001003", "", "11000000001004", "").getChapterInfoList();
        assertTrue(catalog.get(0).chapterContent.length() > 0);
        assertEquals("", catalog.get(1).chapterContent);
        // One rewarded ad unlocks one chapter, after which 004 comes with its text.
        assertEquals(1, client.fetchAdMobReward("11000000001", "11000000001004").num);
        assertTrue(client.fetchChapterInfo(book, "", "11000000001004", "", "11000000001004", "").getChapterInfoList().get(0).chapterContent.length() > 0);
        BookReadProgressBeanInfo first = client.syncReadProgress("1", "11000000001", "11000000001004", -10);
        assertTrue(first.listTips.isEmpty());
        // A sync from the earlier chapter 001 returns the 004 stored by the first sync, not 001.
        assertEquals("11000000001004", client.syncReadProgress("1", "11000000001", "11000000001001", -10).chapterId);
    }

    @Test
    public void searchAndSuggestions() throws Exception {
        BookstoreSearchResultBeanInfo found = client.searchBookstore("harbour", "", "1", "10", "");
        assertEquals("11000000002", found.getSearchResultItems().get(0).getSimpleBookInfo().getBookId());
        // A search with no match reports no result instead of failing.
        assertFalse(client.searchBookstore("zzz", "", "1", "10", "").isContainSearchResult());
        assertEquals("Lighthouse", client.fetchSearchPage().getSearchHotKeys().get(0).getTags());
        assertEquals("4", client.fetchAutoSearch("iron").getSearchKeys().get(0).type);
    }

    @Test
    public void commentsAreSentAndListed() throws Exception {
        signIn("u10");
        assertEquals(1, client.fetchCommentUserStatus("11000000002").getUser_status());
        assertEquals(1, client.sendBookComment("11000000002", "Clever plot", 4, "Stars Over the Harbour", 1, "").getSend_status());
        assertEquals("Clever plot", client.fetchBookComments("11000000002", 1, 20).getBookCommentInfo().get(0).getContent());
        // A sent comment is listed first and becomes the user's own comment in the status.
        assertEquals("Clever plot", client.fetchCommentUserStatus("11000000002").getComment_content());
    }

    @Test
    public void registrationAndTheAccount() throws Exception {
        signIn("");
        // With a blank user id, this register call creates an account and returns its id.
        String userId = client.fetchMakeUp230F1().registerBean.userId;
        assertTrue(userId.length() > 0);
        signIn(userId);
        // The balance is set on the server, so fetchUserInfo has to read it from there.
        server.commands.user(userId).coins = 30;
        assertEquals(30, client.fetchUserInfo().remain);
        // With no VIP days there is no award.
        assertEquals(0, client.fetchSubAward().award);
        // a VIP takes the day's award once
        server.commands.user(userId).vipDays = 30;
        assertEquals(100, client.fetchSubAward().award);
        assertEquals(0, client.fetchSubAward().award);
        assertEquals(2, client.fetchVipOpenList().vipList.size());
        assertEquals(2, client.getCouponList(1, "0").getCouponBeanList().size());
    }

    @Test
    public void comicPagesWaitForAnOrderThatTheCoinsPay() throws Exception {
        signIn("u7");
        PortalConfig.applyConfig(Collections.singletonMap("userId", "u7"));
        assertEquals("11000000003002", client.fetchComicChapter("11000000003", "1", "", "", "", "").chapterInfoList.get(1).cid);
        List<String> chapters = Arrays.asList("11000000003002");
        // With no coins, the order check sends the user to an order page instead of paying.
        assertTrue(PayManager.getInstance(context).parseComicPayOrder("11000000003", chapters, "2", "").singleCheckIsGoToOrder());
        // 8 coins pay for chapter 002 exactly: the balance drops to 0 and the chapter's 3 pictures
        // arrive.
        server.commands.user("u7").coins = 8;
        ComicPayOrderBeanInfo paid = PayManager.getInstance(context).parseComicPayOrder("11000000003", chapters, "2", "");
        assertTrue(paid.singleCheckIsSuccess());
        assertEquals(3, paid.chapterInfos.get(0).picsBeanInfos.size());
        assertEquals(0, server.commands.user("u7").coins);
    }
}
