/*
 * Empty abstract base type with no members, used as a shared supertype.
 */
package app.ads;

public abstract class AbstractSignal2 {
}
