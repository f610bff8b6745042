/*
 * Declares an empty abstract class with no members.
 */
package app.util;

public abstract class ReservedHolder2 {
}
