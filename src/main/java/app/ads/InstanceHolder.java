/*
 * Keeps one shared ArrayProvider, created when the class loads and returned by getInstance.
 */
package app.ads;

public abstract class InstanceHolder {
    public static final ArrayProvider instance = new ArrayProvider();

    public static ArrayProvider getInstance() {
        return instance;
    }
}
