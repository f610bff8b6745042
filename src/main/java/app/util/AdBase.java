/*
 * An empty abstract base type in the util package with no members.
 */
package app.util;

public abstract class AdBase {
}
