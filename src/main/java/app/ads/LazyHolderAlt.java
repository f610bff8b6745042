/*
 * Exposes one SharedInstanceB, created when the class is initialised.
 */
package app.ads;

public abstract class LazyHolderAlt {
    public static final SharedInstanceB INSTANCE = new SharedInstanceB();

    public static SharedInstanceB getInstance() {
        return INSTANCE;
    }
}
