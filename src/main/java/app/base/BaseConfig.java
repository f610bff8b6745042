/*
 * An empty abstract class with no members, so it can only be subclassed.
 */
package app.base;

public abstract class BaseConfig {
}
