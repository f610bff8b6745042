/*
 * Declares an empty abstract handler base class with no members of its own.
 */
package app.ads;

public abstract class AbstractHandler {}
