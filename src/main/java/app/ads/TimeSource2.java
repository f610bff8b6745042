/*
 * Extends TimeSource with a value conversion and a current-time read.
 */
package app.ads;

public interface TimeSource2 extends TimeSource {
    long convert(long value);

    long currentTime();
}
