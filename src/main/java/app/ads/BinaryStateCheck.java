/*
 * Accepts only the states 0 and 1. Any other int, such as 2 or -1, is rejected.
 */
package app.ads;

public final class BinaryStateCheck implements IndexFilter {
   public static final IndexFilter instance = new BinaryStateCheck();

   @Override
   public final boolean accept(int state) {
      boolean validState = true;
      if (state != 0) validState = state == 1;

      return validState;
   }
}
