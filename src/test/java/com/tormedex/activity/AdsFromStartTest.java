package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.melroro.R;
import com.tormedex.AppContext;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.utils.ad.AppOpenManager;
import com.tormedex.view.reader.ReaderNewPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.appopen.AppOpenAd;
import app.util.AppPreferences;
import billing.api.BillingClientImpl;

/** The ads as the app reaches them: the start-up data names each place's ad unit (stubs/server/data/ads.json). */
@RunWith(RobolectricTestRunner.class)
public class AdsFromStartTest extends AppFromStartTest {
    static final String APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
    static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Chapter ids are the book id plus a three-digit number: EPISODE is episode 002, and DRAMA +
     * "001" is the first.
     */
    static final String DRAMA = "11000000006";
    static final String EPISODE = "11000000006002";

    /**
     * Set by each test that reaches the player; toldThePlayer reads it.
     */
    WebPlayLetActivity player;

    /** The first start goes to the guide; each later one shows the app-open ad over the logo, then the main page. */
    @Test
    public void laterStartShowsTheAppOpenAdThenTheMainPage() throws Exception {
        // The manager belongs to the application, so the ad it holds lasts across starts in one
        // process.
        AppOpenManager appOpen = ((AppContext) app).getAppOpenManager();
        host.start(launcher());
        LogoActivity logo = (LogoActivity) host.top();
        // Long enough for the ad to show and the main page to open.
        host.settle(3000);
        assertTrue(logo.presenter.adRequested);
        // The unit comes from the start-up data.
        assertEquals(APP_OPEN, appOpen.adUnitId);
        assertTrue(host.top() instanceof Main2Activity);
        // the shown ad is used up and the next one loaded
        assertTrue(appOpen.isAdAvailable());

        // a second later start in the same process shows the ad held since
        AppOpenAd held = appOpen.appOpenAd;
        host.start(launcher());
        logo = (LogoActivity) host.top();
        host.settle(3000);
        assertTrue(logo.presenter.adRequested);
        // A different ad is held afterwards: the one shown was used up and a new one loaded.
        assertNotSame(held, appOpen.appOpenAd);
        assertTrue(host.top() instanceof Main2Activity);
    }

    /** The drama player asks to order a locked episode: the drama's order page opens with the day's ad allowance. */
    Activity openTheDramaEpisodeOrder() throws Exception {
        // Opens the player directly on the locked episode.
        host.step("open:WebPlayLetActivity?bookId=" + DRAMA + "&chapterId=" + EPISODE);
        host.settle(1000);
        player = (WebPlayLetActivity) host.top();
        // the player page's calls: the drama opened (its catalog got), then the locked episode's order
        host.step("js:JsBridge.quickOpenBook('{\"bookId\":\"" + DRAMA + "\"}')");
        host.step("js:JsBridge.h5PullOrder('{\"bookId\":\"" + DRAMA + "\",\"chapterId\":\"" + EPISODE + "\",\"code\":1}')");
        assertTrue(host.top() instanceof PlayLetOrderActivity);
        // the ad row (in adLayout) shows the day's count on the page
        TextView count = (TextView) host.find("tvAdCount");
        // None of the day's three ads used yet.
        assertEquals("(0/3)", count.getText().toString());
        assertSame(host.find("adLayout"), count.getParent());
        // A height above 0 means the row is laid out and shown, not just present.
        assertTrue(count.getHeight() > 0);
        return host.top();
    }

