/*
 * Supplies a future for a signal. When the skipTaskFlag setting is true it returns an already
 * completed future of null; otherwise it loads from the source asynchronously and maps the result
 * with SignalMapper on the given executor. It reports a fixed priority of 10.
 */
package app.ads;

import java.util.concurrent.Executor;

import app.ads.AdSettings;

public final class ConditionalTaskSupplier implements TaskSupplier {
    public final Executor executor;
    public final TaskSource source;

    public ConditionalTaskSupplier(Executor executor, TaskSource source) {
        this.executor = executor;
        this.source = source;
    }

    @Override
    public final ConvertedValue get() {
        ConfigFlag disableFeatureFlag = AdConstants.skipTaskFlag;
        Object isDisabled = AdSettings.getFlags().getValue(disableFeatureFlag);
        // The flag value is unboxed as a Boolean, so a null value throws a NullPointerException
        // here.
        if (((Boolean) isDisabled).booleanValue()) {
            return FutureUtils.immediateFuture(null);
        }
        return FutureUtils.transform(source.loadAsync(), SignalMapper.INSTANCE, executor);
    }

    @Override
    public final int getPriority() {
        return 10;
    }
}
