/*
 * Defines three named lifecycle constants; toString returns the name. The public constructor still
 * allows other instances, and their names are not checked for uniqueness.
 */
package app.ads;

public final class LifecycleState {
    public static final LifecycleState ENABLED = new LifecycleState("ENABLED");
    public static final LifecycleState DISABLED = new LifecycleState("DISABLED");
    public static final LifecycleState DESTROYED = new LifecycleState("DESTROYED");
    public final String name;

    public LifecycleState(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
