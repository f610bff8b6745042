/*
 * Abstract Comparator that implements nothing itself, so concrete subclasses must supply compare.
 */
package billing;

import java.util.Comparator;

public abstract class ComparatorBase
  implements
  Comparator {
}
