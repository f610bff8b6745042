package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.tormedex.activity.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.api.ApiHostConfig;
import host.AppHost;
import server.BookServer;

/** The search page: the server's hot words, an empty box searching its hint, results page by page. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private final AppHost host = new AppHost();
    private Application app;
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
    }

    @After
    public void stopServer() {
        server.stop();
        ApiHostConfig.setHostUrl(app, null, false);
    }

    @Test
    public void hotWordsEmptyKeywordAndMoreResults() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launch(from);
        host.start(shadowOf(from).getNextStartedActivity());
        SearchActivity search = (SearchActivity) host.top();
        for (int i = 0; i < 50 && search.hotView.flowLayout.getChildCount() == 0; i++) {
            host.settle(100);
        }
        assertEquals(4, search.hotView.flowLayout.getChildCount());

        // nothing typed: the box's hint, the first hot word, is searched
        search.searchButton.performClick();
        host.settle(2000);
        assertEquals("Lighthouse", search.getInputKey());
        assertEquals(1, search.resultAdapter.getItemCount());

        // "e" is in every book; two a page, the next page as the list's end is reached
        search.presenter.pageSize = "2";
        host.step("type:edittext_search=e");
        search.searchButton.performClick();
        host.settle(2000);
        assertEquals(2, search.resultAdapter.getItemCount());
        search.resultView.loadMore();
        host.settle(2000);
        assertEquals(4, search.resultAdapter.getItemCount());
    }

    /** Opened again with the server gone, the page shows the hot words it cached the first time. */
    @Test
    public void cachedHotWordsShowWhenTheServerIsGone() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launch(from);
        host.start(shadowOf(from).getNextStartedActivity());
        SearchActivity first = (SearchActivity) host.top();
        for (int i = 0; i < 50 && first.hotView.flowLayout.getChildCount() == 0; i++) {
            host.settle(100);
        }
        server.stop();
        SearchActivity.launch(from);
        host.start(shadowOf(from).getNextStartedActivity());
        SearchActivity search = (SearchActivity) host.top();
        host.settle(2000);
        assertEquals(4, search.hotView.flowLayout.getChildCount());
    }

    /** A first load the server refuses shows the offline view; its retry, answered, brings the hot words back. */
    @Test
    public void retryAfterAFailedLoadShowsTheHotWords() throws Exception {
        com.sun.net.httpserver.HttpServer refusing = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"pub\":{\"status\":\"1\",\"msg\":\"busy\"},\"pri\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        ApiHostConfig.setHostUrl(app, "http://127.0.0.1:" + refusing.getAddress().getPort(), true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launch(from);
        host.start(shadowOf(from).getNextStartedActivity());
        SearchActivity search = (SearchActivity) host.top();
        for (int i = 0; i < 50 && search.defaultView.getVisibility() != View.VISIBLE; i++) {
            host.settle(100);
        }
        refusing.stop(0);
        assertEquals(View.VISIBLE, search.defaultView.getVisibility());

        ApiHostConfig.setHostUrl(app, server.url(), true);
        host.step("tap:Refresh");
        for (int i = 0; i < 50 && search.hotView.flowLayout.getChildCount() == 0; i++) {
            host.settle(100);
        }
        assertEquals(4, search.hotView.flowLayout.getChildCount());
        assertEquals(View.VISIBLE, search.hotHistoryLayout.getVisibility());
        // the hint shown is counted for the whole process: the next search page starts at the first again
        com.tormedex.AppContext.searchEditKeyIndex = 0;
    }

    /** A category's name brings its books first, as a sowing result whose "more" lists them all, each opening its page. */
    @Test
    public void aCategorysNameShowsItsBooksAndTheirMore() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launch(from);
        host.start(shadowOf(from).getNextStartedActivity());
        SearchActivity search = (SearchActivity) host.top();
        host.step("type:edittext_search=Romance");
        search.searchButton.performClick();
        host.settle(2000);
        com.tormedex.bean.search.SearchResultItem first = (com.tormedex.bean.search.SearchResultItem) search.resultAdapter.getItems().get(0);
        assertEquals(2, first.getSowingBook().getSowingBookInfos().size());
        host.step("tap:More");
        host.settle(2000);
        assertEquals(com.tormedex.activity.search.SearchRecommendMoreActivity.class, host.top().getClass());
        androidx.recyclerview.widget.RecyclerView more = (androidx.recyclerview.widget.RecyclerView)
                host.first(host.top().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertEquals(2, more.getAdapter().getItemCount());
        // a book of the list opens its page
        host.step("tap:The Lighthouse Keeper");
        assertEquals("11000000001", ((com.tormedex.activity.detail.BookDetailActivity) host.top()).bookId);
    }

    /** A focus row of two pages shows a page on each side of the first: the second, and the copy of the second before it. */
    @Test
    public void twoFocusPagesBothShowBesideTheFirst() {
        com.tormedex.view.search.SearchFocusView focus = new com.tormedex.view.search.SearchFocusView(app, null);
        focus.setAdapterData(java.util.Arrays.asList(new View(app), new View(app)));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(focus);
        focus.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        focus.layout(0, 0, 300, 400);
        // each page's place from the shown one: the one before, it, the one after
        java.util.TreeSet<Integer> pages = new java.util.TreeSet<>();
        for (int i = 0; i < focus.viewPager.getChildCount(); i++) {
            pages.add(focus.viewPager.getChildAt(i).getLeft() / 300);
        }
        assertEquals("[-1, 0, 1]", pages.toString());
    }
}
