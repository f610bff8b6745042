/*
 * Empty abstract class with no fields or methods.
 */
package app.status;

public abstract class StatusFactoryBase {
}
