/*
 * Delivers one stored zze to onAdError of each MediationListener passed to accept. Any other
 * argument type makes the cast throw.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class MediationListenerConsumer implements ListenerAction {
    public final zze listener;

    public MediationListenerConsumer(zze listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object param) {
        zze error = this.listener;
        ((MediationListener) param).onAdError(error);
    }
}
