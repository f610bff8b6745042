/*
 * Captured callback that reports track selection to a BindingTarget, using the tracker, two value
 * holders and an integer id bound at construction.
 */
package app.ads;

public final class TwoArgBinding implements ValueConsumer {
    public final TrackTracker tracker;
    public final int id;
    public final ValueHolder render;
    public final ValueHolder lineEnd;

    public TwoArgBinding(TrackTracker trackTracker, int i, ValueHolder first, ValueHolder second) {
        this.tracker = trackTracker;
        this.id = i;
        this.render = first;
        this.lineEnd = second;
    }

    @Override
    public final void accept(Object target) {
        // The int is passed last, after both holders, though the constructor takes it second.
        TrackTracker trackTracker = this.tracker;
        int listener = this.id;
        ValueHolder renderer = this.render;
        ValueHolder end = this.lineEnd;
        ((BindingTarget) target).onTracksSelected(trackTracker, renderer, end, listener);
    }
}
