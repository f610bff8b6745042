package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.transport.runtime.Scheduler;
import app.transport.runtime.SchedulerImpl;
import app.transport.store.JobInfoStore;

import time.clock.Clock;

public abstract class SchedulingModule {

    /**
     * The clock is accepted, but the scheduler is built from context, job store and config alone.
     */
    public static Scheduler createScheduler(Context applicationContext, JobInfoStore jobInfoStore, SchedulerConfig schedulerConfig, Clock clock) {
        return new SchedulerImpl(applicationContext, jobInfoStore, schedulerConfig);
    }

}
