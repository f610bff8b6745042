/*
 * Runnable that invokes a call on the given ad view's O member and reports any
 * IllegalStateException to ExceptionReporter under the tag BaseAdView.destroy, instead of letting
 * it propagate to the caller.
 */
package app.ads2;

import com.google.android.gms.ads.BaseAdView;

import app.ads.ExceptionReporter;

public final class DestroyViewTask implements Runnable {
    public final BaseAdView adView;

    public DestroyViewTask(BaseAdView baseAdView) {
        this.adView = baseAdView;
    }

    @Override
    public final void run() {
        try {
            this.adView.O.l0();
        } catch (IllegalStateException e) {
            ExceptionReporter.getInstance(this.adView.getContext()).report(e, "BaseAdView.destroy");
        }
    }
}
