package app.book.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.config.PayRequestBuilder;
import app.config.PortalConfig;
import app.http.HttpClient;

import billing.api.BillingClientImpl;
import app.image.AppGlobals;

import com.iss.httpclient.core.HttpRequestException;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.AdMobRewardInfo;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.ConsumeBookSumBeanInfo;
import com.tormedex.bean.ConsumeSecondBeanInfo;
import com.tormedex.bean.ConsumeThirdBeanInfo;
import com.tormedex.bean.CouponListInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.NewRechargeRecordBeanInfo;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.bean.SubAward;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.torsario.bean.OrderBeanGooglePay;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BookServer;

/** The command families that the store, shelf, detail, search, reader and recharge jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerCommandsTest {

    private BookServer server;

    @Before
    public void startServer() throws Exception {
        server = BookServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(context);
        context.getSharedPreferences("api_host", Context.MODE_PRIVATE).edit().putString("host_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JSONObject call(String call, String userId, Object... pri) throws Exception {
        Map<String, Object> priMap = new HashMap<>();
        for (int i = 0; i < pri.length; i += 2) {
            priMap.put((String) pri[i], pri[i + 1]);
        }
        Map<String, Object> pub = new HashMap<>();
        pub.put("userId", userId);
        Map<String, Object> params = new HashMap<>();
        params.put("pub", pub);
        params.put("pri", priMap);
        return new JSONObject(HttpClient.getInstance().post(ApiHostConfig.getHostUrl(), call, params, false, null));
    }

    @Test
    public void theHostSettingWinsOverTheCodesHost() {
        ApiHostConfig.setHost("api.example");
        assertEquals(server.url() + "/api", ApiHostConfig.getHostUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("api_host", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("https://api.example/api", ApiHostConfig.getHostUrl());
    }

    @Test
    public void aFailedRequestCarriesItsHttpStatus() throws Exception {
        try {
            HttpClient.getInstance().get(server.url() + "/api", true, null);
            fail();
        } catch (HttpRequestException e) {
            assertEquals(404, e.code);
        }
    }

    @Test
    public void storeChannelPagesThroughItsMoreLink() throws Exception {
        List<TempletInfo> first = new TempletsInfo().parseJSON(call("258", "u1", "channel_id", "1")).getSection();
        assertEquals("pd0", first.get(0).type);
        assertEquals(3, first.get(0).getValidChannels().size());
        assertEquals(3, first.get(1).viewType);
        assertEquals("3", first.get(1).items.get(0).action.type);
        assertTrue(first.get(1).items.get(0).img_url.get(0).startsWith(server.url()));
        TempletInfo more = first.get(first.size() - 1);
        assertEquals(20, more.viewType);
        List<TempletInfo> second = new TempletsInfo().parseJSON(call("388", "u1", "url", more.action.url)).getSection();
        assertEquals("Finished books", second.get(0).title);
    }

    @Test
    public void ranksListTheirSubListsAndPageTheirBooks() throws Exception {
        RankTopResBeanInfo first = new RankTopResBeanInfo().parseJSON(call("270", "u1", "parent_id", "1", "page", "1", "page_size", "2"));
        assertTrue(first.isContainsTops());
        assertEquals("Rising", first.rankTopResBean.get(1).name);
        assertTrue(first.rankTopResBean.get(0).rankSecondResBeans.get(0).bookImageUrl.left.startsWith(server.url()));
        assertEquals("The Lighthouse Keeper", first.rankBooks.get(0).bookName);
        assertTrue(first.isMoreData());
        RankTopResBeanInfo last = new RankTopResBeanInfo().parseJSON(call("270", "u1", "parent_id", "1", "page", "3", "page_size", "2"));
        assertEquals(1, last.rankBooks.size());
        assertFalse(last.isMoreData());
    }

    @Test
    public void categoriesListTheirKindsAndACategoryPagesItsBooks() throws Exception {
        MainTypeBean categories = new MainTypeBean().parseJSON(call("264", "u1"));
        MainTypeBean.CategoryIndexBean fiction = categories.getCategoryNameList().get(0);
        assertEquals("Fiction", fiction.categoryName);
        assertEquals("Mystery", categories.getCategoryDetailByCategoryName(fiction).get(1).title);
        MainTypeDetailBean first = new MainTypeDetailBean().parseJSON(call("384", "u1", "type", "1", "index", "1", "size", "1"));
        assertEquals("Romance", first.category.getCategoryName());
        assertEquals("10", first.category.parentCategoryId);
        assertEquals("11000001", first.books.get(0).bookId);
        assertEquals("sea", first.books.get(0).bookMarks.get(1));
        assertTrue(first.hasMore);
        assertFalse(new MainTypeDetailBean().parseJSON(call("384", "u1", "type", "1", "index", "2", "size", "1")).hasMore);
    }

    @Test
    public void shelfSyncKeepsWhatWasSentAndPages() throws Exception {
        assertEquals(2, new LoginStatuCloudSysnBookBeanInfo().parseJSON(call("214", "u2", "bookIds", "11000002,11000003,nope,")).bookList.size());
        assertEquals("11000001", new LoginStatuCloudSysnBookBeanInfo().parseJSON(call("214", "u2", "bookIds", "11000001,")).bookList.get(2));
        JSONObject page1 = call("213", "u2", "pIndex", "1", "totalNum", "2").getJSONObject("pri");
        assertEquals(3, page1.getInt("total"));
        assertEquals(1, page1.getInt("has_more"));
        JSONArray page2 = call("213", "u2", "pIndex", "2", "totalNum", "2").getJSONObject("pri").getJSONArray("books");
        assertEquals("11000001", page2.getJSONObject(0).getString("book_id"));
        assertEquals(0, call("213", "someone-else", "pIndex", "1", "totalNum", "2").getJSONObject("pri").getInt("total"));
    }

    @Test
    public void bookDetailListsChaptersAndRefusesAnUnknownBook() throws Exception {
        BookInfoResBeanInfo.BookInfoResBean detail = new BookInfoResBeanInfo().parseJSON(call("277", "u3", "book_id", "11000001")).getBookInfoBean();
        assertEquals("The Lighthouse Keeper", detail.getBookDetailInfoResBean().bookName);
        assertEquals(6, detail.getBookChapterBeanList().size());
        assertEquals("11000001", detail.getBookChapterBeanList().get(5).bookId);
        assertTrue(detail.getBookChapterBeanList().get(0).chapterContent.startsWith("The lamp"));
        assertEquals("11000005", detail.otherBooks.get(0).getOtherId());
        assertFalse(new BookInfoResBeanInfo().parseJSON(call("277", "u3", "book_id", "404")).isSuccess());
        BookInfoResBeanInfo.BookInfoResBean added = new BookDetailListBeanInfo().parseJSON(call("222", "u3",
                "list", new JSONArray().put("11000003").put("404"))).listBookDetailBean.get(0);
        assertEquals("Iron Garden", added.getBookDetailInfoResBean().bookName);
        assertEquals(3, added.getBookChapterBeanList().size());
    }

    @Test
    public void searchFindsBooksByKeywordAndOffersHotWordsWhenNothingMatches() throws Exception {
        BookstoreSearchResultBeanInfo found = new BookstoreSearchResultBeanInfo().parseJSON(call("368", "u4", "keyword", "harbour", "index", "1", "size", "10"));
        assertEquals(1, found.getSearchResultItems().size());
        assertEquals("11000002", found.getSearchResultItems().get(0).getSimpleBookInfo().getBookId());
        BookstoreSearchResultBeanInfo none = new BookstoreSearchResultBeanInfo().parseJSON(call("368", "u4", "keyword", "zzz", "index", "1", "size", "10"));
        assertFalse(none.isContainSearchResult());
        assertEquals("Lighthouse", none.getSearchHotKeys().get(0).getTags());
        assertEquals("Lighthouse", new BookstoreSearchBeanInfo().parseJSON(call("365", "u4")).getSearchHotKeys().get(0).getTags());
        assertEquals("4", new AutoSearchLenovoBeanInfo().parseJSON(call("269", "u4", "keyword", "iron")).getSearchKeys().get(0).type);
    }

    @Test
    public void readerGetsFreeChaptersButALockedOneWaitsForAPaidOrder() throws Exception {
        List<BookInfoResBeanInfo.ChapterInfo> catalog = new BookInfoResBeanInfo().new ChapterInfoResBeanInfo().parseJSON(call("110", "u5", "bookId", "11000001",
                "chapterId", "11000001003", "chapterEndId", "11000001004")).getChapterInfoList();
        assertEquals(2, catalog.size());
        assertTrue(catalog.get(0).chapterContent.length() > 0);
        assertEquals("", catalog.get(1).chapterContent);
        assertEquals(1, catalog.get(1).isCharge);
        assertEquals("1", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
        PortalConfig.applyConfig(Collections.singletonMap("userId", "u5"));
        PayRequestBuilder builder = new PayRequestBuilder(RuntimeEnvironment.getApplication());
        PaySingleOrderBeanInfo unpaid = new PaySingleOrderBeanInfo().parseJSON(new JSONObject(
                builder.buildSinglePayRequest("11000001", "11000001004", "0", "2", "", "", "")));
        assertEquals(4, (int) unpaid.status);
        server.commands.user("u5").coins = 15;
        PaySingleOrderBeanInfo paid = new PaySingleOrderBeanInfo().parseJSON(new JSONObject(
                builder.buildSinglePayRequest("11000001", "11000001004", "0", "2", "", "", "")));
        assertEquals(1, (int) paid.status);
        assertEquals(5, server.commands.user("u5").coins);
        assertEquals("0", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
        ConsumeBookSumBeanInfo books = new ConsumeBookSumBeanInfo().parseJSON(call("280", "u5", "index", "1"));
        assertEquals("10 coins", books.consumeSumBeans.get(0).consumeSum);
        ConsumeSecondBeanInfo spends = new ConsumeSecondBeanInfo().parseJSON(call("281", "u5", "index", "1", "nextId", books.consumeSumBeans.get(0).nextId));
        ConsumeThirdBeanInfo chapters = new ConsumeThirdBeanInfo().parseJSON(call("282", "u5", "index", "1", "consumeId", spends.consumeSecondBeans.get(0).consumeId));
        assertEquals("Chapter 4 The Letter", chapters.consumeThirdBeans.get(0).name);
    }

    @Test
    public void aRewardedAdUnlocksTheChapterItWasWatchedFor() throws Exception {
        assertEquals("1", call("244", "u13", "book_id", "11000002", "chapter_id", "11000002003").getJSONObject("pub").getString("status"));
        assertEquals(0, new AdMobRewardInfo().parseJSON(call("408", "u13", "position", "task", "taskId", "11000002")).num);
        assertEquals(1, new AdMobRewardInfo().parseJSON(call("408", "u13", "position", "video_unlock",
                "bookId", "11000002", "chapterId", "11000002003")).num);
        assertEquals("0", call("244", "u13", "book_id", "11000002", "chapter_id", "11000002003").getJSONObject("pub").getString("status"));
    }

    @Test
    public void theReadingProgressKeptIsOfferedOnTheNextOpen() throws Exception {
        assertTrue(new BookReadProgressBeanInfo().parseJSON(call("216", "u9", "type", "1", "bookId", "11000002", "chapterId", "11000002003")).listTips.isEmpty());
        BookReadProgressBeanInfo kept = new BookReadProgressBeanInfo().parseJSON(call("216", "u9", "type", "1", "bookId", "11000002", "chapterId", "11000002001"));
        assertEquals("11000002003", kept.chapterId);
        assertEquals("Chapter 3 The Warehouse", kept.listTips.get(1).tip);
    }

    @Test
    public void aCommentSentIsListedAndRemembered() throws Exception {
        assertEquals(2, new BookCommentUserStatusInfo().parseJSON(call("252", "", "book_id", "11000002")).getUser_status());
        assertEquals(1, new BookCommentSendResultInfo().parseJSON(call("253", "u10", "book_id", "11000002",
                "comment_content", "Clever plot", "comment_score", 4.5)).getSend_status());
        assertEquals("Clever plot", new BookCommentInfo().parseJSON(call("251", "u11", "book_id", "11000002")).getBookCommentInfo().get(0).getContent());
        BookCommentUserStatusInfo mine = new BookCommentUserStatusInfo().parseJSON(call("252", "u10", "book_id", "11000002"));
        assertEquals("Clever plot", mine.getComment_content());
        assertEquals(4.5f, mine.getComment_score(), 0);
        assertEquals("u10", new BookCommentInfo().parseJSON(call("255", "u10", "page_index", 1, "page_size", 20)).getBookCommentInfo().get(0).getUserID());
    }

    @Test
    public void aNewDeviceIsRegisteredAndAnAccountLoginFindsItsUser() throws Exception {
        String userId = new MakeUp230BeanInfo().parseJSON(call("230", "", "f", "f0,f1,f2")).registerBean.userId;
        assertTrue(userId.length() > 0);
        assertNull(new MakeUp230BeanInfo().parseJSON(call("230", userId, "f", "f2")).registerBean);
        server.commands.user(userId).coins = 30;
        UserInfoBean info = new UserInfoBean().parseJSON(call("242", userId));
        assertEquals(30, info.remain);
        assertEquals(0, info.isVip);
        AccountOperateBeanInfo login = new AccountOperateBeanInfo().parseJSON(call("219", userId, "type", "1", "bindId", "g-42", "accountType", "2"));
        assertEquals(userId, login.userId);
        assertEquals(30, login.remain);
        assertEquals("g-42", login.acountList.get(0).id);
        assertEquals(userId, new AccountOperateBeanInfo().parseJSON(call("219", "another-device", "type", "1", "bindId", "g-42", "accountType", "2")).userId);
        assertEquals("0", new AccountOperateBeanInfo().parseJSON(call("219", userId, "type", "1", "bindId", "")).result);
    }

    @Test
    public void vipPlansAndTheDailyAwardGoOnlyToAVip() throws Exception {
        VipOpenListBeanInfo plans = new VipOpenListBeanInfo().parseJSON(call("406", "u12"));
        assertEquals(2, plans.vipList.size());
        assertEquals("5", plans.vipList.get(1).getType());
        assertFalse(plans.vipList.get(0).isOrdered());
        assertEquals(0, new SubAward().parseJSON(call("415", "u12")).award);
        server.commands.user("u12").vipDays = 30;
        assertEquals(100, new SubAward().parseJSON(call("415", "u12")).award);
        assertEquals(0, new SubAward().parseJSON(call("415", "u12")).award);
        assertEquals(2, new CouponListInfo().parseJSON(call("373", "u12", "page", 1)).getCouponBeanList().size());
    }

    @Test
    public void comicPagesWaitForAnOrderThatTheCoinsPay() throws Exception {
        JSONArray chapters = new JSONArray().put("11000003002");
        ComicPayOrderBeanInfo locked = new ComicPayOrderBeanInfo().parseJSON(
                call("273", "u7", "book_id", "11000003", "chapters", chapters, "auto_pay", "2"));
        assertTrue(locked.singleCheckIsGoToOrder());
        server.commands.user("u7").coins = 8;
        ComicPayOrderBeanInfo paid = new ComicPayOrderBeanInfo().parseJSON(
                call("273", "u7", "book_id", "11000003", "chapters", chapters, "auto_pay", "2"));
        assertTrue(paid.singleCheckIsSuccess());
        assertEquals(3, paid.chapterInfos.get(0).picsBeanInfos.size());
        assertEquals(0, server.commands.user("u7").coins);
    }

    @Test
    public void aRechargeIsCreditedOnlyForAPurchaseTheStoreIssued() throws Exception {
        PortalConfig.applyConfig(Collections.singletonMap("userId", "u6"));
        PayRequestBuilder builder = new PayRequestBuilder(RuntimeEnvironment.getApplication());
        RechargeListBeanInfo recharge = new RechargeListBeanInfo().parseJSON(call("391", "u6"));
        List<RechargeMoneyBean> products = recharge.cpRechargeList.get(0).getRechargeMoneyList();
        assertEquals("r2", products.get(1).getId());
        OrderBeanGooglePay order = new OrderBeanGooglePay().parseJSON(new JSONObject(builder.buildRechargeItemRequest(products.get(1).getId(), "", "", "1", "")));
        assertEquals("coins_500", order.sku);
        HashMap<String, String> notice = new HashMap<>();
        notice.put("orderNum", order.orderNum);
        notice.put("resultInfo", "{}");
        notice.put("dataSignature", "forged");
        ArrayList<Object> list = new ArrayList<>();
        list.add(notice);
        OrderNotifyBeanInfo result = new OrderNotifyBeanInfo().parseJSON(new JSONObject(builder.buildGooglePayRequest("1", 0, list, 5, 1)));
        assertEquals("0", result.result);
        assertEquals(0, server.commands.user("u6").coins);
        BillingClientImpl.issued.put("{}", "signed");
        notice.put("dataSignature", "signed");
        assertEquals("1", new OrderNotifyBeanInfo().parseJSON(new JSONObject(builder.buildGooglePayRequest("1", 0, list, 5, 1))).result);
        assertEquals(500, server.commands.user("u6").coins);
        NewRechargeRecordBeanInfo records = new NewRechargeRecordBeanInfo().parseJSON(call("278", "u6", "index", "1"));
        assertEquals(1, records.recordBeans.size());
    }
}
