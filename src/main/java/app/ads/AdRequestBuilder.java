/*
 * Chains listener registration onto one ListenerRegistry. Each add method hands its argument to a
 * static registration method on that registry and returns the same builder, so calls can be strung
 * together in any order.
 */
package app.ads;

public final class AdRequestBuilder {
    /**
     * Every add method writes into this registry, which is fixed at construction.
     */
    public final ListenerRegistry builder;

    public AdRequestBuilder(ListenerRegistry registry, RegistryToken token) {
        this.builder = registry;
    }

    public final AdRequestBuilder addEventListener(AdEventListener listener) {
        ListenerRegistry.registerEventListener(this.builder, listener);
        return this;
    }

    public final AdRequestBuilder addCallback(AdListenerHub adListenerHub) {
        ListenerRegistry.registerCallback(this.builder, adListenerHub);
        return this;
    }

    public final AdRequestBuilder addRequestHandler(ActionTarget actionTarget) {
        ListenerRegistry.registerRequestHandler(this.builder, actionTarget);
        return this;
    }

    public final AdRequestBuilder addMediationListener(MediationListener listener) {
        ListenerRegistry.registerMediationListener(this.builder, listener);
        return this;
    }
}
