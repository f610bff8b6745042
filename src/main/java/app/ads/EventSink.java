package app.ads;

/**
 * Receiver of named events, each carrying a string data payload.
 */
public interface EventSink {

    void onEvent(String name, String data);

}
