package app.book.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.http.HttpClient;
import app.image.AppGlobals;

import com.iss.httpclient.core.HttpRequestException;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.torsario.bean.OrderBeanGooglePay;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;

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
        assertEquals("New this week", second.get(0).title);
    }

    @Test
    public void shelfSyncKeepsWhatWasSentAndPages() throws Exception {
        call("214", "u2", "bookIds", "11000002,11000003,nope,");
        call("214", "u2", "bookIds", "11000001,");
        JSONObject page1 = call("213", "u2", "pIndex", "1", "totalNum", "2").getJSONObject("pri");
        assertEquals(3, page1.getInt("total"));
        assertEquals(1, page1.getInt("has_more"));
        JSONArray page2 = call("213", "u2", "pIndex", "2", "totalNum", "2").getJSONObject("pri").getJSONArray("books");
        assertEquals("11000001", page2.getJSONObject(0).getString("book_id"));
        assertEquals(0, call("213", "someone-else", "pIndex", "1", "totalNum", "2").getJSONObject("pri").getInt("total"));
    }

    @Test
    public void bookDetailListsChaptersAndRefusesAnUnknownBook() throws Exception {
        JSONObject pri = call("277", "u3", "book_id", "11000001").getJSONObject("pri");
        assertEquals("The Lighthouse Keeper", pri.getJSONObject("book_info").getString("book_name"));
        assertEquals(6, pri.getJSONArray("chapterList").length());
        assertEquals("1", call("277", "u3", "book_id", "404").getJSONObject("pub").getString("status"));
    }

    @Test
    public void searchFindsBooksByKeywordAndOffersHotWordsWhenNothingMatches() throws Exception {
        JSONObject found = call("368", "u4", "keyword", "harbour", "index", "1", "size", "10").getJSONObject("pri");
        JSONArray list = found.getJSONArray("search_list");
        assertEquals(1, list.length());
        assertEquals("11000002", list.getJSONObject(0).getJSONObject("item").getString("book_id"));
        JSONObject none = call("368", "u4", "keyword", "zzz", "index", "1", "size", "10").getJSONObject("pri");
        assertEquals(0, none.getJSONArray("search_list").length());
        assertTrue(none.getJSONArray("hot_keys").length() > 0);
    }

    @Test
    public void readerGetsFreeChaptersButALockedOneWaitsForAPaidOrder() throws Exception {
        JSONObject free = call("244", "u5", "book_id", "11000001", "chapter_id", "11000001001").getJSONObject("pri");
        assertTrue(free.getJSONObject("chapter_info").getString("chapter_content").startsWith("The lamp"));
        assertEquals("1", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
        PaySingleOrderBeanInfo unpaid = new PaySingleOrderBeanInfo().parseJSON(
                call("236", "u5", "book_id", "11000001", "chapter_id", "11000001004", "confirm_pay", "2"));
        assertEquals(4, (int) unpaid.status);
        server.commands.user("u5").coins = 15;
        PaySingleOrderBeanInfo paid = new PaySingleOrderBeanInfo().parseJSON(
                call("236", "u5", "book_id", "11000001", "chapter_id", "11000001004", "confirm_pay", "2"));
        assertEquals(1, (int) paid.status);
        assertEquals(5, server.commands.user("u5").coins);
        assertEquals("0", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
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
    public void aRechargeStaysUnpaidWithoutAnIssuedPurchase() throws Exception {
        OrderBeanGooglePay order = new OrderBeanGooglePay().parseJSON(call("414", "u6", "itemId", "r2"));
        assertEquals("coins_500", order.sku);
        JSONObject notice = new JSONObject().put("orderNum", order.orderNum).put("resultInfo", "{}").put("dataSignature", "forged");
        OrderNotifyBeanInfo result = new OrderNotifyBeanInfo().parseJSON(call("193", "u6", "list", new JSONArray().put(notice)));
        assertEquals("0", result.result);
        assertEquals(0, server.commands.user("u6").coins);
    }
}
