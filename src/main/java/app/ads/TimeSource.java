/*
 * Clock abstraction: current time, a running flag, and resolving a millisecond time into a
 * TimeValue.
 */
package app.ads;

public interface TimeSource {
    boolean isRunning();
    TimeValue resolve(long timeNowMs);
    long now();
}
