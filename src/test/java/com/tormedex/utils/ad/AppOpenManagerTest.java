package com.tormedex.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdShowListener;
import app.appopen.AppOpenAd;
import com.tormedex.activity.LogoActivity;
import app.ads2.AdError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppOpenManagerTest {
    /**
     * Loads with this id succeed, and "bad-unit" below is the id whose load fails.
     */
    static final String UNIT = "ca-app-pub-3940256099942544/9257395921";

    /** As at start: the logo loads the ad, shows it once loaded, and a new one is loaded after it closes. */
    @Test
    public void loadsShowsAndReloadsTheAppOpenAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        AdShowListener listener = new AdShowListener() {
            public void onAdShowed() {
                events.add("showed");
            }

            public void onAdDismissed() {
                events.add("dismissed");
            }

            public void onAdFailedToShow(AdError adError) {
                events.add("failed " + adError.getCode());
            }
        };
        // Showing is the load's completion callback, as on the logo screen.
        manager.loadAd(activity, UNIT, () -> manager.showAd(activity, "开屏", listener));
        // The flag is set at once. The load result only arrives when the main looper is idled.
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("showed", "dismissed"), events);
        // The shown ad is dropped and a fresh one loaded for the next return to the app.
        assertTrue(manager.isAdAvailable());
        assertFalse(manager.isShowingAd);

        // A bad unit id leaves no ad, and showing then only starts another load.
        AppOpenManager failing = new AppOpenManager(RuntimeEnvironment.getApplication());
        failing.loadAd(activity, "bad-unit", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failing.isAdAvailable());
        // With no ad, showing calls no listener method, so events still holds only the first
        // manager's two.
        failing.showAd(activity, "开屏", listener);
        assertTrue(failing.isLoadingAd);
        assertEquals(2, events.size());
    }

    /** Back in the foreground after 15 minutes away the ad shows over the app, never over the logo. */
    @Test
    public void returningToTheAppShowsTheAdAfterTheIntervalOutsideTheLogo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        manager.loadAd(activity, UNIT, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd loaded = manager.appOpenAd;

        // With the logo as the current screen, returning to the foreground shows nothing.
        manager.setCurrentActivity(Robolectric.buildActivity(LogoActivity.class).get());
        manager.onMoveToForeground();
        manager.setCurrentActivity(activity);
        // 14 minutes is under the 15 minute interval, so the loaded ad stays unshown.
        manager.setLastBackgroundTime(System.currentTimeMillis() - 14 * 60 * 1000);
        manager.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loaded, manager.appOpenAd);

        // 16 minutes passes the interval, so the ad shows.
        manager.setLastBackgroundTime(System.currentTimeMillis() - 16 * 60 * 1000);
        manager.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown, dropped and replaced by a fresh one.
        assertNotSame(loaded, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }
}
