/*
 * Source exposing a timestamp and a readable, settable state.
 */
package app.ads;

public interface TimedSource {

    long getTimestamp();

    void setState(SourceState state);

    SourceState getState();

}
