/*
 * ListenerEvent that keeps one error and passes it to an AdErrorListener's onAdFailed when
 * invoked. The argument must be of that type, or the cast fails.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class ErrorConsumer implements ListenerEvent {
    public final zze error;

    public ErrorConsumer(zze error) {
        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        ((AdErrorListener) obj).onAdFailed(this.error);
    }
}
