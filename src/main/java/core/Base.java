/*
 * An empty abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package core;

public abstract class Base {

}
