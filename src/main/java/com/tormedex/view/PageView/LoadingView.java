package com.tormedex.view.PageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner that a page or a list row shows while it loads.
 */
public class LoadingView extends ProgressBar {

    /**
     * Both constructors pass through; the look comes from ProgressBar and the attributes.
     */
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
