package billing;

/**
 * Base class whose {@link #toString()} is the string form of {@link #computeValue()}.
 */
public abstract class AbstractValue {

  /**
   * Compute the value we're gonna return from toString()
   * @return the value we're gonna return from toString()
   */
  public abstract Object computeValue();

  /**
   * Throws NullPointerException if computeValue returns null.
   */
  @Override
  public final String toString() {
    return computeValue().toString();
  }
}
