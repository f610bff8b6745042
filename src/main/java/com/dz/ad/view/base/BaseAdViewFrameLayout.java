/*
 * Abstract FrameLayout base whose onLayoutChanged hook does nothing by default, so subclasses
 * override it only when they need to react to layout changes.
 */
package com.dz.ad.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdViewFrameLayout extends FrameLayout {
    public BaseAdViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onLayoutChanged(boolean changed, int top, int bottom) {
    }
}
