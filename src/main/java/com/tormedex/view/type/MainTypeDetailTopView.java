package com.tormedex.view.type;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The header above a category's book list, which MainTypeDetailView.createTopView makes.
 */
public class MainTypeDetailTopView extends LinearLayout {

    public MainTypeDetailTopView(Context context) {
        super(context);
        // Children stack top to bottom.
        setOrientation(VERTICAL);
    }
}
