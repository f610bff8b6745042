/*
 * Dagger-style factory that builds a WorkScheduler on each get. It pulls a context, an event
 * store, a scheduler config and a clock from four providers and passes them through
 * SchedulingModule.createScheduler. The result is null-checked before it is returned. The static
 * provideScheduler does the same build from plain values, and create wraps the four providers into
 * a new instance.
 */
package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import time.clock.Clock;

public final class SchedulerProvider implements Factory<WorkScheduler> {

    public final Provider<Context> contextProvider;

    public final Provider<EventStore> jobInfoStoreProvider;

    public final Provider<SchedulerConfig> configProvider;

    public final Provider<Clock> clockProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved until get is called, so
     * providers whose values are not yet available can still be passed here.
     */
    public SchedulerProvider(Provider<Context> contextProvider, Provider<EventStore> jobInfoStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.jobInfoStoreProvider = jobInfoStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * The arguments go to createScheduler in the same order: context, event store, config, clock.
     */
    public static WorkScheduler provideScheduler(Context applicationContext, EventStore jobInfoStore, SchedulerConfig config, Clock clock) {
        // A null scheduler from the module raises an error with this message instead of being
        // returned.
        WorkScheduler scheduler = (WorkScheduler) Preconditions.checkNotNull(SchedulingModule.createScheduler(applicationContext, jobInfoStore, config, clock),
                "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    public static SchedulerProvider create(Provider<Context> contextProvider, Provider<EventStore> jobInfoStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        return new SchedulerProvider(contextProvider, jobInfoStoreProvider, configProvider, clockProvider);
    }

    @Override
    public WorkScheduler get() {
        // Every call resolves all four providers and builds a new scheduler; nothing here caches
        // the result.
        WorkScheduler scheduler = provideScheduler(contextProvider.get(), jobInfoStoreProvider.get(), configProvider.get(), clockProvider.get());
        return scheduler;
    }

}
