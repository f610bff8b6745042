/*
 * Abstract base type that declares no fields or methods of its own.
 */
package billing;

public abstract class ApiBase {
}
