package com.tormedex;

import com.tormedex.view.swipeBack.SwipeBackActivity;

/**
 * Base of the app's ordinary pages.
 */
public abstract class AbsSkinActivity extends SwipeBackActivity {
}
