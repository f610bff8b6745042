/*
 * Mutable holder for a minimum count, a maximum count and a ratio.
 */
package app.ads;

public final class Metrics {
    public int minCount;
    public int maxCount;
    public float ratio;

    public Metrics(MetricsSource source) {
    }
}
