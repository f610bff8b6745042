/*
 * Signal supplier that produces an already-completed task holding a fresh ImmediateSignalValue,
 * under signal id 52.
 */
package app.ads;

public final class ImmediateSignal implements TaskSupplier {
    public ImmediateSignal() {
    }

    @Override
    public final ListenableTask getSignal() {
        return FutureUtils.immediateFuture(new ImmediateSignalValue());
    }

    @Override
    public final int getSignalId() {
        return 52;
    }
}
