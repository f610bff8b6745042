package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ads.rewarded.AdType;
import app.image.AppGlobals;
import app.ads2.AdError;
import app.ads2.AdSize;
import app.ads2.LoadAdError;
import listener.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobManagerTest {
    /**
     * Ad unit ids. A loaded native ad's body and a banner's text name the unit they came from.
     */
    static final String REWARDED = "ca-app-pub-3940256099942544/5224354917";
    static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";
    static final String BANNER = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Compared whole, so the order and count of callbacks both matter.
     */
    final List<String> events = new ArrayList<>();
    final AdMobManager.AdCallback callback = new AdMobManager.AdCallback() {
        public void onShowFailed(AdError code) {
            events.add("failed " + code.getCode());
        }

        public void onRewarded(AdType item) {
            events.add("rewarded " + item.getCode() + " " + item.getType());
        }

        public void onDismissed() {
            events.add("dismissed");
        }

        public void onShown() {
            events.add("shown");
        }
    };
    Activity activity;

    @Before
    public void setUp() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        AppPreferences.initWithContext(RuntimeEnvironment.getApplication());
        // The manager is a singleton holding static ads; releasing them and clearing the cache
        // flag keeps one test's ads out of the next.
        AdMobManager.getInstance().releaseAds();
        AdMobManager.getInstance().setCacheReady(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Ad loads and their callbacks are posted to the main looper and run only when it is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialIsShownOnceAndTheNextOneLoaded() {
        AppPreferences.getInstance().setInterstitialAdId(INTERSTITIAL);
        AdMobManager.getInstance().loadInterstitial(activity, INTERSTITIAL);
        idle();
        AdMobManager.getInstance().showInterstitial(activity, callback);
        idle();
        assertEquals(List.of("shown", "dismissed"), events);
        // Showing loaded the next one, which shows in turn.
        AdMobManager.getInstance().showInterstitial(activity, callback);
        idle();
        assertEquals(List.of("shown", "dismissed", "shown", "dismissed"), events);
    }

    @Test
    public void cachedRewardedAdGrantsItsRewardOnce() {
        AppPreferences.getInstance().setAdmobSwitch(1);
        AdMobManager.getInstance().initAdMob(activity, REWARDED);
        idle();
        // initAdMob with the switch at 1 caches a rewarded ad.
        assertNotNull(AdMobManager.rewardAd);
        AdMobManager.getInstance().playRewardAd(activity, REWARDED, "签到", callback);
        idle();
        // The reward comes once, between shown and dismissed, with code 1 and type Reward.
        assertEquals(List.of("shown", "rewarded 1 Reward", "dismissed"), events);
        // The shown ad is used up.
        assertNull(AdMobManager.rewardAd);
    }

    @Test
    public void nativeAndBannerAdsLoad() {
        AdMobManager.getInstance().loadFeed(activity, NATIVE);
        idle();
        assertEquals(NATIVE, AdMobManager.nativeAd.getBody());

        AppPreferences.getInstance().setReadBannerAdId(BANNER);
        AdView banner = AdMobManager.getInstance().createBannerView(activity, new AdLoadListener() {
            public void onAdLoaded() {
                events.add("banner");
            }

            public void onAdLoadFailed(LoadAdError error) {
                events.add("banner failed");
            }
        }, "reader", "b1", "Book", "1", 0, new AdSize(320, 50));
        idle();
        assertEquals(List.of("banner"), events);
        // The banner's content names its unit, so the ad shown is the one for this unit.
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().contains(BANNER));
    }

    @Test
    public void failedRewardedLoadTellsTheUser() {
        AppPreferences.getInstance().setAdmobSwitch(0);
        // An app activity, because a failed load shows and then hides its dialogLoading.
        AdTestActivity issActivity = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        AdMobManager.getInstance().playRewardAd(issActivity, "no-such-unit", "签到", callback);
        idle();
        // The user gets a toast, the loading dialog is closed, and the callback hears nothing, not
        // even onShowFailed.
        assertEquals("廣告加載出現了點問題", ShadowToast.getTextOfLatestToast());
        assertFalse(issActivity.dialogLoading.isShowing());
        assertTrue(events.isEmpty());
    }
}
