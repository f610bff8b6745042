/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package app.image;

public abstract class BaseUtil {
}
