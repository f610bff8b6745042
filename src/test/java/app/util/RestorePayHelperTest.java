package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tormedex.activity.Main2Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.api.ApiHostConfig;
import app.http.HttpClient;
import billing.api.BillingClient;
import billing.api.BillingClientImpl;
import billing.api.BillingClientOptions;
import billing.api.BillingFlowParams;
import billing.api.ProductDetails;
import billing.api.PurchasesUpdatedListener;
import host.AppHost;
import server.BookServer;

/**
 * The restore that the main page starts (LaunchHandler.restorePurchase, RestorePayHelper): a
 * purchase that Google Play took but whose order the server never heard of is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePayHelperTest {

    private BookServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), false);
        AppPreferences.initWithContext(app).setUserId("u1");
        BillingClientImpl.resetForTests();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePurchaseLeftUnnotifiedIsCreditedWhenTheMainPageOpens() throws Exception {
        Map<String, Object> request = new HashMap<>();
        request.put("pub", Collections.singletonMap("userId", "u1"));
        request.put("pri", Collections.singletonMap("id", "r1"));
        String orderNum = new JSONObject(HttpClient.getInstance().post(server.url() + "/api", "492", request, false, null))
                .getJSONObject("pri").getString("orderNum");
        BillingClientImpl.approveNextPurchaseForTests();
        BillingClient.newBuilder(app).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            }
        }).setOptions(BillingClientOptions.newBuilder().enablePendingPurchases().build()).build()
                .launchBillingFlow(null, BillingFlowParams.newBuilder().setObfuscatedAccountId(orderNum)
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(new ProductDetails("coins_100", "inapp", null)).build())).build());

        AppHost host = new AppHost();
        host.start(new Intent(app, Main2Activity.class));
        for (int i = 0; i < 40 && server.commands.user("u1").coins == 0; i++) {
            host.settle(250);
        }
        assertEquals(100, server.commands.user("u1").coins);
    }
}
