/*
 * Runnable that computes one value from source and publishes it through a shared AtomicReference,
 * then wakes a thread waiting on that same reference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
   public final AtomicReference resultRef;
   public final com.google.android.gms.measurement.internal.O0_2 source;

   public ValueFetchTask(com.google.android.gms.measurement.internal.O0_2 source, AtomicReference resultRef) {
      this.resultRef = resultRef;
      this.source = source;
   }

   @Override
   public final void run() {
      // notify must be called while holding the reference's monitor, so the set and the wake-up
      // both run inside this block, and any waiter must wait on this same object.
      synchronized(this.resultRef) {
          try {
              // If this chain throws, the reference keeps its earlier value, and the exception
              // still propagates after the finally block has notified.
              resultRef.set(source.qbxsdq().plp(source.lI().skg()));
          }
          // Wakes the thread waiting on the reference for the result
          finally {resultRef.notify();}
      }
   }
}
