/*
 * Contract for code that sets up transport handling from a TransportContext together with the
 * EventStore and WorkScheduler it should use.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public interface TransportInitializer {

    void initialize(TransportContext transportContext, EventStore eventStore, WorkScheduler workScheduler);

}
