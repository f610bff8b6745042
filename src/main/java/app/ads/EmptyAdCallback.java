/*
 * Provides a FailureCallbackStub whose onFailure discards the error and does nothing.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

import app.ads.client.FailureCallbackStub;

public final class EmptyAdCallback extends FailureCallbackStub {
    public EmptyAdCallback(AdCallbackSource source) {
    }

    @Override
    public final void onFailure(zze error) {
    }
}
