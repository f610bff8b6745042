/*
 * Adapts ad callbacks onto the listener owned by an EventSession. Each override fetches that
 * listener and the session id from the owner, then forwards the event with the id as the first
 * argument. Nothing is buffered, and every forward is a direct call on the calling thread.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerBridge extends AdEventListenerBase {

    /**
     * Both the listener and the id are looked up through this owner on every callback, so neither
     * is cached here.
     */
    public final EventSession owner;

    public AdListenerBridge(EventSession session) {
        super();
        this.owner = session;
    }

    @Override
    public final void onAdClosed() {
        EventSession.listenerOf(this.owner).onAdClosed(EventSession.idOf(this.owner));
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        EventSession.listenerOf(this.owner).onAdFailedToLoad(EventSession.idOf(this.owner), errorCode);
    }

    @Override
    public final void onAdOpened() {
        EventSession.listenerOf(this.owner).onAdOpened(EventSession.idOf(this.owner));
    }

    @Override
    public final void onAdLoaded(zze error) {
        EventSession.listenerOf(this.owner).onAdFailedToLoad(EventSession.idOf(this.owner), error.O);
    }

    @Override
    public final void onAdImpression() {
        EventSession.listenerOf(this.owner).onAdImpression(EventSession.idOf(this.owner));
    }

    @Override
    public final void onAppEvent(AppEventData event) {
        EventSession.listenerOf(this.owner).onAppEvent(EventSession.idOf(this.owner), event);
    }

    @Override
    public final void onAdClicked() {
        EventSession.listenerOf(this.owner).onAdClicked(EventSession.idOf(this.owner));
    }
}
