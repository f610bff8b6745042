/*
 * Creates the WorkScheduler for transport work as a JobInfoScheduler built from the application
 * context, the event store and the scheduler config.
 */
package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import time.clock.Clock;

public abstract class SchedulingModule {

    public static WorkScheduler createScheduler(Context applicationContext, EventStore jobInfoStore, SchedulerConfig schedulerConfig, Clock clock) {
        return new JobInfoScheduler(applicationContext, jobInfoStore, schedulerConfig);
    }

}
