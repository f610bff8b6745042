/*
 * Transform that removes one keyed listener from the ListenerRegistry it is applied to. It then
 * returns that same registry object, not a copy.
 */
package app.ads;

public final class ResultMutator implements Transform {
    public final String key;
    public final Handler2 value;

    public ResultMutator(String str, Handler2 handler2) {
        this.key = str;
        this.value = handler2;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.key;
        Handler2 handler2 = this.value;
        ListenerRegistry listenerRegistry = (ListenerRegistry) obj;
        listenerRegistry.removeListener(str, handler2);
        return listenerRegistry;
    }
}
