package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.book.api.ApiHostConfig;
import app.dispatch.RechargeManager;
import app.http.HttpClient;
import billing.api.BillingClient;
import billing.api.BillingClientImpl;
import billing.api.BillingClientOptions;
import billing.api.BillingFlowParams;
import billing.api.ProductDetails;
import billing.api.PurchasesUpdatedListener;
import recharge.ActionResult;
import server.BookServer;

/**
 * Buying coins or VIP, restoring a purchase and ordering chapters with coins, from RechargeManager
 * through Google Play and the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RechargeFlowTest {

    /**
     * Set up fresh for each test and stopped in tearDown.
     */
    private BookServer server;
    private Activity activity;
    /**
     * Filled by the listener in run; run clears both first, so a non-null map always comes from
     * the latest call.
     */
    private Map<String, String> success;
    private Map<String, String> failure;

    @Before
    public void setUp() throws Exception {
        server = BookServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends the app's API calls to the local server. tearDown sets the host back to null so no
        // later test reaches a stopped server.
        ApiHostConfig.setHostUrl(activity, server.url(), false);
        // The store's state is static and outlives a test, so one test's approval can't carry into
        // the next.
        BillingClientImpl.resetForTests();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiHostConfig.setHostUrl(activity, null, false);
    }

    /**
     * The usual purchase: the given pay type for product r1.
     */
    private void run(RechargeAction action, String payType) throws Exception {
        run(action, ActionResult.KEY_PAY_TYPE, payType, ActionResult.KEY_PRODUCT_ID, "r1");
    }

    /**
     * Entries are key, value pairs; an odd count throws on entries[i + 1]. A pair keyed like the
     * user id replaces u1.
     */
    private void run(RechargeAction action, String... entries) throws Exception {
        success = null;
        failure = null;
        HashMap<String, String> params = new HashMap<>();
        params.put(ActionResult.KEY_USER_ID, "u1");
        for (int i = 0; i < entries.length; i += 2) {
            params.put(entries[i], entries[i + 1]);
        }
        Listener listener = new Listener() {
            @Override
            public void onSuccess(int code, Map<String, String> map) {
                success = map;
            }

            @Override
            public void onFail(Map<String, String> map) {
                failure = map;
            }

            @Override
            public void onStatusChange(int status, Map<String, String> map) {
            }

            @Override
            public void onRechargeStatus(int flag, Map<String, String> map) {
            }
        };
        // The action goes as its ordinal, so reordering RechargeAction changes the code sent.
        RechargeManager.getInstance().startRecharge(activity, params, action.ordinal(), new RechargeObserver(activity, listener, action));
        // Waits up to 1000 rounds of about 10 ms each for either callback. On timeout it just
        // returns, and the asserts then find a null map.
        for (int i = 0; i < 1000 && success == null && failure == null; i++) {
            // Callbacks posted to the paused main looper run only when it is idled; the sleep
            // gives background network work time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void coinsStayUnpaidUntilTheStoreApprovesThePurchase() throws Exception {
        run(RechargeAction.RECHARGE, "GOOGLE_PAY_V3");
        assertNotNull(failure);
        // With no approval the store declines, and no coins are credited.
        assertEquals("10138", failure.get("err_code"));
        assertEquals(0, server.commands.user("u1").coins);

        // Applies to the next purchase only.
        BillingClientImpl.approveNextPurchaseForTests();
        run(RechargeAction.RECHARGE, "GOOGLE_PAY_V3");
        assertNotNull(success);
        // Product r1 credits 100 coins, in the reply and on the server.
        assertEquals("100", success.get("recharge_this_time_sum"));
        assertEquals(100, server.commands.user("u1").coins);
    }

    @Test
    public void aVipSubscriptionIsBoughtThroughTheSubscriptionFlow() throws Exception {
        BillingClientImpl.approveNextPurchaseForTests();
        // pay_way_type "6" with product v1 takes the subscription flow, worth 30 VIP days.
        run(RechargeAction.RECHARGE, ActionResult.KEY_PAY_TYPE, "GOOGLE_PAY_V3", ActionResult.KEY_PRODUCT_ID, "v1", "pay_way_type", "6");
        assertNotNull(success);
        assertEquals(30, server.commands.user("u1").vipDays);
    }

    @Test
    public void restoreCreditsAPaidPurchaseWhoseOrderWasNotNotified() throws Exception {
        Map<String, Object> pub = new HashMap<>();
        pub.put("userId", "u1");
        Map<String, Object> request = new HashMap<>();
        request.put("pub", pub);
        request.put("pri", Collections.singletonMap("id", "r1"));
        // Creates the order on the server (command 492), as the app does before buying, and keeps
        // its number.
        String orderNum = new JSONObject(HttpClient.getInstance().post(server.url() + "/api", "492", request, false, null))
                .getJSONObject("pri").getString("orderNum");
        BillingClientImpl.approveNextPurchaseForTests();
        BillingClient store = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            }
        }).setOptions(BillingClientOptions.newBuilder().enablePendingPurchases().build()).build();
        store.launchBillingFlow(activity, BillingFlowParams.newBuilder().setObfuscatedAccountId(orderNum)
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(new ProductDetails("coins_100", "inapp", null)).build())).build());
        // The store took the payment but the server was never told, so nothing is credited yet.
        assertEquals(0, server.commands.user("u1").coins);

        run(RechargeAction.RESTORE_PAY, "GOOGLE_PAY_RESTORE");
        assertNotNull(success);
        assertEquals(100, server.commands.user("u1").coins);
    }

    @Test
    public void chaptersAreOrderedOnlyWhileTheCoinsLast() throws Exception {
        // The user starts with 0 coins, so the order fails with 10313.
        run(RechargeAction.PAY, "bookId", "11000000001", "chapterId", "11000000001004", "confirm_pay", "2");
        assertEquals("10313", failure.get("err_code"));

        server.commands.user("u1").coins = 35;
        // With 35 coins one chapter costs 10 (35 to 25).
        run(RechargeAction.PAY, "bookId", "11000000001", "chapterId", "11000000001004", "confirm_pay", "2");
        assertNotNull(success);
        assertEquals(25, server.commands.user("u1").coins);

        // Ordering 3 chapters takes 20 more (25 to 5) and reaches chapter 006.
        run(RechargeAction.PAY, "bookId", "11000000001", "chapterId", "11000000001004", "num", "3");
        assertNotNull(success);
        assertEquals(5, server.commands.user("u1").coins);
        assertTrue(server.commands.user("u1").bought.contains("11000000001/11000000001006"));
    }
}
