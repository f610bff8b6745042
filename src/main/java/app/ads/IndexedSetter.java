/*
 * Consumer that passes the target's item and a fixed index to MediaSink.update.
 */
package app.ads;

public final class IndexedSetter implements ValueConsumer {
    public final int index;
    public final TrackSource target;

    public IndexedSetter(TrackSource lineStringBinder, int i) {
        this.target = lineStringBinder;
        this.index = i;
    }

    @Override
    public final void accept(Object obj) {
        TrackSource lineStringBinder = this.target;
        int i = this.index;
        // The argument must be a MediaSink; the item is read from the target at call time, not at
        // construction.
        MediaSink mediaSource = (MediaSink) obj;
        int marker = PlayerHost.value;
        mediaSource.update(lineStringBinder.item, i);
    }

}
