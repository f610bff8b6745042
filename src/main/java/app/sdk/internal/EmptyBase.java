/*
 * Abstract class without members, used in the shown code as a constructor parameter type.
 */
package app.sdk.internal;

public abstract class EmptyBase {
}
