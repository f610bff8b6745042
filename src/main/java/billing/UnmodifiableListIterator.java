package billing;

import java.util.ListIterator;

/**
 * A list iterator that also refuses add and set, so the list cannot be changed through it.
 */
public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
  /**
   * Guaranteed to throw an exception and leave the list unmodified.
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the list unmodified.
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
