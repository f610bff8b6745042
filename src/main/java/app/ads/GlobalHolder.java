/*
 * Keeps one GlobalState made when the class loads, and get returns that same object each time.
 */
package app.ads;

public abstract class GlobalHolder {
    public static final GlobalState instance = new GlobalState();

    public static GlobalState get() {
        return instance;
    }
}
