/*
 * Provides one shared Factory instance through the static INSTANCE field.
 */
package app.ads;

public final class DefaultFactory implements Factory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();
}
