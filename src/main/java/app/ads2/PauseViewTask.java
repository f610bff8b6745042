/*
 * Runnable that invokes a call on the given ad view's O member and reports any
 * IllegalStateException to ExceptionReporter under the tag BaseAdView.pause, so the caller does
 * not see it.
 */
package app.ads2;

import com.google.android.gms.ads.BaseAdView;

import app.ads.ExceptionReporter;

public final class PauseViewTask implements Runnable {
    public final BaseAdView adView;

    public PauseViewTask(BaseAdView baseAdView) {
        this.adView = baseAdView;
    }

    @Override
    public final void run() {
        try {
            this.adView.O.ll();
        } catch (IllegalStateException e) {
            ExceptionReporter.getInstance(this.adView.getContext()).report(e, "BaseAdView.pause");
        }
    }
}
