/*
 * Iterator base whose next delegates to nextElement, while remove always throws
 * UnsupportedOperationException.
 */
package billing;

public abstract class AbstractIterator implements BaseIterator {

  @Override
  public final Object next() {
    return nextElement();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
