/*
 * Abstract class with no members; nothing in this code extends it.
 */
package app.ads;

public abstract class AbstractMarker3 {}
