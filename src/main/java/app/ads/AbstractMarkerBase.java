/*
 * Empty abstract type; subclasses inherit just a public no-argument constructor.
 */
package app.ads;

public abstract class AbstractMarkerBase {
    public AbstractMarkerBase() {}
}
