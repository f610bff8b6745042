/*
 * Stateless EnumVerifier, shared through the single INSTANCE.
 */
package billing;

/** Accepts the numbers 0 to 3. */
public final class SmallIntPredicate implements EnumVerifier {

  public static final EnumVerifier INSTANCE = new SmallIntPredicate();

  @Override
  public final boolean isInRange(int number) {
    // Any other value, such as -1 or 4, returns false.
    return number == 0 ||
        number == 1 ||
        number == 2 ||
        number == 3;
  }
}
