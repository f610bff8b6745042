/*
 * Null-safe equality: true for the same reference or both null, otherwise the first object's
 * equals.
 */
package billing;

public abstract class Objects2 extends AbstractHolder2
{
  public static boolean equal(Object paramObject1, Object paramObject2)
  {
    return (paramObject1 == paramObject2) || ((paramObject1 != null) && (paramObject1.equals(paramObject2)));
  }
}
