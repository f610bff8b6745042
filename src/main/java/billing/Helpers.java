package billing;

public abstract class Helpers
{
  /**
   * Creates a {@link ToStringHelper} named after the simple class name of {@code self}.
   */
  public static ToStringHelper toStringHelper(Object self) {
    // Uses the simple class name, so anonymous classes give an empty name.
    return new ToStringHelper(self.getClass().getSimpleName(), null);
  }
}
