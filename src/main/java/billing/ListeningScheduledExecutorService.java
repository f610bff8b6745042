/*
 * Joins ScheduledExecutorService and TaskExecutorService into one interface without adding
 * methods.
 */
package billing;

import java.util.concurrent.ScheduledExecutorService;

public interface ListeningScheduledExecutorService extends ScheduledExecutorService, TaskExecutorService {}
