package com.tormedex;

/**
 * A loading page drawn under a transparent status bar.
 */
public abstract class AbsTransparencyLoadActivity extends AbsLoadActivity {
    @Override
    public int getStatusBarColor() {
        // This is a color resource id, not a color value. Transparent lets the page draw under the
        // status bar.
        return android.R.color.transparent;
    }
}
