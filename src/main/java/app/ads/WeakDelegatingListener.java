/*
 * Forwards events to a delegate on behalf of a weakly referenced target, so the registration does
 * not keep the target alive. The delegate receives the target in place of the incoming object,
 * together with the same map.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakDelegatingListener implements Handler2 {
    public final ListenerRegistry registry;
    public final WeakReference targetRef;
    public final String eventName;
    public final Handler2 delegate;

    public WeakDelegatingListener(ListenerRegistry registry, WeakReference targetRef, String eventName, Handler2 delegate, RegistryToken token) {
        this.registry = registry;
        this.targetRef = targetRef;
        this.eventName = eventName;
        this.delegate = delegate;
    }

    // Unregisters itself once the weakly held target has been collected.
    @Override
    public final void handle(Object obj, Map map) {
        // The reference is read once into a local, so the target cannot be cleared between the
        // null check and the delegate call.
        Object target = this.targetRef.get();
        if (target == null) {
            this.registry.unregister(this.eventName, this);
        } else {
            this.delegate.handle(target, map);
        }
    }
}
