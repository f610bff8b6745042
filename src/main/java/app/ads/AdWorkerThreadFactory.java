/*
 * Names each new worker thread with a running sequence number, so ad worker threads can be told
 * apart.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement keeps numbers unique under concurrent calls. The first thread is
        // "AdWorker(NG) #1", the next is #2.
        int andIncrement = this.threadCount.getAndIncrement();
        return new Thread(runnable, "AdWorker(NG) #" + andIncrement);
    }
}
