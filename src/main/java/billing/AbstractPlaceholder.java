/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package billing;

public abstract class AbstractPlaceholder {
}
