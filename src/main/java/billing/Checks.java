/*
 * Static argument checks that throw with descriptive messages: a null key or value in a map entry,
 * and negative counts.
 */
package billing;

public abstract class Checks
{
  public static void checkEntry(Object paramObject1, Object paramObject2)
  {
    if (paramObject1 == null)
      throw new NullPointerException("null key in entry: null=" + paramObject2);
    if (paramObject2 == null)
      throw new NullPointerException("null value in entry: " + paramObject1 + "=null");
  }

  /**
   * Returns the value unchanged so it can be used inline; e.g. (-1, "initialCapacity") throws
   * "initialCapacity cannot be negative but was: -1".
   */
  public static int checkNonNegative(int paramInt, String paramString)
  {
    if (paramInt < 0)
      throw new IllegalArgumentException(paramString + " cannot be negative but was: " + paramInt);
    return paramInt;
  }
}
