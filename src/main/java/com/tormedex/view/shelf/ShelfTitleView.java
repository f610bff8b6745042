package com.tormedex.view.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The shelf's title bar, whose background shows as the list is pulled up over it.
 */
public class ShelfTitleView extends RelativeLayout {

    public ShelfTitleView(Context context) {
        super(context);
    }

    public ShelfTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param alpha 0 (clear) to 1 (the full background)
     */
    public void setTint(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate() lets the alpha change this view's background only, not other views sharing
            // the same drawable. For example, 0.5 gives alpha 127.
            background.mutate().setAlpha((int) (alpha * 255));
        }
    }
}
