/*
 * Consumer that removes its stored action value from the ActionTarget it is given.
 */
package app.ads;

public final class IntActionConsumer implements IntConsumer {
    public final int value;

    public IntActionConsumer(int i) {
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        ((ActionTarget) obj).removeAction(this.value);
    }
}
