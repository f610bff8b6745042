package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.MainTabManager;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void launcherReachesTheFirstTabOfTheMainPage() throws Exception {
        AppHost host = new AppHost();
        Application app = AppHost.prepareDevice();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher must resolve to LogoActivity, or the guide taps below would land on other
        // screens.
        assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());
        host.start(launch);
        host.settle(5000);
        // The first start goes through the guide: its next step, then a reading preference.
        host.step("tap:下一步");
        host.step("tap:Books for boys");
        // Waits for the preference to go through and the main page to open.
        host.settle(3000);

        Main2Activity main = (Main2Activity) host.top();
        // The tab entered first is whatever MainTabManager names, not necessarily index 0.
        int first = MainTabManager.getInstance().getDefaultEnterIndex();
        assertEquals(first, main.currentIndex);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainTabManager.getInstance().getTab(first).tab);
        // The fragment is found by its tag and must be shown, not only added.
        assertTrue(tab.isVisible());
    }
}
