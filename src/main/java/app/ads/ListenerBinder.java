/*
 * Hands the tracks of the playback state's current selection result to each MediaSink given to
 * accept; the state is read at call time, not at construction.
 */
package app.ads;

public final class ListenerBinder implements ValueConsumer {
    public final PlaybackState state;

    public ListenerBinder(PlaybackState state) {
        this.state = state;
    }

    @Override
    public final void accept(Object value) {
        PlaybackState state = this.state;
        MediaSink sink = (MediaSink) value;
        sink.onTracksChanged(state.selectionResult.tracks);
    }
}
