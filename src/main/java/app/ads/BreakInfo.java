/*
 * Immutable holder for an id, a label and two longs, named as a start time and a duration in
 * milliseconds.
 */
package app.ads;

public final class BreakInfo {
    public final String id;
    public final String label;
    public final long startTimeMs;
    public final long durationMs;

    public BreakInfo(String id, String label, long startTimeMs, long durationMs) {
        this.id = id;
        this.label = label;
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
    }
}
