/*
 * Holds one shared instance of an otherwise empty Factory implementation.
 */
package app.ads;

public final class DefaultFactory2 implements Factory {
    public static final DefaultFactory2 INSTANCE = new DefaultFactory2();
}
