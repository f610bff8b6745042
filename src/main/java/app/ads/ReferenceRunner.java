/*
 * Runnable that passes its AtomicReference to ReferenceHandler.handle each time it runs.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceRunner implements Runnable {

    public final AtomicReference reference;

    public ReferenceRunner(AtomicReference reference) {

        this.reference = reference;

    }

    @Override
    public final void run() {

        ReferenceHandler.handle(reference);

    }

}
