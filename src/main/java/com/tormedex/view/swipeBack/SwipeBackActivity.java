package com.tormedex.view.swipeBack;

import com.iss.app.IssActivity;

/**
 * Page that can be closed by swiping from its edge; a page turns the gesture off when it has
 * horizontal content of its own.
 */
public abstract class SwipeBackActivity extends IssActivity {
    /**
     * On by default; the setter only stores the flag.
     */
    public boolean swipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * Empty hooks, so a subclass overrides only the ones it needs.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }
}
