/*
 * Declares an empty abstract class that holds no state and defines no behaviour.
 */
package app.ads;

public abstract class AbstractBaseCache {
}
