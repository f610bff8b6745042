/*
 * Builds the default SchedulerConfig from a Clock. SchedulerConfigProvider calls it to supply that
 * config.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import time.clock.Clock;

public abstract class SchedulerConfigFactory {

    public static SchedulerConfig createSchedulerConfig(Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }

}
