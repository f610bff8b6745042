/*
 * Empty abstract base class that declares no fields or methods of its own.
 */
package billing;

public abstract class AbstractHolder
{}
