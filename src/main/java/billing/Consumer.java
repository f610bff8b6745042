package billing;

/**
 * Base type for callbacks that take one value.
 */
public abstract class Consumer<T> {

  /** Consumes {@code value}. */
  public abstract void accept(T value);

}
