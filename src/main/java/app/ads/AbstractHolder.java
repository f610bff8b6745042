/*
 * Declares an empty abstract type with no fields, constructors or methods.
 */
package app.ads;

public abstract class AbstractHolder {
}
