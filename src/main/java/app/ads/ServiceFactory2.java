/*
 * Builds an AdService from eleven collaborators in one static call. The arguments go straight to
 * the AdService constructor, and the class keeps no state of its own.
 */
package app.ads;

import android.content.Context;

public abstract class ServiceFactory2 implements ContextProvider3 {

    public static AdService create(AdRequestInfo request, Context context,
                                   AdWebView adWebView,
                                   AdRenderer renderer,
                                   AdEventListener eventListener,
                                   ShowTimeoutScheduler scheduler,
                                   ClickListenerSet clickListeners,
                                   ImpressionTracker impressionTracker,
                                   AdPolicy policy,
                                   SignalSender signalSender,
                                   Payload payload) {
        // Each call returns a new AdService. Nothing is cached or reused here, and the parameters
        // reach the constructor in the order they arrive.
        return new AdService(request, context, adWebView, renderer, eventListener, scheduler, clickListeners,
                impressionTracker, policy, signalSender, payload);
    }
}
