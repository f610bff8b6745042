/*
 * Compare-and-set loop on a raw field offset through sun.misc.Unsafe.
 */
package billing;

import sun.misc.Unsafe;

public abstract class UnsafeCas
{
  /**
   * Retries while the field still holds the expected reference, and returns false only once it
   * reads another one.
   */
  public static boolean compareAndSetLoop(Unsafe paramUnsafe, Object paramObject1, long paramLong, Object paramObject2, Object paramObject3)
  {
    while (!paramUnsafe.compareAndSwapObject(paramObject1, paramLong, paramObject2, paramObject3))
      if (paramUnsafe.getObject(paramObject1, paramLong) != paramObject2)
        return false;
    return true;
  }
}
