/*
 * Abstract class with no fields or methods beyond its constructor.
 */
package app.ads;

public abstract class AbstractPlaceholder3 {
    public AbstractPlaceholder3() {}
}
