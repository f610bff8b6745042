/*
 * Contract for a playback renderer: it is enabled with formats, a sample stream and position
 * offsets, then started and stopped, and can have its streams or formats replaced, be seeked,
 * reset and released. It reports its state, track type, readiness, end of stream and reading
 * position, and supplies its capabilities and media clock.
 */
package app.ads;

public interface PlaybackRenderer extends RendererBase {
    void enable(RendererConfiguration configuration, MediaFormat[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs);

    long getReadingPositionUs();

    SampleStream getStream();

    int getTrackType();

    RendererCapabilities getCapabilities();

    MediaClock getMediaClock();

    String getName();

    int getState();

    boolean hasReadStreamToEnd();

    boolean isEnded();

    boolean isPlayable();

    boolean isReady();

    void markStreamFinal();

    void maybeThrowStreamError();

    void releaseResources();

    void replaceFormat(int variantIndex, FormatInfo format);

    void replaceStreams(MediaFormat[] formats, SampleStream stream, long startPositionUs, long offsetUs);

    void reset();

    void resetPosition();

    void seekTo(long positionUs);

    void setStreamOffset(long offsetUs, long startPositionUs);

    void setVolume(float left, float right);

    void start();

    void stop();
}
