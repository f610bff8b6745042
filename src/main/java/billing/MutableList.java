/*
 * List type that adds three operations: makeImmutable, asUnmodifiableList and copy.
 */
package billing;

import java.util.List;

public interface MutableList<E> extends List<E> {

  void makeImmutable();

  List<E> asUnmodifiableList();

  Object copy();
}
