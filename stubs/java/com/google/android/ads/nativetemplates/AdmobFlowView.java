package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import nativead.NativeAd;

/**
 * Stand-in for the native-ads template view (nativetemplates, not served): shows a native ad's
 * headline over its body.
 */
public class AdmobFlowView extends LinearLayout {
    public final TextView headlineView;
    public final TextView bodyView;
    public NativeAd nativeAd;

    public AdmobFlowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        headlineView = new TextView(context);
        headlineView.setTextColor(Color.BLACK);
        bodyView = new TextView(context);
        bodyView.setTextColor(Color.DKGRAY);
        addView(headlineView);
        addView(bodyView);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
    }
}
