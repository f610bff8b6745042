package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.di.Factory;
import app.di.Preconditions;
import app.inject.Provider;
import app.transport.runtime.Scheduler;
import app.transport.store.JobInfoStore;

import time.clock.Clock;

public final class SchedulerProvider implements Factory<Scheduler> {

    public final Provider<Context> contextProvider;

    public final Provider<JobInfoStore> jobInfoStoreProvider;

    public final Provider<SchedulerConfig> configProvider;

    public final Provider<Clock> clockProvider;

    public SchedulerProvider(Provider<Context> contextProvider, Provider<JobInfoStore> jobInfoStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.jobInfoStoreProvider = jobInfoStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Rejects a null scheduler with the message below.
     */
    public static Scheduler provideScheduler(Context applicationContext, JobInfoStore jobInfoStore, SchedulerConfig config, Clock clock) {
        Scheduler scheduler = (Scheduler) Preconditions.checkNotNull(SchedulingModule.createScheduler(applicationContext, jobInfoStore, config, clock),
                "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    /**
     * The providers are stored as given and are resolved only when get() runs.
     */
    public static SchedulerProvider create(Provider<Context> contextProvider, Provider<JobInfoStore> jobInfoStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        return new SchedulerProvider(contextProvider, jobInfoStoreProvider, configProvider, clockProvider);
    }

    @Override
    public Scheduler get() {
        Scheduler scheduler = provideScheduler(contextProvider.get(), jobInfoStoreProvider.get(), configProvider.get(), clockProvider.get());
        return scheduler;
    }

}
