/*
 * Declares an empty abstract base type with no members of its own.
 */
package app.model;

public abstract class BaseBean2 {
}
