/*
 * Passes one fixed boolean to onToggle of each listener it is given. accept needs a
 * ToggleListener, or the cast throws ClassCastException.
 */
package app.ads;

public final class BooleanListenerConsumer implements ListenerNotifier {
    public final boolean enabled;

    public BooleanListenerConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object param) {
        boolean value = this.enabled;
        ((ToggleListener) param).onToggle(value);
    }
}
