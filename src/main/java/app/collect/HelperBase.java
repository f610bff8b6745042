/*
 * Empty abstract base with no members; EqualityHelper extends it.
 */
package app.collect;

public abstract class HelperBase {
}
