/*
 * Compare-and-set through an AtomicReferenceFieldUpdater, retried in a loop.
 */
package billing;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

 public abstract class ReferenceCas
 {
   /**
    * Retries while the field still holds the expected value, and returns false only once it reads
    * some other reference.
    */
   public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater paramAtomicReferenceFieldUpdater, Object paramObject1, Object paramObject2, Object paramObject3)
   {
     while (!paramAtomicReferenceFieldUpdater.compareAndSet(paramObject1, paramObject2, paramObject3))
       if (paramAtomicReferenceFieldUpdater.get(paramObject1) != paramObject2)
         return false;
     return true;
   }
 }
