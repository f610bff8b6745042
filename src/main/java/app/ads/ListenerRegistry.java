/*
 * Registers and removes message handlers keyed by an event type string.
 */
package app.ads;

public interface ListenerRegistry extends FunctionHost, MessageTarget {
    void addListener(String eventType, AdMessageHandler handler);
    void removeListener(String eventType, AdMessageHandler handler);
}
