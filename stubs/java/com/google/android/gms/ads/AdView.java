package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdService;
import app.ads2.AdListener;
import app.ads2.AdRequest;
import app.ads2.AdSize;
import app.ads2.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView: a load filled through AdService shows a
 * plain banner of the asked size that names its ad unit.
 */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Needs setAdListener and setAdSize first or this throws, unlike the Google Mobile Ads SDK,
     * where a listener is optional.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = AdService.check(adUnitId);
        AdService.MAIN.post(() -> {
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("Ad · " + adUnitId);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
            removeAllViews();
            addView(banner, new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
            adListener.onAdLoaded();
        });
    }
}
