package com.tormedex.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.melroro.R;
import com.tormedex.bean.VipOpenListBeanInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.book.api.ApiHostConfig;
import app.util.AppPreferences;
import billing.api.BillingClientImpl;
import host.AppHost;
import server.BookServer;

/**
 * The VIP page: a plan is bought through Google Play, for the account in use.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {

    private BookServer server;
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepareDevice();
        server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), false);
        AppPreferences.initWithContext(app).setUserId("u1");
        // Forgets any approval an earlier test armed, so an unarmed purchase here fails.
        BillingClientImpl.resetForTests();
        host = new AppHost();
        host.start(new Intent(app, PersonVipActivity.class));
        host.settle(3000);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiHostConfig.setHostUrl(app, null, false);
    }

    /** Taps the first plan's button and waits until the purchase tells how it ended. */
    private String buyFirstPlan() throws Exception {
        // A toast left from an earlier purchase would otherwise end the wait at once.
        ShadowToast.reset();
        host.step("tap:tv_open_vip");
        // At most 40 rounds of 250 ms, ten seconds in all; null comes back if no toast showed.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.settle(250);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPlanIsBoughtOnlyOnceTheStoreApproves() throws Exception {
        // Not approved: the failure toast, and no VIP days on the account.
        assertEquals(app.getString(R.string.str_vipopen_fail), buyFirstPlan());
        assertEquals(0, server.commands.user("u1").vipDays);

        BillingClientImpl.approveNextPurchaseForTests();
        assertEquals(app.getString(R.string.str_vipopen_success), buyFirstPlan());
        // A purchase that goes through gives the account 30 days.
        assertEquals(30, server.commands.user("u1").vipDays);
        // the e-mail subscription's offer that follows a first purchase, closed
        host.step("tap:ivClose");

        // the VIP's gift: the toast formats the award into str_vip_reward
        ShadowToast.reset();
        host.step("tap:tv_go_djq");
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.settle(250);
        }
        assertEquals("Reward received: 100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlanBoughtAfterAChangeOfAccountGoesToTheAccountInUse() throws Exception {
        // This first attempt is not approved and buys nothing for u1.
        buyFirstPlan();
        // The account changes while the page is already open; the purchase must follow the new id.
        AppPreferences.getInstance().setUserId("u2");
        BillingClientImpl.approveNextPurchaseForTests();
        assertEquals(app.getString(R.string.str_vipopen_success), buyFirstPlan());
        assertEquals(30, server.commands.user("u2").vipDays);
        assertEquals(0, server.commands.user("u1").vipDays);
    }

    @Test
    public void theBookListShowsBlocksOfEachKind() throws Exception {
        VipOpenListBeanInfo info = new VipOpenListBeanInfo().parseJSON(new JSONObject("{\"pri\":{\"vipBookList\":["
                + "{\"id\":\"1\",\"type\":\"sj0\",\"title\":\"Weekly\"},"
                + "{\"id\":\"2\",\"type\":\"sj3\",\"title\":\"More picks\"},"
                + "{\"id\":\"3\",\"type\":\"vipzx\",\"title\":\"VIP specials\"}]}}"));
        ((PersonVipActivity) host.top()).setVipOpenData(info);
        host.settle(500);
        assertNotNull(host.byText(host.root(), "Weekly"));
    }
}
