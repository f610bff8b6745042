/*
 * Drives the recharge list, the coupon chooser and the single and batch chapter orders through
 * AppHost, which taps views by id name or text and settles the main looper while starting the
 * activities the app starts. Balances and purchases are read from BookServer's data for user u1.
 * setUp prepares the device, starts the server, points the API host at it, sets the user and
 * resets the billing client. The shared listener stores whatever map the payment flow returns in
 * success or failure.
 */
package com.tormedex.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melroro.R;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.tormedex.recharge.ui.RechargeCouponActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.torsario.constant.RechargeAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.book.api.ApiHostConfig;
import app.chapter.AppServices;
import app.dispatch.RechargeManager;
import app.presenter.RechargeListPresenter;
import app.util.AppPreferences;
import billing.api.BillingClient;
import billing.api.BillingClientImpl;
import billing.api.BillingClientOptions;
import billing.api.BillingFlowParams;
import billing.api.ProductDetails;
import billing.api.PurchasesUpdatedListener;
import host.AppHost;
import server.BookServer;

/**
 * The recharge list, and the single and batch chapter orders, as the app opens them, on the
 * server stand-in's data and the Play Billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreensTest {

    private BookServer server;
    private AppHost host;
    private Application app;
    /**
     * Null until the flow reports success. JUnit builds a new instance for each test, so no result
     * is carried over from another test.
     */
    private Map<String, String> success;
    private Map<String, String> failure;

    @Before
    public void setUp() throws Exception {
        // Sets the app context, replaces the event bus, mounts storage, signs the package and
        // creates the manifest's content providers.
        app = AppHost.prepareDevice();
        server = BookServer.start();
        // Must come after the server starts, since its url is only known then.
        ApiHostConfig.setHostUrl(app, server.url(), false);
        AppPreferences.initWithContext(app).setUserId("u1");
        BillingClientImpl.resetForTests();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        server.stop();
        // the host is the app's static setting: later tests set theirs in the preferences
        ApiHostConfig.setHostUrl(app, null, false);
    }

    private final Listener listener = new Listener() {
        @Override
        public void onSuccess(int code, Map<String, String> map) {
            success = map;
        }

        @Override
        public void onFail(Map<String, String> map) {
            failure = map;
        }
    };

    /**
     * Checks that the view exists before tapping, with a message naming the top activity. The tap
     * step itself settles 1 s, and 2 s more follow here.
     */
    private void tap(String text) throws Exception {
        View view = host.find(text);
        assertNotNull("no " + text + " on " + host.top(), view);
        host.step("tap:" + text);
        host.settle(2000);
    }

    @Test
    public void anAmountStaysUnpaidUntilTheStoreApprovesAndThenTheBalanceFollows() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        RechargeListPresenter.startRechargeListActivity(app, listener,
                RechargeAction.RECHARGE.ordinal(), "test", params, null, null, null, null, null, null, 0, 0);
        host.settle(3000);
        assertTrue(host.top() instanceof RechargeListActivity);

        // Without approval the store does not complete the payment, so the balance stays at 0 and
        // a toast is shown instead.
        tap("US$0.99");
        assertEquals(0, server.commands.user("u1").coins);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // Only the next purchase is approved, so the second tap of the same amount pays, and both
        // the server balance and the stored remaining price become 100.
        BillingClientImpl.approveNextPurchaseForTests();
        tap("US$0.99");
        assertEquals(100, server.commands.user("u1").coins);
        assertEquals(100, AppPreferences.getInstance().getRechargeRemainPrice());
    }

    @Test
    public void aPaidPurchaseTheServerNeverHeardOfOffersItsRestoreOnTheDialogsButton() throws Exception {
        // the start's switches (9000) keep the feedback page, without which a failure is only a toast
        AppPreferences.initWithContext(app).putStringValue("dz_recharge_feedback_url", server.url() + "/h5/feedback.html");
        RechargeListPresenter.startRechargeListActivity(app, listener,
                RechargeAction.RECHARGE.ordinal(), "test", new HashMap<>(), null, null, null, null, null, null, 0, 0);
        host.settle(3000);
        // Google Play took the first amount's payment, and its order was never notified
        BillingClientImpl.approveNextPurchaseForTests();
        // A separate client buys coins_100 directly and ignores the update, so the store holds a
        // paid purchase that the app was never told about.
        BillingClient.newBuilder(app).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            }
        }).setOptions(BillingClientOptions.newBuilder().enablePendingPurchases().build()).build()
                .launchBillingFlow(host.top(), BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(new ProductDetails("coins_100", "inapp", null)).build())).build());

        // Tapping the same amount then brings up a dialog that offers the restore button.
        tap("US$0.99");
        assertNotNull(host.shownDialog());
        assertNotNull(host.find(app.getString(R.string.str_restore_pay)));
    }

    @Test
    public void theAmountsDefaultCouponShowsAndTheChooserChangesIt() throws Exception {
        RechargeListPresenter.startRechargeListActivity(app, listener,
                RechargeAction.RECHARGE.ordinal(), "test", new HashMap<>(), null, null, null, null, null, null, 0, 0);
        host.settle(3000);
        // the first amount (100 coins) reaches only the coupon for recharges of 100 coins or more
        assertNotNull(host.find("+10 bonus coins"));
        // textview_coupon is an id name, so find reaches it through its id and not its text.
        tap("textview_coupon");
        assertTrue(host.top() instanceof RechargeCouponActivity);
        tap(app.getString(R.string.str_nouse_coupon));
        assertTrue(host.top() instanceof RechargeListActivity);
        // After choosing no coupon, the list shows the no-coupon text and the bonus line is gone.
        assertNotNull(host.find(app.getString(R.string.str_nouse_coupon)));
        assertNull(host.find("+10 bonus coins"));
    }

    private void openOrder() throws Exception {
        HashMap<String, String> params = AppServices.getInstance().buildPayParams(app, "11000000001", "11000000001004", null);
        // A successful PAY_CHECK opens the order page with a copy of its map. The new observer
        // carries the shared listener, so the order's outcome lands in success or failure.
        RechargeManager.getInstance().startRecharge(app, params, RechargeAction.PAY_CHECK.ordinal(),
                new RechargeObserver(app, new Listener() {
                    @Override
                    public void onSuccess(int code, Map<String, String> map) {
                        SingleOrderActivity.launch(app, new HashMap<>(map), new RechargeObserver(null, listener, RechargeAction.PAY));
                    }

                    @Override
                    public void onFail(Map<String, String> map) {
                        failure = map;
                    }
                }, RechargeAction.PAY_CHECK));
        // Polls for up to 40 rounds of 250 ms until AppHost has started the order activity.
        for (int i = 0; i < 40 && host.stack.isEmpty(); i++) {
            host.settle(250);
        }
        assertTrue(host.top() instanceof SingleOrderActivity);
    }

    @Test
    public void aChapterIsOrderedFromItsOrderPage() throws Exception {
        // 35 coins less a 10-coin chapter leaves 25.
        server.commands.user("u1").coins = 35;
        openOrder();
        tap("textView_orderConfirm");
        assertNotNull(success);
        assertEquals(25, server.commands.user("u1").coins);
        assertTrue(server.commands.user("u1").bought.contains("11000000001/11000000001004"));
    }

    @Test
    public void aLotOfChaptersIsOrderedFromTheBatchPage() throws Exception {
        // The three-chapter lot costs 30, so 35 coins leave 5.
        server.commands.user("u1").coins = 35;
        openOrder();
        tap("layout_orderLot");
        assertTrue(host.top() instanceof LotOrderPageActivity);
        // each lot shows its price (chapters 4 to 6 at 10 coins)
        assertNotNull(host.find("30 coins"));
        tap("3 chapters");
        tap("bottom_style3");
        assertNotNull(success);
        assertEquals(5, server.commands.user("u1").coins);
    }
}
