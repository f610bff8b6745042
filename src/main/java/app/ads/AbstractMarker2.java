/*
 * Abstract class declaring nothing beyond a public no-argument constructor.
 */
package app.ads;

public abstract class AbstractMarker2 {
    public AbstractMarker2() {}
}
