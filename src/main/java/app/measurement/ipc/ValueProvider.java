/*
 * Looks up a value object by string key.
 */
package app.measurement.ipc;

public interface ValueProvider {
    Object getValue(String key);
}
