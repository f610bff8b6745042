/*
 * Stateless NullFactoryBase implementation exposed through a shared singleton INSTANCE.
 */
package app.ads;

public final class NullFactory implements NullFactoryBase {
    public static final NullFactory INSTANCE = new NullFactory();

    public NullFactory() {}
}
