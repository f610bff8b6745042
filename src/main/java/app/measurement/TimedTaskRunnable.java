/*
 * Runnable that, when run, passes the timestamp captured at construction, with its owner, to the
 * static TimestampHandler.onTimestamp.
 */
package app.measurement;

public final class TimedTaskRunnable implements Runnable {
	
	public final long timestamp;
	
	public final TimestampHandler owner;
	
	public TimedTaskRunnable(TimestampHandler owner, long timestamp) {
		this.timestamp = timestamp;
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		TimestampHandler.onTimestamp(owner, timestamp);
	}
}
