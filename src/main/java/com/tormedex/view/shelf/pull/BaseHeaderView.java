/*
 * Declares an abstract LinearLayout base that PullView requires as its first child, with a nested
 * three-value State enum.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseHeaderView extends LinearLayout {

    protected BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum State {

        NONE,

        RESET,

        ARRIVED_LIST_HEIGHT
    }
}
