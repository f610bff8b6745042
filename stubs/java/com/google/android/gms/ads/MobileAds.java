package com.google.android.gms.ads;

import android.content.Context;

import app.ads.AdService;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK's MobileAds: initializing reports completion at once.
 */
public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdService.MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
