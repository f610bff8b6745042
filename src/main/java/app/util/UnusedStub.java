/*
 * Declares an empty abstract class in app.util, with no fields or methods.
 */
package app.util;

public abstract class UnusedStub {
}
