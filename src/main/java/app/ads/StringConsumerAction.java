/*
 * Passes the stored string to the EventNameListener given to invoke; an argument of any other type
 * makes the cast throw.
 */
package app.ads;

public final class StringConsumerAction implements StringConsumer {
    public final String value;

    public StringConsumerAction(String value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object getter) {
        String localValue = value;
        ((EventNameListener) getter).onEvent(localValue);
    }
}
