/*
 * Exposes two predefined byte sources as one shared static array.
 */
package app.common;

public abstract class ByteSourceRegistry {
   public static final ByteArrayBase[] SOURCES = {ByteSources.FIRST, ByteSources.SECOND};
}
