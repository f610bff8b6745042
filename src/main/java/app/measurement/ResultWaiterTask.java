/*
 * Runnable that computes a value from the O0_2 service, stores it in a shared AtomicReference and
 * notifies a thread waiting on that reference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.measurement.internal.O0_2;

public final class ResultWaiterTask implements Runnable {
   public final O0_2 service;
   public final AtomicReference resultRef;

    public ResultWaiterTask(O0_2 service, AtomicReference resultRef) {
        this.resultRef = resultRef;
        this.service = service;
    }

    // Stores the fetched result and wakes the thread waiting on the reference.
    @Override
    public final void run() {
				// The waiter must wait on this same monitor for the notify to reach it.
				synchronized(resultRef) {
					try {
						resultRef.set(service.qbxsdq().Oeb(service.lI().skg()));
					} finally {
						// Notifying in finally wakes the waiter even when the fetch throws,
						// leaving the reference unchanged.
						resultRef.notify();
					}
				}
    }
}
