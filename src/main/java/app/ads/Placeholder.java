/*
 * Declares an empty final class with no state or behaviour.
 */
package app.ads;

public final class Placeholder {
}
