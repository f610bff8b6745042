/*
 * Abstract class without members, used here as the constructor parameter type of ApiKey.Builder.
 */
package app.sdk.internal;

public abstract class ServiceBase {
}
