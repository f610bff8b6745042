/*
 * Empty abstract subclass of WrapperBase that adds no members of its own.
 */
package app.ads;

public abstract class AbstractWrapper extends WrapperBase {
}
