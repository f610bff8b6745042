package com.tormedex.view.shelf.pull;

import android.widget.LinearLayout;

public abstract class BaseHeaderView extends LinearLayout {

    protected BaseHeaderView() {
        super(null);
    }

    /**
     * Header states; this code declares them but never reads or sets them.
     */
    public enum State {

        NONE,

        RESET,

        ARRIVED_LIST_HEIGHT
    }
}
