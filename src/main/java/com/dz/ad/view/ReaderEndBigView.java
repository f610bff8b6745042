/*
 * Subclass of ReaderEndBaseView that adds no behaviour and passes the context and attributes to
 * its two-argument constructor.
 */
package com.dz.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dz.ad.view.base.ReaderEndBaseView;

public class ReaderEndBigView extends ReaderEndBaseView {
    public ReaderEndBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
