/*
 * Loads an input stream for a zzbue request. A rejected key fails at once; otherwise the loader
 * fetches, optionally blocking on timeoutExecutor. The result is bounded by a timeout on executor,
 * and any failure or timeout switches to the fallback loader with the caller's uid.
 */
package app.ads;

import android.os.Binder;

import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzdwa;

import java.io.InputStream;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StreamLoader {

    public final ScheduledExecutorService executor;
    public final Key signals;
    public final Key timeoutExecutor;
    public final StreamSource loader;
    public final LazyProvider fallback;

    public StreamLoader(ScheduledExecutorService executor,
                        Key signals,
                        Key timeoutExecutor,
                        StreamSource loader,
                        LazyProvider fallback
    ) {
        this.executor = executor;
        this.signals = signals;
        this.timeoutExecutor = timeoutExecutor;
        this.loader = loader;
        this.fallback = fallback;
    }

    public final ConvertedValue load(zzbue request) {

        String requestKey = request.final__3;

        MobileAds2.INSTANCE.ensureReady();
        ConvertedValue stream;
        // A rejected key skips fetching, but the failed future still reaches the catch below, so
        // it too ends in the fallback.
        if (AdUtils.INSTANCE.shouldReject(requestKey)) {
            stream = FutureUtils.immediateFailed(new zzdwa(1));
        }
        else {
            AdFlag blockingLoad = AdConstants.BLOCKING_LOAD_FLAG;
            // Optionally waits for the stream on the timeout executor.
            stream = ((Boolean) AdSettings.INSTANCE.flags().getValue(blockingLoad)).booleanValue()
                    ? this.timeoutExecutor.submit(() -> {
                        // In this mode the same LOAD_TIMEOUT_SECONDS value bounds both this get
                        // and the outer timeout, so with 10 seconds each wait is capped at 10.
                        Future future = this.loader.fetch(request);
                        AdFlag loadTimeout = AdConstants.LOAD_TIMEOUT_SECONDS;
                        return (InputStream) future.get(((Integer) AdSettings.INSTANCE.flags().getValue(loadTimeout)).intValue(), TimeUnit.SECONDS);
                    })
                    : this.loader.fetch(request);
        }
        // Read here on the calling thread, because Binder.getCallingUid reports the IPC caller
        // only on the thread handling the transaction, and the fallback lambda may run elsewhere.
        int callingUid = Binder.getCallingUid();
        FutureConverter converter = FutureConverter.from(stream);
        AdFlag timeout = AdConstants.LOAD_TIMEOUT_SECONDS;
        // On timeout or any failure, the fallback loader handles the request.
        return FutureUtils.catchingAsync(
                (FutureConverter) FutureUtils.withTimeout(converter, ((Integer) AdSettings.INSTANCE.flags().getValue(timeout)).intValue(), TimeUnit.SECONDS, this.executor),
                Throwable.class,
                error -> ((FallbackLoader) this.fallback.get()).loadFallback(request, callingUid),
                this.signals);
    }
}
