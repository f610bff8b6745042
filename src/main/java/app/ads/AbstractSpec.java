/*
 * Empty abstract type declaring no fields or methods for its subclasses.
 */
package app.ads;

public abstract class AbstractSpec {
}
