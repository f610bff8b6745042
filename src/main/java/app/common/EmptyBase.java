/*
 * Declares an abstract base type with no members or behaviour.
 */
package app.common;

public abstract class EmptyBase {
}
