/*
 * Tests the recharge, consumption, voucher and coupon screens under Robolectric against a local
 * BookServer that the app's API host is pointed at. Each test seeds per-user data through
 * server.commands and drives screens with AppHost: start opens an intent, step taps a view by id
 * or visible text, and settle lets pending loads answer. It then checks the top activity or a
 * shown text. The pull helper fires a list's refresh listener by reflection, and settleUntil polls
 * a list's row count, so tests can wait on asynchronous pages without fixed sleeps alone.
 */
package com.tormedex.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melroro.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.tormedex.recharge.RechargeObserver;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.torsario.constant.RechargeAction;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.api.ApiHostConfig;
import app.dispatch.RechargeManager;
import app.adapter.HeaderFooterAdapter;
import app.util.AppPreferences;
import host.AppHost;
import server.BookServer;

/**
 * The recharge records and the consumption records, opened from the account page, from the books
 * the coins went to down to the chapters of one order.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * A fresh server is started for each test in setUp and stopped in tearDown, so seeded records
     * never carry over between tests.
     */
    private BookServer server;
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The application returned here is the context for the host config, the preferences and
        // every intent the tests build.
        app = AppHost.prepareDevice();
        server = BookServer.start();
        // Every request the app makes from here on goes to the local server.
        ApiHostConfig.setHostUrl(app, server.url(), false);
        // The tests seed data under server.commands.user("u1"), so the app must send this same id
        // to receive it.
        AppPreferences.initWithContext(app).setUserId("u1");
        host = new AppHost();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the host URL keeps later tests from sending requests to this test's stopped
        // server.
        ApiHostConfig.setHostUrl(app, null, false);
    }

    @Test
    public void aRechargeIsListedAmongTheRecords() throws Exception {
        // The des value is the text the assertion looks for on the records screen.
        server.commands.user("u1").records.add(new JSONObject().put("orderNum", "o1").put("des", "US$0.99")
                .put("amount", "100").put("reTime", "2026-12-12 10:00"));
        host.start(new Intent(app, PersonAccountActivity.class));
        host.step("tap:tv_account_record");
        // Two seconds lets the records request reach the server and its rows bind before the
        // screen is checked.
        host.settle(2000);
        assertTrue(host.top() instanceof RechargeRecordActivity);
        assertNotNull(host.byText(host.root(), "US$0.99"));
    }

    @Test
    public void theCoinsSpentLeadFromTheBookToItsOrderAndItsChapters() throws Exception {
        // The user gets 100 coins so the chapter payment below has coins to spend, which produces
        // the consumption the screens then list.
        server.commands.user("u1").coins = 100;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "u1");
        params.put("bookId", "11000000001");
        params.put("chapterId", "11000000001004");
        params.put("confirm_pay", "2");
        // The payment goes through RechargeManager, as the app's own pay flow does, so the
        // consumption record is made on the server side rather than seeded.
        RechargeManager.getInstance().startRecharge(app, params, RechargeAction.PAY.ordinal(), new RechargeObserver(app, null, RechargeAction.PAY));
        // One second lets the payment finish before the account page asks for the records.
        host.settle(1000);
        host.start(new Intent(app, PersonAccountActivity.class));
        host.step("tap:tv_account_consume");
        host.settle(2000);
        assertTrue(host.top() instanceof ConsumeBookSumActivity);
        // Each tap goes one level deeper: from the book the coins went to, to that book's order of
        // 10 coins, to the chapters of that order.
        host.step("tap:The Lighthouse Keeper");
        assertTrue(host.top() instanceof ConsumeSecondActivity);
        host.step("tap:10 coins");
        assertTrue(host.top() instanceof ConsumeThirdActivity);
        assertNotNull(host.byText(host.root(), "Chapter 4 The Letter"));
    }

    @Test
    public void aBooksOrdersPageClosedWhileItsOrdersLoadIsToldNothing() throws Exception {
        // The spent entry is seeded directly, so the orders page has a row to load if its reply is
        // ever applied.
        server.commands.user("u1").spent.add(new JSONObject().put("bookId", "11000000001").put("chapterId", "11000000001004")
                .put("cost", 10).put("time", "2026-12-12 10:00"));
        ConsumeSecondActivity page;
        // the server answers once the page is gone
        synchronized (server.commands) {
            // The page is started and then destroyed while server.commands is held, so its orders
            // request is still unanswered when the page goes away.
            host.start(new Intent(app, ConsumeSecondActivity.class).putExtra("type", "1").putExtra("nextId", "11000000001"));
            page = (ConsumeSecondActivity) host.top();
            // Popping the controller and walking it through pause, stop and destroy closes the
            // page as the system would.
            host.stack.pop().pause().stop().destroy();
        }
        // The destroyed page's views can still be reached, so the test can see whether the late
        // reply was bound into them.
        PullLoadMoreRecyclerViewLinearLayout list = page.findViewById(R.id.pullLoadMoreRecyclerView);
        // The expected count is 0, so this wait runs all 20 rounds (ten seconds), giving the late
        // reply full time to arrive before the row count is checked.
        settleUntil(list, 1);
        assertEquals(0, ((HeaderFooterAdapter) list.getRecyclerView().getAdapter()).getInnerItemCount());
    }

    @Test
    public void aBooksOrdersPagePulledToRefreshEndsItsSpinner() throws Exception {
        host.start(new Intent(app, ConsumeSecondActivity.class).putExtra("type", "1").putExtra("nextId", "11000000001"));
        PullLoadMoreRecyclerViewLinearLayout list = host.top().findViewById(R.id.pullLoadMoreRecyclerView);
        // The list's first child is its SwipeRefreshLayout.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) list.getChildAt(0);
        // a finger's pull leaves the spinner turning and tells the list's listener
        spinner.setRefreshing(true);
        pull(list);
        // The loop polls up to 20 × 500 ms, ten seconds, and stops as soon as the spinner stops.
        for (int i = 0; i < 20 && spinner.isRefreshing(); i++) {
            host.settle(500);
        }
        assertFalse("the spinner still turns", spinner.isRefreshing());
    }

    @Test
    public void theVouchersAreListed() throws Exception {
        // Fifty vouchers give the list something to show.
        server.commands.user("u1").vouchers = 50;
        host.start(new Intent(app, VouchersListActivity.class));
        host.settle(2000);
        assertNotNull(host.byText(host.root(), "Pays for chapters"));
    }

    @Test
    public void eachCouponTabListsOnlyItsCoupons() throws Exception {
        host.start(new Intent(app, CouponActivity.class));
        host.settle(2000);
        ViewPager pager = host.top().findViewById(R.id.viewpager_red);
        // each tab: its title, a coupon it lists, a coupon of another tab
        String[][] tabs = {{"未使用", "+10 bonus coins", "+20 bonus coins"}, {"已使用", "+20 bonus coins", "+10 bonus coins"},
                {"已过期", "+30 bonus coins", "+50 bonus coins"}};
        for (String[] tab : tabs) {
            host.step("tap:" + tab[0]);
            host.settle(1000);
            // Only the current tab's fragment view is searched, because the pager keeps its
            // neighbouring pages alive and their coupons would otherwise match.
            View page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
            assertNotNull(tab[0], host.byText(page, tab[1]));
            assertNull(tab[0], host.byText(page, tab[2]));
        }
    }

    @Test
    public void anUnusedCouponShowsItsTermsAndItsTapOpensTheRechargeListWithIt() throws Exception {
        host.start(new Intent(app, CouponActivity.class));
        host.settle(2000);
        // Each term must be laid out with a non-zero size, not merely present in the view tree.
        for (String text : new String[]{"Any amount", "Recharges of 100 coins or more", "2027-06-30", "10", "去使用"}) {
            View view = host.byText(host.root(), text);
            assertTrue(text, view.getWidth() > 0 && view.getHeight() > 0);
        }
        host.step("tap:+10 bonus coins");
        host.settle(2000);
        assertTrue(host.top() instanceof RechargeListActivity);
        // The recharge list must receive the tapped coupon's id in its selectedCouponId extra.
        assertEquals("c1", host.top().getIntent().getStringExtra("selectedCouponId"));
    }

    @Test
    public void aCouponRefreshPulledOfflineLeavesTheNextPageToLoad() throws Exception {
        // Reflection reaches the server's private data holder, so coupons can be added to the list
        // it serves.
        Field data = server.commands.getClass().getDeclaredField("data");
        data.setAccessible(true);
        Field field = data.getType().getDeclaredField("coupons");
        field.setAccessible(true);
        JSONArray coupons = ((JSONObject) field.get(data.get(server.commands))).getJSONArray("coupons");
        // Twenty copies of the first coupon, with ids x0 to x19, are added. With the coupons
        // already there, that makes the 22 unused coupons the final check counts.
        for (int i = 0; i < 20; i++) {
            coupons.put(new JSONObject(coupons.getJSONObject(0).toString()).put("id", "x" + i));
        }
        host.start(new Intent(app, CouponActivity.class));
        PullLoadMoreRecyclerViewLinearLayout list = host.top().findViewById(R.id.pullLoadMoreRecyclerView);
        // The first page fills 10 rows, and the loadMore below brings the count to 20.
        settleUntil(list, 10);
        list.loadMore();
        settleUntil(list, 20);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline while the list is pulled.
        shadowOf(network).setActiveNetworkInfo(null);
        // the list pulled down while offline, then the next page asked for online
        pull(list);
        shadowOf(network).setActiveNetworkInfo(online);
        list.loadMore();
        // After the offline refresh, the next page asked for online must add only the 2 remaining
        // rows. A refresh that reset or repeated the paging would leave a count other than 22.
        settleUntil(list, 22);
        // the 22 unused coupons, each once
        assertEquals(22, ((HeaderFooterAdapter) list.getRecyclerView().getAdapter()).getInnerItemCount());
    }

    /** The list's listener hears a finger's pull, which Robolectric can't finish. */
    private static void pull(PullLoadMoreRecyclerViewLinearLayout list) throws Exception {
        // The list keeps its pull-load-more listener in the private field named listener.
        Field listener = list.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener) listener.get(list)).onRefresh();
    }

    /** Settles until the list holds at least that many rows, at most ten seconds. */
    private void settleUntil(PullLoadMoreRecyclerViewLinearLayout list, int rows) throws Exception {
        // The loop polls at most 20 × 500 ms. It returns without failing when time runs out, so
        // the caller's own assertion reports a shortfall.
        for (int i = 0; i < 20 && ((HeaderFooterAdapter) list.getRecyclerView().getAdapter()).getInnerItemCount() < rows; i++) {
            host.settle(500);
        }
    }
}
