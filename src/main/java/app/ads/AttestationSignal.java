/*
 * Produces signal type 44 as a future. It runs AttestationTokenTask on the executor and maps its
 * result with AttestationTokenMapper. It bounds the wait with a configured millisecond timeout on
 * the scheduler, and routes any Exception to AttestationErrorHandler.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AttestationSignal implements SignalSource {
    public final Attestor attestor;
    public final Context context;
    public final ErrorReporter logger;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final String tokenName;

    public AttestationSignal(Attestor attestor, int tagForChildOriented, Context context, ErrorReporter logger, ScheduledExecutorService scheduler, Executor executor, String tokenName) {
        this.attestor = attestor;
        this.context = context;
        this.logger = logger;
        this.scheduler = scheduler;
        this.executor = executor;
        this.tokenName = tokenName;
    }

    /**
     * Reports the exception under the tag AttestationTokenSignal and returns null instead of an
     * applier.
     */
    public final AttestationTokenApplier logError(Exception e) {
        logger.report(e, "AttestationTokenSignal");
        return null;
    }

    @Override
    public final ListenableTask attest() {
        /**
         * Run the attestation task on the executor and map its result.
         */
        ListenableTask textFuture = FutureUtils.transform(FutureConverter.from(FutureUtils.submit(new AttestationTokenTask(this), executor)), AttestationTokenMapper.INSTANCE, executor);

        /**
         * Apply a timeout to the attestation future.
         */
        ConfigFlag configFlag = AdConstants.ATTESTATION_SIGNAL_TIMEOUT;
        // The timeout is read from the flags on every call to attest, so a changed flag applies to
        // the next call; the cast assumes withTimeout returns a FutureConverter.
        FutureConverter withTimeout = (FutureConverter) FutureUtils.withTimeout(textFuture, (Long) AdSettings.INSTANCE.getFlags().read(configFlag), TimeUnit.MILLISECONDS, scheduler);

        // Return the future with a fallback.
        return FutureUtils.catching(withTimeout, Exception.class, new AttestationErrorHandler(this), com.google.android.gms.internal.ads.d_2.qbxsdq());
    }

    @Override
    public final int getSignalType() {
        // Constant type code reported by this source.
        return 44;
    }
}
