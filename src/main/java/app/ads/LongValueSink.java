/*
 * Sink recording long values by integer metric key, optionally with a label.
 */
package app.ads;

public interface LongValueSink {
    public void recordLong(int metricKey, long value);
    public void recordLongWithLabel(int metricKey, long value, String label);
}
