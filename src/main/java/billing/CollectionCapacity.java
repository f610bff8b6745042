/*
 * Computes the next array capacity for growable builders such as ArrayBuilder.
 */
package billing;

  public abstract class CollectionCapacity
  {
    /**
     * Keeps the old capacity when it fits, otherwise grows by half plus one, or to double the
     * highest power of two below the need if that falls short. For example, old 4 and need 20 give
     * 7, too small, so 2*highestOneBit(19) = 32. A negative need means the size sum overflowed,
     * and a negative result is clamped to Integer.MAX_VALUE.
     */
    public static int newCapacity(int paramInt1, int paramInt2)
    {
      if (paramInt2 < 0)
        throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
      if (paramInt2 <= paramInt1)
        return paramInt1;
      int i = paramInt1 + ((paramInt1 >> 1) + 1);
      if (i < paramInt2)
      {
        int j = Integer.highestOneBit(paramInt2 - 1);
        i = j + j;
      }
      if (i < 0)
        i = 2147483647;
      return i;
    }
  }
