/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.presenter;

public abstract class AbstractTempletBase {}
