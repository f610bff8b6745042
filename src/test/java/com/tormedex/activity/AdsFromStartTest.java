package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import app.appopen.AppOpenAd;
import app.util.AppPreferences;

/** The ads as the app reaches them: the start-up data names each place's ad unit (stubs/server/data/ads.json). */
@RunWith(RobolectricTestRunner.class)
public class AdsFromStartTest extends AppFromStartTest {
    static final String APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
    static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    static final String DRAMA = "11000000006";
    static final String EPISODE = "11000000006002";

    WebPlayLetActivity player;

    /** The first start goes to the guide; each later one shows the app-open ad over the logo, then the main page. */
    @Test
    public void laterStartShowsTheAppOpenAdThenTheMainPage() throws Exception {
        AppOpenManager appOpen = ((AppContext) app).getAppOpenManager();
        host.start(launcher());
        LogoActivity logo = (LogoActivity) host.top();
        host.settle(3000);
        assertTrue(logo.presenter.adRequested);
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
        assertNotSame(held, appOpen.appOpenAd);
        assertTrue(host.top() instanceof Main2Activity);
    }

    /** The drama player asks to order a locked episode: the drama's order page opens with the day's ad allowance. */
    Activity openTheDramaEpisodeOrder() throws Exception {
        host.step("open:WebPlayLetActivity?bookId=" + DRAMA + "&chapterId=" + EPISODE);
        host.settle(1000);
        player = (WebPlayLetActivity) host.top();
        // the player page's calls: the drama opened (its catalog got), then the locked episode's order
        host.step("js:JsBridge.quickOpenBook('{\"bookId\":\"" + DRAMA + "\"}')");
        host.step("js:JsBridge.h5PullOrder('{\"bookId\":\"" + DRAMA + "\",\"chapterId\":\"" + EPISODE + "\",\"code\":1}')");
        assertTrue(host.top() instanceof PlayLetOrderActivity);
        assertEquals("(0/3)", ((TextView) host.find("tvAdCount")).getText().toString());
        return host.top();
    }

    boolean episodeBought() {
        return server.commands.user(AppPreferences.getInstance().getUserId()).bought.contains(DRAMA + "/" + EPISODE);
    }

    /** The drama's rewarded ad: the server unlocks the episode for it, and the order page closes with it paid. */
    @Test
    public void rewardedAdUnlocksTheDramaEpisode() throws Exception {
        openTheDramaEpisodeOrder();
        host.step("tap:tvAdBtn");
        host.settle(2000);
        assertEquals("已解鎖，可觀看 1 集", ShadowToast.getTextOfLatestToast());
        assertTrue(episodeBought());
        // the order page closed and the player was told the episode is paid
        assertSame(player, host.top());
        String told = shadowOf((WebView) ((ViewGroup) player.findViewById(R.id.webLayout)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(told, told.contains("window.AndWebPay(") && told.contains("\"isPay\":1"));
    }

    /** A rewarded ad that can't be loaded tells the user so and unlocks nothing; the order page stays. */
    @Test
    public void failedRewardedLoadLeavesTheEpisodeLocked() throws Exception {
        Activity order = openTheDramaEpisodeOrder();
        AppPreferences.getInstance().setPlayletAdId("no-such-unit");
        host.step("tap:tvAdBtn");
        host.settle(2000);
        assertEquals("廣告加載出現了點問題", ShadowToast.getTextOfLatestToast());
        assertFalse(episodeBought());
        assertSame(order, host.top());
    }

    /** The reader opened from a book page shows its banner on the reader banner's unit; for a VIP the next chapter shows none. */
    @Test
    public void readerShowsItsBannerAndNoneForAVip() throws Exception {
        host.step("open:BookDetailActivity?bookId=11000000001");
        host.step("tap:textview_read");
        host.settle(2000);
        ReaderActivity reader = (ReaderActivity) host.top();
        AdView banner = (AdView) host.first(reader.getWindow().getDecorView(), AdView.class);
        assertEquals(BANNER, banner.adUnitId);
        // shown, and loaded: the stand-in fills a banner that names its unit
        assertEquals(1, banner.getChildCount());

        server.commands.user(AppPreferences.getInstance().getUserId()).vipDays = 30;
        reader.menuPanel.setState(ReaderNewPanel.STATE_MAIN_MENU);
        reader.showMenuPanel();
        host.step("tap:textView_nextChapter");
        host.settle(2000);
        assertEquals("11000000001002", reader.getDocument().chapterId);
        assertNull(host.first(reader.getWindow().getDecorView(), AdView.class));
    }
}