    String toldThePlayer() {
        // The native side speaks to the page by loading javascript: URLs in the player's web view,
        // the first child of webLayout.
        return shadowOf((WebView) ((ViewGroup) player.findViewById(R.id.webLayout)).getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * What the player is told of the order (window.AndWebPay), caught before the host brings the
     * player back to the front (which tells the page onResume); then the host settles.
     */
    String playerToldThePayment() throws Exception {
        // Up to 200 rounds of about 100 ms. It must catch the message before the player returns to
        // the front, whose onResume call becomes the last loaded URL.
        for (int i = 0; i < 200 && !toldThePlayer().startsWith("javascript:window.AndWebPay("); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        String told = toldThePlayer();
        // Settles only once the message is captured.
        host.settle(500);
        assertTrue(told, told.startsWith("javascript:window.AndWebPay("));
        return told;
    }

    /** A drama's book page plays it: the player gets the episode it asks for, loaded with its video. */
    @Test
    public void dramaBookPageOpensThePlayerWhichGetsTheEpisode() throws Exception {
        host.step("open:BookDetailActivity?bookId=" + DRAMA);
        host.step("tap:textview_read");
        host.settle(2000);
        player = (WebPlayLetActivity) host.top();
        // Reading from the book page starts at the first episode.
        assertEquals(DRAMA + "001", player.getIntent().getStringExtra("chapterId"));
        host.step("js:JsBridge.toPreloadChapter('{\"bookId\":\"" + DRAMA + "\",\"chapterId\":\"" + DRAMA + "001\"}')");
        host.settle(2000);
        assertSame(player, host.top());
        String told = toldThePlayer();
        // The player gets the episode, its .m3u8 video and chapterStatus 1.
        assertTrue(told, told.startsWith("javascript:window.AndWebPre(") && told.contains("\"chapterId\":\"" + DRAMA + "001\"")
                && told.contains(DRAMA + "001.m3u8") && told.contains("\"chapterStatus\":1"));
    }

    /** The episode paid with coins: the order page lists the offers; a purchase stays unpaid until the store approves it. */
    @Test
    public void coinOfferStaysUnpaidUntilTheStoreApprovesThenPaysTheEpisode() throws Exception {
        openTheDramaEpisodeOrder();
        assertTrue(host.byText(host.root(), "$4.99") != null && host.byText(host.root(), "$9.99") != null);
        host.step("tap:立即充值 $0.99");
        // Not approved, so the purchase fails and the episode stays locked.
        host.settle(2000);
        assertFalse(episodeBought());
        assertEquals(0, server.commands.user(AppPreferences.getInstance().getUserId()).coins);

        // Applies to the next purchase only.
        BillingClientImpl.approveNextPurchaseForTests();
        host.find("textView_orderConfirm").performClick();
        // a first purchase is followed by the e-mail subscription's offer; closing it orders the episode
        for (int i = 0; i < 200 && (host.shownDialog() == null || host.shownDialog().findViewById(R.id.ivClose) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        host.shownDialog().findViewById(R.id.ivClose).performClick();
        assertTrue(playerToldThePayment().contains("\"isPay\":1"));
        assertTrue(episodeBought());
        assertSame(player, host.top());
    }

    boolean episodeBought() {
        // Bought entries are kept as "bookId/chapterId".
        return server.commands.user(AppPreferences.getInstance().getUserId()).bought.contains(DRAMA + "/" + EPISODE);
    }

    /** The drama's rewarded ad: the server unlocks the episode for it, and the order page closes with it paid. */
    @Test
    public void rewardedAdUnlocksTheDramaEpisode() throws Exception {
        openTheDramaEpisodeOrder();
        host.find("tvAdBtn").performClick();
        // the player was told the episode is paid, and the order page closed
        assertTrue(playerToldThePayment().contains("\"isPay\":1"));
        assertEquals("已解鎖，可觀看 1 集", ShadowToast.getTextOfLatestToast());
        assertTrue(episodeBought());
        assertSame(player, host.top());
    }

    /** A rewarded ad that can't be loaded tells the user so and unlocks nothing; the order page stays. */
    @Test
    public void failedRewardedLoadLeavesTheEpisodeLocked() throws Exception {
        Activity order = openTheDramaEpisodeOrder();
        // Set after the order page opened, so the unit used is the one read when the ad button is
        // tapped.
        AppPreferences.getInstance().setPlayletAdId("no-such-unit");
        host.step("tap:tvAdBtn");
        host.settle(2000);
        assertEquals("廣告加載出現了點問題", ShadowToast.getTextOfLatestToast());
        assertFalse(episodeBought());
        // The order page stays on top.
        assertSame(order, host.top());
    }

    /** The reader opened from a book page shows its banner on the reader banner's unit; for a VIP the next chapter shows none. */
    @Test
    public void readerShowsItsBannerAndNoneForAVip() throws Exception {
        host.step("open:BookDetailActivity?bookId=11000000001");
        host.step("tap:textview_read");
        host.settle(2000);
        ReaderActivity reader = (ReaderActivity) host.top();
        // The first AdView anywhere in the reader's window.
        AdView banner = (AdView) host.first(reader.getWindow().getDecorView(), AdView.class);
        assertEquals(BANNER, banner.adUnitId);
        // shown, and loaded: the stand-in fills a banner that names its unit
        assertEquals(1, banner.getChildCount());

        // VIP is set on the server; the menu is opened because the next-chapter button is in it.
        server.commands.user(AppPreferences.getInstance().getUserId()).vipDays = 30;
        reader.menuPanel.setState(ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        host.step("tap:textView_nextChapter");
        host.settle(2000);
        assertEquals("11000000001002", reader.getDocument().chapterId);
        // The next chapter is loaded for a VIP, so no banner is added.
        assertNull(host.first(reader.getWindow().getDecorView(), AdView.class));
    }
}
