/*
 * Dagger-style factory that yields a SchedulerConfig on each get. It pulls a Clock from its
 * provider and passes it through SchedulerConfigFactory. The static provideSchedulerConfig does
 * the same build from a plain Clock, without any provider.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import javax.inject.Provider;

import time.clock.Clock;

public final class SchedulerConfigProvider implements Factory<SchedulerConfig> {

    public final Provider<Clock> clockProvider;

    public SchedulerConfigProvider(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfigProvider create(Provider<Clock> clockProvider) {
        return new SchedulerConfigProvider(clockProvider);
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        // A null result from the factory raises an error with this message instead of being passed
        // on to injection.
        SchedulerConfig schedulerConfig = (SchedulerConfig) Preconditions.checkNotNull(SchedulerConfigFactory.createSchedulerConfig(clock),
                "Cannot return null from a non-@Nullable @Provides method");
        return schedulerConfig;
    }

    @Override
    public SchedulerConfig get() {
        // The clock is fetched again on every get, so the clock provider's own scoping decides
        // whether separate calls share one Clock.
        SchedulerConfig schedulerConfig = provideSchedulerConfig(clockProvider.get());
        return schedulerConfig;
    }

}
