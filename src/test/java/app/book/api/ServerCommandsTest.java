package app.book.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.http.HttpClient;

import com.iss.httpclient.core.HttpRequestException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        return new JSONObject(HttpClient.getInstance().post(server.url() + "/api", call, params, false, null));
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
        JSONObject first = call("258", "u1", "channel_id", "1").getJSONObject("pri");
        JSONArray section = first.getJSONArray("section");
        assertEquals("pd0", section.getJSONObject(0).getString("type"));
        assertEquals("Banner", section.getJSONObject(1).getString("title"));
        JSONObject more = section.getJSONObject(section.length() - 1);
        assertEquals(20, more.getInt("viewType"));
        JSONArray second = call("388", "u1", "url", more.getJSONObject("action").getString("url"))
                .getJSONObject("pri").getJSONArray("section");
        assertEquals("New this week", second.getJSONObject(0).getString("title"));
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
    public void readerGetsFreeChaptersButALockedOneWaitsForCoins() throws Exception {
        JSONObject free = call("244", "u5", "book_id", "11000001", "chapter_id", "11000001001").getJSONObject("pri");
        assertTrue(free.getJSONObject("chapter_info").getString("chapter_content").startsWith("The lamp"));
        assertEquals("1", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
        JSONArray ids = new JSONArray().put("11000001004");
        JSONObject order = call("237", "u5", "book_id", "11000001", "chapter_ids", ids).getJSONObject("pri");
        assertEquals("0", order.getString("result"));
        server.commands.user("u5").coins = 15;
        assertEquals("1", call("237", "u5", "book_id", "11000001", "chapter_ids", ids).getJSONObject("pri").getString("result"));
        assertEquals(5, server.commands.user("u5").coins);
        assertEquals("0", call("244", "u5", "book_id", "11000001", "chapter_id", "11000001004").getJSONObject("pub").getString("status"));
    }

    @Test
    public void aRechargeStaysUnpaidWithoutAnIssuedPurchase() throws Exception {
        String orderNum = call("414", "u6", "itemId", "r2").getJSONObject("pri").getString("orderNum");
        JSONObject notice = new JSONObject().put("orderNum", orderNum).put("resultInfo", "{}").put("dataSignature", "forged");
        JSONObject pri = call("193", "u6", "list", new JSONArray().put(notice)).getJSONObject("pri");
        assertEquals("0", pri.getString("result"));
        assertEquals(0, server.commands.user("u6").coins);
    }
}
