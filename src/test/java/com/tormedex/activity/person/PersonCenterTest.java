/*
 * Drives the app's personal-center tab through AppHost against a local BookServer, the way a user
 * would from the launcher. Each test begins in start(), which prepares the device, starts the
 * server, points the app's API host at it, launches the app, taps through the first-run choices
 * and lands on the 我的 tab. The tests then move with tap() and back(), which let the host settle
 * after each step so the page they read is the one that step opened. stop() resets the shared host
 * setting and the sign-in account property so that one test's settings do not reach the next.
 */
package com.tormedex.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.melroro.R;
import com.tormedex.activity.AcountSafeActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.view.person.PersonCommonView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.book.api.ApiHostConfig;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import billing.api.BillingClientImpl;
import host.AppHost;
import server.BookServer;

/** The 我的 tab, reached from the launcher: the account, the settings and the pages they lead to, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    /**
     * A new server for each test; its url feeds both the app's API host and the assertions on
     * server-built links.
     */
    private BookServer server;
    /**
     * Holds the activity stack that every tap and step acts on.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        Application app = AppHost.prepareDevice();
        server = BookServer.start();
        // The server has to be started first, because its url is what the app is told to call.
        ApiHostConfig.setHostUrl(app, server.url(), false);
        host = new AppHost();
        // The launcher intent of the app's own package, so the run goes through the same start-up
        // path a user gets.
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.settle(5000);
        // First-run choices; without them the main page with its tabs never comes up.
        host.step("tap:下一步");
        host.step("tap:Books for boys");
        host.settle(2000);
        // the signature check's dialog stays over the main page: the taps go to the page behind it
        tap("我的");
    }

    @After
    public void stop() {
        server.stop();
        // the host set in this run outlives the test: the next one reads its own setting
        ApiHostConfig.setHostUrl(RuntimeEnvironment.getApplication(), null, false);
        // This property decides which account the sign-in screen hands back, so it is cleared for
        // the next test.
        System.clearProperty(GoogleSignInActivity.ACCOUNT_SETTING);
    }

    /** Taps the shown view with the text (or the id), on the page behind any dialog. */
    private Activity tap(String key) throws Exception {
        // getIdentifier returns 0 when no id has that name, so "checkbox_auto_order" resolves as
        // an id while "我的账户" falls back to a text search of the top page.
        int id = host.top().getResources().getIdentifier(key, "id", host.top().getPackageName());
        View view = id != 0 ? host.top().findViewById(id) : host.byText(host.top().getWindow().getDecorView(), key);
        // A text match is often a label inside a row, so the search climbs to the first clickable
        // parent, which is the view that reacts to the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle(1500);
        // Read after settling, this is the page the tap opened, or the same page if it opened
        // nothing.
        return host.top();
    }

    private void back() throws Exception {
        // Goes through the top activity's own back handling rather than a key event.
        host.top().onBackPressed();
        host.settle(500);
    }

    @Test
    public void rowsOpenTheAccountAndTheSettingsPages() throws Exception {
        assertEquals(Main2Activity.class, host.top().getClass());
        Activity account = tap("我的账户");
        assertEquals(PersonAccountActivity.class, account.getClass());
        String userId = AppPreferences.initWithContext(account).getUserId();
        assertTrue(userId, ((TextView) account.findViewById(R.id.textview_content)).getText().toString().contains(userId));
        back();

        Activity readSet = tap("阅读设置");
        assertEquals(PersonReadSetActivity.class, readSet.getClass());
        // The flag is read before and after the tap, so the test holds whichever way it started:
        // the tap must flip the value that is stored.
        boolean auto = AppPreferences.initWithContext(readSet).isAutoOrderChapter();
        tap("checkbox_auto_order");
        assertEquals(!auto, AppPreferences.initWithContext(readSet).isAutoOrderChapter());
        back();
        assertEquals(PersonReadPrefActivity.class, tap("阅读偏好").getClass());
        back();
        assertEquals(PersonFeedBackActivity.class, tap("意见反馈").getClass());
        back();
        Activity sign = tap("每日签到");
        assertEquals(CenterDetailActivity.class, sign.getClass());
        // The sign-in page's address comes from ApiHostConfig, so it follows whatever host start()
        // set.
        assertEquals(ApiHostConfig.getSignInUrl(), ((CenterDetailActivity) sign).url);
        back();
        // the gift center's page that the start-up data named
        Activity gifts = tap("礼品中心");
        assertEquals(server.url() + "/h5/award.html", ((CenterDetailActivity) gifts).url);
        back();

        assertEquals(PersonSetActivity.class, tap("系统设置").getClass());
        Activity plugins = tap("textview_set_plugin");
        assertEquals(PersonPluginActivity.class, plugins.getClass());
        // the server's text-to-speech plugin is listed and kept for the reader's read-aloud
        assertNotNull(host.byText(plugins.getWindow().getDecorView(), plugins.getString(R.string.dz_plugin_tts)));
        // The plugin has to be stored under its id as well as listed, since the assertion reads it
        // back from the database.
        assertNotNull(BookDbHelper.getPlugin(plugins, "ttsPlugin02").getTtsInfo());
        back();
        Activity safety = tap("textview_set_account");
        assertEquals(AcountSafeActivity.class, safety.getClass());
        assertTrue(((TextView) safety.findViewById(R.id.textview_content)).getText().toString().contains(userId));
    }

    @Test
    public void accountRowOpensTheLoginScreenUntilAnAccountIsBound() throws Exception {
        Activity login = tap("账号与安全");
        assertEquals(LoginActivity.class, login.getClass());
        // the ways the start-up data named, in its order
        assertEquals(login.getString(R.string.str_login_google), ((TextView) login.findViewById(R.id.textview_login_way1)).getText().toString());
        assertEquals(login.getString(R.string.str_login_fb), ((TextView) login.findViewById(R.id.textview_login_way2)).getText().toString());
        assertEquals(login.getString(R.string.str_login_line), ((TextView) login.findViewById(R.id.textview_login_way3)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.linear_login_way4).getVisibility());

        // From here the sign-in through the first login way returns this account, and the app then
        // goes back to the main page.
        System.setProperty(GoogleSignInActivity.ACCOUNT_SETTING, "reader@example.com");
        tap("linearlayout_login_way1");
        host.settle(2000);
        assertEquals(Main2Activity.class, host.top().getClass());
        // the header shows the account's name
        assertEquals("reader", ((TextView) host.top().findViewById(R.id.tv_user_nickname_or_id)).getText().toString());
        assertEquals(AcountSafeActivity.class, tap("账号与安全").getClass());
        // Once bound, the row opens the safety page, whose text is the bound-account string filled
        // in with the current user id.
        assertEquals(login.getString(R.string.dz_account_bound, AppPreferences.initWithContext(login).getUserId()),
                ((TextView) host.top().findViewById(R.id.textview_content)).getText().toString());
    }

    @Test
    public void customerServiceOpensTheServersFacebookPageAndThePhoneRowShowsItsNumber() throws Exception {
        PersonCommonView phone = host.top().findViewById(R.id.phoneview_style6);
        assertEquals("+1 555 0100", phone.contentView.getText().toString());
        assertEquals(View.VISIBLE, phone.contentView.getVisibility());
        tap("phoneview");
        // host.outside gathers intents that leave the app; the last one is the link that the tap
        // sent out.
        assertEquals("https://www.facebook.com/ReaderHelpDesk/", host.outside.get(host.outside.size() - 1).getDataString());
    }

    @Test
    public void anEmailSubscriptionAfterARechargeRefusesAnAddressWithoutAtAndTakesAnother() throws Exception {
        // Clears earlier purchase state, and the next call approves only the purchase made by the
        // US$0.99 tap.
        BillingClientImpl.resetForTests();
        tap("我的账户");
        assertEquals(RechargeListActivity.class, tap("充值").getClass());
        BillingClientImpl.approveNextPurchaseForTests();
        host.step("tap:US$0.99");
        host.settle(2000);
        Dialog email = host.shownDialog();
        assertNotNull(email.findViewById(R.id.editEmail));

        // An address without "@" is turned down with a toast, and the dialog stays open for a
        // second try.
        host.step("type:editEmail=reader.example.com");
        host.step("tap:submit");
        assertEquals("Not an e-mail address: reader.example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(email.isShowing());

        host.step("type:editEmail=reader@example.com");
        host.step("tap:submit");
        assertEquals("Subscribed: 50 vouchers are yours", ShadowToast.getTextOfLatestToast());
        assertTrue(!email.isShowing());
        // The server files the subscribed address under the user id, which shows that the app sent
        // it for this user.
        assertEquals("reader@example.com", server.commands.user(AppPreferences.getInstance().getUserId()).email);
    }

    @Test
    public void myCommentsListTheCommentWrittenFromABookPage() throws Exception {
        writeCommentFromABookPage();

        host.step("open:BookCommentPersonCenterActivity");
        BookCommentPersonCenterActivity mine = (BookCommentPersonCenterActivity) host.top();
        assertEquals(1, mine.adapter.getItemCount());
        assertEquals("A quiet book about the sea", mine.adapter.comments.get(0).getContent());
        assertEquals(AppPreferences.getInstance().getUserId(), mine.nameView.getText().toString());
    }

    @Test
    public void myCommentsStayWhenAnotherUserWhoseIdHoldsMineIsBlocked() throws Exception {
        writeCommentFromABookPage();
        // The blocked id is this user's id with "2" added, so it contains the id as a prefix; the
        // user's own comment still has to be listed.
        AppPreferences.getInstance().setBlockUsers(AppPreferences.getInstance().getUserId() + "2");

        host.step("open:BookCommentPersonCenterActivity");
        BookCommentPersonCenterActivity mine = (BookCommentPersonCenterActivity) host.top();
        assertEquals(1, mine.adapter.getItemCount());
    }

    /**
     * Writes the comment on a fixed book's page, which both comment tests then expect to find as
     * the user's only one.
     */
    private void writeCommentFromABookPage() throws Exception {
        host.step("open:BookDetailActivity?bookId=11000000001");
        host.settle(2000);
        host.step("tap:textview_comment");
        host.step("tap:textview_write_comment");
        host.step("type:edittext_content=A quiet book about the sea");
        host.step("tap:textview_send");
    }
}
