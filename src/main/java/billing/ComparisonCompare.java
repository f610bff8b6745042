/*
 * Cut subclass with type index 0, whose canonicalize returns Cut.less, Cut.greater or Cut.equalTo
 * by the sign of the first value's compareTo with the second.
 */
package billing;

public final class ComparisonCompare extends Cut {
  @Override
  public final Cut canonicalize(Comparable comparable, Comparable comparable2) {
    int compareTo = comparable.compareTo(comparable2);
    return compareTo < 0 ? Cut.less() : compareTo > 0 ? Cut.greater() : Cut.equalTo();
  }

  @Override
  public final int typeIndex() {
    return 0;
  }

  public ComparisonCompare() {
    super(null);
  }
}
