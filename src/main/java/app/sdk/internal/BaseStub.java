/*
 * Empty abstract base type; it declares no members and cannot be instantiated.
 */
package app.sdk.internal;

public abstract class BaseStub {
}
