package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.tormedex.AppContext;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.fragment.main.MainShelfFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.dialog.AdDialogs;
import ad.dialog.AdSignDialog;
import app.book.api.ApiHostConfig;
import app.util.MainTabManager;

/** A web page's script calls the app through the bridge its page registers as "JsBridge" (here as the host's js: step). */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest extends AppFromStartTest {
    /**
     * Ad unit ids the page hands to the reward dialog; the native ad view shows its unit id as its
     * body text, which the dialog test checks.
     */
    static final String VIDEO = "ca-app-pub-3940256099942544/5224354917";
    static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";

    int searchHint;

    @Before
    public void keepTheSearchHint() {
        // Kept before each test so the @After can put it back.
        searchHint = AppContext.searchEditKeyIndex;
    }

    @After
    public void restoreTheSearchHint() {
        // each search screen moves the process's search hint on; later tests find it where it was
        AppContext.searchEditKeyIndex = searchHint;
    }

    /** The shelf's "Sign in today" opens the sign-in page. */
    WebView openTheSignInPage() throws Exception {
        // Tab 0 is the shelf; its fragment is found below under tab 0's tag.
        Main2Activity.launch(host.top(), 0);
        host.settle(1000);
        Main2Activity main = (Main2Activity) host.top();
        MainShelfFragment shelf = (MainShelfFragment) main.getSupportFragmentManager().findFragmentByTag(MainTabManager.getInstance().getTab(0).tab);
        shelf.topView.signStatusView.performClick();
        host.settle(1000);
        CenterDetailActivity page = (CenterDetailActivity) host.top();
        // The shelf's button opens the page at the configured sign-in URL, with nothing added.
        assertEquals(ApiHostConfig.getSignInUrl(), page.url);
        return page.webView;
    }

    /** The sign-in page opens the search and the login; the drama player's page, once set up, takes the back key. */
    @Test
    public void pageCallsOpenTheAppsScreens() throws Exception {
        openTheSignInPage();
        // Each bridge call takes a single JSON string; the keyword reaches SearchActivity as its
        // KEY_KEYWORD extra.
        host.step("js:JsBridge.openSearch('{\"keyword\":\"Harbour\"}')");
        assertEquals("Harbour", host.top().getIntent().getStringExtra(SearchActivity.KEY_KEYWORD));
        // Back returns to the sign-in page, so the login call below is made from that page.
        host.step("back");
        assertTrue(host.top() instanceof CenterDetailActivity);
        host.step("js:JsBridge.toLogin('{}')");
        assertTrue(host.top() instanceof LoginActivity);

        host.start(new Intent(app, WebPlayLetActivity.class).putExtra("bookId", "11000000005").putExtra("chapterId", "11000000005001"));
        host.settle(500);
        WebPlayLetActivity player = (WebPlayLetActivity) host.top();
        // Once the page has called setWebPlayLetInit, back is handed to the page: the player loads
        // window.AndWebQuit() and stays on top instead of closing.
        host.step("js:JsBridge.setWebPlayLetInit('{}')");
        host.step("back");
        assertEquals("javascript:window.AndWebQuit()", shadowOf(WebPlayLetActivity.getWebView(player)).getLastLoadedUrl());
        assertSame(player, host.top());
    }

    /** The sign-in page's reward dialog shows the native ad the start loaded, and the interstitial; their events go back to the page. */
    @Test
    public void signInPageShowsTheRewardDialogAndHearsTheVideo() throws Exception {
        WebView page = openTheSignInPage();
        // callback names the page's function that hears the ad's events, called as
        // onSignAd('onDismissed').
        host.step("js:JsBridge.showAdDialog('{\"style\":1,\"bonus\":\"10\",\"days\":\"3\",\"bonusCode\":\"5\",\"provider\":\"Admob\","
                + "\"adProduct\":\"Admob\",\"signAdId\":\"" + NATIVE + "\",\"signVideoAdId\":\"" + VIDEO + "\",\"slotId\":\"签到\","
                + "\"flag\":\"签到\",\"callback\":\"onSignAd\"}')");
        AdSignDialog dialog = (AdSignDialog) AdDialogs.currentDialog;
        assertTrue(dialog.isShowing());
        assertEquals(NATIVE, ((AdmobFlowView) dialog.adFrame.getChildAt(0)).bodyView.getText().toString());

        // The video part of the dialog plays the video ad; its dismissal is reported to the page
        // through the callback.
        host.step("tap:videoLayout");
        host.settle(1000);
        assertEquals("javascript:onSignAd('onDismissed')", shadowOf(page).getLastLoadedUrl());

        // the interstitial the main page loaded at start, shown at the page's call
        host.step("js:JsBridge.showInterstitial('{\"callback\":\"onInterstitial\"}')");
        assertEquals("javascript:onInterstitial('onDismissed')", shadowOf(page).getLastLoadedUrl());
    }
}
