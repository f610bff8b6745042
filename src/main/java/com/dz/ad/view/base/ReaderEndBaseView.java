/*
 * Abstract ad view base whose bind, status, show, hide and release hooks are all empty, so
 * subclasses override only the ones they need.
 */
package com.dz.ad.view.base;

import android.content.Context;
import android.util.AttributeSet;

import adlistener.AdListener;

public abstract class ReaderEndBaseView extends BaseAdViewFrameLayout {
    public ReaderEndBaseView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public ReaderEndBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindAdData(AdListener ad) {
    }

    public void setAdStatus(boolean isFail) {
    }

    public void release() {
    }

    public void hideAd() {
    }

    public void showAd() {
    }
}
