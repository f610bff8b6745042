/*
 * Captured callback that reports a completed load to the BindingTarget it receives, passing the
 * tracker, media format and format holder.
 */
package app.ads;

public final class TripleBinding implements ValueConsumer {
    public final TrackTracker tracker;
    public final MediaFormat id;
    public final FormatHolder format;

    public TripleBinding(TrackTracker trackTracker, MediaFormat mediaFormat, FormatHolder formatHolder) {
        this.tracker = trackTracker;
        this.id = mediaFormat;
        this.format = formatHolder;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a BindingTarget; all three values are bound at construction, so
        // every call repeats the same ones.
        TrackTracker trackTracker = this.tracker;
        MediaFormat mediaFormat = this.id;
        FormatHolder formatHolder = this.format;
        ((BindingTarget) obj).onLoadCompleted(trackTracker, mediaFormat, formatHolder);
    }
}
