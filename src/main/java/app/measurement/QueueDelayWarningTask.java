/*
 * Scheduled task that, when executed, logs a warning through the owning TaskScheduler's
 * diagnostics that tasks have stayed queued a long time.
 */
package app.measurement;

public final class QueueDelayWarningTask extends ScheduledTask {
	
	public final TaskScheduler owner;
	
	public QueueDelayWarningTask(TaskScheduler owner, MeasurementComponent component) {
		super(component);
		this.owner = owner;
	}
	
	@Override
	public final void execute() {
		this.owner.getDiagnostics().warning().log("Tasks have been queued for a long time");
	}
}
