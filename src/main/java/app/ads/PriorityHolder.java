/*
 * Holds one integer priority, fixed at construction, on top of HolderBase.
 */
package app.ads;

public final class PriorityHolder extends HolderBase {
    public final int priority;

    public PriorityHolder(int priority) {
        this.priority = priority;
    }
}
