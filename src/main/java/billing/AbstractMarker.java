/*
 * Empty abstract class; ToStringHelper's constructor takes one as a parameter but never reads it.
 */
package billing;

public abstract class AbstractMarker
{}
