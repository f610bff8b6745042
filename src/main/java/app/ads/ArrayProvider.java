/*
 * create obtains an instance from InstanceHolder; each get builds and returns a new AdArray.
 */
package app.ads;

public final class ArrayProvider implements ContextProvider3 {
    public static ArrayProvider create() {
        return InstanceHolder.instance();
    }

    @Override
    public final Object get() {
        return new AdArray();
    }
}
