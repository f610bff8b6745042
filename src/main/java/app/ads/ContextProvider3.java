/*
 * Extends Provider2 without adding any members of its own.
 */
package app.ads;

public interface ContextProvider3 extends Provider2 {
}
