/*
 * Consumer that applies the held TrackSource's settings to the MediaSink it receives.
 */
package app.ads;

public final class ConfigApplier2 implements Consumer2 {

    public final TrackSource config;

    public ConfigApplier2(TrackSource config) {

        this.config = config;

    }

    @Override
    public final void accept(Object object) {

        final TrackSource config = this.config;

        // Any argument other than a MediaSink makes this cast throw.
        final MediaSink listener = (MediaSink) object;

        int sequence = TrackState.sequence;

        listener.applySettings(config.settings);

    }

}
