/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.ipc;

public abstract class BaseRequest {}
