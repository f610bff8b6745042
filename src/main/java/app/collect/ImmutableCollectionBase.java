/*
 * Empty abstract base with no members; ElementAccumulator extends it.
 */
package app.collect;

public abstract class ImmutableCollectionBase {
}
