/*
 * A callback that takes two untyped objects.
 */
package app.api;

public interface ResultConsumer {
    void accept(Object obj, Object obj2);
}
