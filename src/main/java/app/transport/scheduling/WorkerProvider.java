/*
 * Dagger-style factory that yields a new DefaultScheduler on each get. It resolves five providers
 * (executor, backend registry, work scheduler, event store and synchronization guard) and passes
 * their values to newWorker. Two static entry points sit beside get: newWorker builds straight
 * from values, and create wraps a set of providers into a new instance of this factory.
 */
package app.transport.scheduling;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class WorkerProvider implements Factory<DefaultScheduler> {

    public final Provider<Executor> executorProvider;

    /**
     * Supplies the BackendRegistry passed as the DefaultScheduler's second constructor argument.
     */
    public final Provider<BackendRegistry> eventQueueProvider;

    public final Provider<WorkScheduler> schedulerProvider;

    public final Provider<EventStore> jobInfoStoreProvider;

    public final Provider<SynchronizationGuard> guardProvider;

    /**
     * The constructor only stores the five providers. Nothing is resolved until get, so providers
     * whose values are not ready yet can be passed here.
     */
    public WorkerProvider(Provider<Executor> executorProvider, Provider<BackendRegistry> eventQueueProvider, Provider<WorkScheduler> schedulerProvider, Provider<EventStore> jobInfoStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.eventQueueProvider = eventQueueProvider;
        this.schedulerProvider = schedulerProvider;
        this.jobInfoStoreProvider = jobInfoStoreProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Lets callers build a DefaultScheduler directly without providers. Arguments are passed in the DefaultScheduler
     * constructor's order: executor, queue, scheduler, job store, guard.
     */
    public static DefaultScheduler newWorker(Executor executor, BackendRegistry eventQueue, WorkScheduler scheduler, EventStore jobInfoStore, SynchronizationGuard synchronizationGuard) {
        DefaultScheduler worker = new DefaultScheduler(executor, eventQueue, scheduler, jobInfoStore, synchronizationGuard);
        return worker;
    }

    public static WorkerProvider create(Provider<Executor> executorProvider, Provider<BackendRegistry> eventQueueProvider, Provider<WorkScheduler> schedulerProvider, Provider<EventStore> jobInfoStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        return new WorkerProvider(executorProvider, eventQueueProvider, schedulerProvider, jobInfoStoreProvider, guardProvider);
    }

    @Override
    public DefaultScheduler get() {
        // The providers are resolved in constructor-argument order on every call, and a new
        // DefaultScheduler is built each time. A provider that returns a fresh object per get
        // therefore gives each scheduler its own instance, while a scoped one makes them share it.
        DefaultScheduler worker = newWorker(executorProvider.get(), eventQueueProvider.get(), schedulerProvider.get(), jobInfoStoreProvider.get(), guardProvider.get());
        return worker;
    }

}
