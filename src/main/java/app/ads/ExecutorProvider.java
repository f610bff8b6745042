/*
 * Factory that builds a new OperationRunner on each get call. It pairs a ScheduledOperation and an
 * Executor, both fetched fresh from their providers each time.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements InstanceFactory {
    public final AdModule sourceProvider;
    public final InstanceProvider executorSource;
    public final InstanceProvider executorHolder;

    public ExecutorProvider(AdModule factory, InstanceProvider source, InstanceProvider holder) {
        this.sourceProvider = factory;
        this.executorSource = source;
        this.executorHolder = holder;
    }

    @Override
    public final Object get() {
        // The cast requires executorSource to be a ScheduledOperationFactory; any other provider
        // fails here with ClassCastException.
        ScheduledOperation scheduledOp = ((ScheduledOperationFactory) this.executorSource).get();
        Executor executor = (Executor) this.executorHolder.get();
        return new OperationRunner(scheduledOp, executor);
    }
}
