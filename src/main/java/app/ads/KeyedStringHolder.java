/*
 * Pairs a load that returns a string for an AdSink with a store taking the same kind of sink.
 */
package app.ads;

public interface KeyedStringHolder {
    String load(AdSink adSink);
    void store(AdSink adSink);
}
