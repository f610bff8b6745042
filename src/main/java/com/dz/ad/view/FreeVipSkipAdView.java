/*
 * A plain RelativeLayout whose setSkipText ignores its text and only returns the view, so calls
 * can be chained.
 */
package com.dz.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class FreeVipSkipAdView extends RelativeLayout {
    public FreeVipSkipAdView(Context context) {
        super(context);
    }

    public FreeVipSkipAdView setSkipText(String txt) {
        return this;
    }
}
