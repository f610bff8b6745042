/*
 * Declares an empty abstract base type with no fields or methods.
 */
package ui;

public abstract class Base {
}
