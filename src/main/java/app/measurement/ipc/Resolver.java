/*
 * Declares a single lookup that maps a string token to a string.
 */
package app.measurement.ipc;

public interface Resolver {
    String resolve(String token);
}
