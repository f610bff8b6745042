/*
 * Event callback that calls reportRendered with its stored payload on the AdListener it receives.
 */
package app.ads;

public final class AdLoadedForwarder implements AdListenerEvent {
    public final AdPayload ad;

    public AdLoadedForwarder(AdPayload adContext) {
        this.ad = adContext;
    }

    @Override
    public final void accept(Object obj) {
        ((AdListener) obj).reportRendered(ad);
    }
}
