/*
 * Another stateless NullFactoryBase implementation with its own singleton INSTANCE.
 */
package app.ads;

public final class NullMarker implements NullFactoryBase {
    public static final NullMarker INSTANCE = new NullMarker();

    public NullMarker() {}
}
