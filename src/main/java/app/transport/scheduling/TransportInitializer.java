package app.transport.scheduling;

import app.transport.core.EventStore;
import app.transport.core.TransportContext;
import app.transport.work.WorkScheduler;

/**
 * Takes the context, event store and work scheduler in one call.
 */
public interface TransportInitializer {

    void initialize(TransportContext transportContext, EventStore eventStore, WorkScheduler workScheduler);

}
