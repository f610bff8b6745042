/*
 * Index and argument checks that throw IndexOutOfBoundsException, NullPointerException or
 * IllegalArgumentException, with messages built by Strings2.format and badPositionIndex only once
 * a check has failed.
 */
package billing;

public abstract class Preconditions
{
  /**
   * Requires 0 <= start <= end <= size, and the message names the first bad bound. For example,
   * (2, 1, 5) gives "end index (1) must not be less than start index (2)", and (-1, 3, 5) gives
   * "start index (-1) must not be negative".
   */
  public static void checkPositionIndexes(int paramInt1, int paramInt2, int paramInt3)
  {
    if ((paramInt1 < 0) || (paramInt2 < paramInt1) || (paramInt2 > paramInt3))
    {
      String str;
      if ((paramInt1 >= 0) && (paramInt1 <= paramInt3))
      {
        if ((paramInt2 >= 0) && (paramInt2 <= paramInt3))
          str = Strings2.format("end index (%s) must not be less than start index (%s)", new Object[] {Integer.valueOf(paramInt2),Integer.valueOf(paramInt1)});
        else
          str = badPositionIndex(paramInt2, paramInt3, "end index");
      }
      else
        str = badPositionIndex(paramInt1, paramInt3, "start index");
      throw new IndexOutOfBoundsException(str);
    }
  }

  /**
   * The second argument is cast to String for the message, so it has to be a String or null when
   * the check fails.
   */
  public static Object checkNotNullWith(Object paramObject1, Object paramObject2)
  {
    if (paramObject1 == null)
      throw new NullPointerException((String)paramObject2);
    return paramObject1;
  }

  /**
   * Only builds the message; a negative size throws IllegalArgumentException instead of returning
   * one.
   */
  public static String badPositionIndex(int paramInt1, int paramInt2, String paramString)
  {
    if (paramInt1 < 0)
      return Strings2.format("%s (%s) must not be negative", new Object[] { paramString, Integer.valueOf(paramInt1) });
    if (paramInt2 < 0)
      throw new IllegalArgumentException("negative size: " + paramInt2);
    return Strings2.format("%s (%s) must not be greater than size (%s)", new Object[] { paramString, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
  }

  /**
   * Formats the message only on failure, so a passing check costs no string building.
   */
  public static void checkArgument(boolean paramBoolean, String paramString, Object paramObject1, Object paramObject2)
  {
    if (!paramBoolean)
      throw new IllegalArgumentException(Strings2.format(paramString, new Object[] { paramObject1, paramObject2 }));
  }

  /**
   * Position indexes may equal the size, so index 5 with size 5 passes while 6 throws "index (6)
   * must not be greater than size (5)".
   */
  public static int checkPositionIndex(int paramInt1, int paramInt2, String paramString)
  {
    if ((paramInt1 < 0) || (paramInt1 > paramInt2))
      throw new IndexOutOfBoundsException(badPositionIndex(paramInt1, paramInt2, "index"));
    return paramInt1;
  }

  /**
   * Element indexes must be strictly below the size; index 5 with size 5 throws "index (5) must be
   * less than size (5)".
   */
  public static int checkElementIndex(int paramInt1, int paramInt2, String paramString)
  {
    if ((paramInt1 >= 0) && (paramInt1 < paramInt2))
      return paramInt1;
    String str;
    if (paramInt1 >= 0)
    {
      if (paramInt2 < 0)
        throw new IllegalArgumentException("negative size: " + paramInt2);
      str = Strings2.format("%s (%s) must be less than size (%s)", new Object[] { "index", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
    }
    else
      str = Strings2.format("%s (%s) must not be negative", new Object[] { "index", Integer.valueOf(paramInt1) });
    throw new IndexOutOfBoundsException(str);
  }
}
