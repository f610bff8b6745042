/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.model;

public abstract class BaseInfo {
}
