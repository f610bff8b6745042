package com.tormedex.activity.reader;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.tormedex.AbsLoadActivity;

import reader.popup.ReaderContext;

/**
 * Base of the reading screens (text and comic): full screen while reading, and the screen
 * orientation that the reader settings choose.
 */
public abstract class AbsReaderActivity extends AbsLoadActivity {

    public abstract ReaderContext getReader();

    /**
     * Mode 0 reads in full screen with the status bar hidden; any other mode (a menu is open)
     * shows the status bar again.
     */
    public void applyFullscreen(int mode) {
        View decor = getWindow().getDecorView();
        if (mode == 0) {
            // Immersive sticky lets a swipe bring the bars back for a moment, and they hide again
            // on their own. LAYOUT_STABLE keeps the page from shifting as the bars come and go.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Takes an ActivityInfo orientation (0 landscape, 1 portrait); true when it differs from the
     * one requested before and was applied.
     */
    public boolean applyScreenOrientation(int orientation) {
        // Asking for the orientation already requested returns false and leaves the activity
        // untouched.
        if (getRequestedOrientation() == orientation) {
            return false;
        }
        setRequestedOrientation(orientation);
        return true;
    }

    public boolean isScreenLandscape() {
        return !isPortrait();
    }

    public boolean isPortrait() {
        // Landscape in either the current configuration or the request counts, so a landscape
        // request is seen before the configuration follows it. Only SCREEN_ORIENTATION_LANDSCAPE
        // is checked.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
