package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view with separately rounded corners, a border or an oval shape
 * (the sriv_* attributes): the selectableroundedimageview library's view.
 */
public class SelectableRoundedImageView extends com.joooonho.SelectableRoundedImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three constructors pass through unchanged; all drawing is the library view's.
     */
    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
