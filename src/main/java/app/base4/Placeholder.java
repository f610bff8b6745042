/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package app.base4;

public abstract class Placeholder {
}
