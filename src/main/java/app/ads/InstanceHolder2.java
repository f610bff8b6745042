/*
 * Holds one SharedInstance, created at class initialization and returned by getInstance.
 */
package app.ads;

public abstract class InstanceHolder2 {
    public static final SharedInstance instance = new SharedInstance();

    public static SharedInstance getInstance() {
        return instance;
    }
}
