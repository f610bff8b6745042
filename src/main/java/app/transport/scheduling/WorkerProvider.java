package app.transport.scheduling;

import java.util.concurrent.Executor;

import app.di.Factory;
import app.inject.Provider;
import app.transport.guard.SynchronizationGuard;
import app.transport.queue.EventQueue;
import app.transport.runtime.Scheduler;
import app.transport.store.JobInfoStore;

public final class WorkerProvider implements Factory<Worker> {

    public final Provider<Executor> executorProvider;

    public final Provider<EventQueue> eventQueueProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<JobInfoStore> jobInfoStoreProvider;

    public final Provider<SynchronizationGuard> guardProvider;

    public WorkerProvider(Provider<Executor> executorProvider, Provider<EventQueue> eventQueueProvider, Provider<Scheduler> schedulerProvider, Provider<JobInfoStore> jobInfoStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.eventQueueProvider = eventQueueProvider;
        this.schedulerProvider = schedulerProvider;
        this.jobInfoStoreProvider = jobInfoStoreProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Lets callers build a Worker directly without providers. Arguments are passed in the Worker
     * constructor's order: executor, queue, scheduler, job store, guard.
     */
    public static Worker newWorker(Executor executor, EventQueue eventQueue, Scheduler scheduler, JobInfoStore jobInfoStore, SynchronizationGuard synchronizationGuard) {
        Worker worker = new Worker(executor, eventQueue, scheduler, jobInfoStore, synchronizationGuard);
        return worker;
    }

    public static WorkerProvider create(Provider<Executor> executorProvider, Provider<EventQueue> eventQueueProvider, Provider<Scheduler> schedulerProvider, Provider<JobInfoStore> jobInfoStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        return new WorkerProvider(executorProvider, eventQueueProvider, schedulerProvider, jobInfoStoreProvider, guardProvider);
    }

    @Override
    public Worker get() {
        Worker worker = newWorker(executorProvider.get(), eventQueueProvider.get(), schedulerProvider.get(), jobInfoStoreProvider.get(), guardProvider.get());
        return worker;
    }

}
