/*
 * Cut subclass holding a fixed int; canonicalize ignores its arguments and returns this, and
 * typeIndex returns the stored int.
 */
package billing;

public final class ComparisonPresent extends Cut {
    public final int value;
    public ComparisonPresent(int value) {
      super(null);
      this.value = value;
    }
    
    @Override
    public final Cut canonicalize(Comparable comparable, Comparable comparable2) {
      return this;
    }

    @Override
    public final int typeIndex() {
      return value;
    }
  }
