/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.ads;

public abstract class AbstractSignal {
}
