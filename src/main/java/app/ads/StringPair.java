/*
 * Immutable pair of strings set once in the constructor. Neither value is checked, so either one
 * may be null.
 */
package app.ads;

public final class StringPair {
   public final String firstValue;
   public final String secondValue;

   public StringPair(String firstValue, String secondValue) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public final String getFirst() {
      return this.firstValue;
   }

   public final String getSecond() {
      return this.secondValue;
   }
}
