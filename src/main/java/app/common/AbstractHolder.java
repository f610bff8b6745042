/*
 * Empty abstract type, passed to the LazyMessageResult constructor.
 */
package app.common;

public abstract class AbstractHolder {
}
