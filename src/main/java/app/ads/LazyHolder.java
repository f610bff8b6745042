/*
 * Exposes one SharedInstanceA, created when the class is initialised.
 */
package app.ads;

public abstract class LazyHolder {
    public static final SharedInstanceA INSTANCE = new SharedInstanceA();

    public static SharedInstanceA getInstance() {
        return INSTANCE;
    }
}
