/*
 * An empty interface with no methods; implementing it adds no behavior.
 */
package app.glide;

public interface AppConfigMarker {
}
