/*
 * One listener object that a PlayerImpl registers for surface, texture, video, audio, decoder,
 * sink and sleep callbacks. Most callbacks forward unchanged to the player's event collector; some
 * also update the player's cached formats, decoder counters, video size or skip-silence flag. A
 * few queue events on the player's listener set and flush them at once. Surface callbacks keep the
 * player's video output and surface size in step with the view's surface lifecycle.
 */
package app.ads;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PlayerSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoEventListener, AudioEventListener, OutputEventListener, DecoderEventListener, RendererEventListener,
        SleepStateListener, SinkEventListener {
    /**
     * All state changes go through PlayerImpl static helpers that take this player.
     */
    public final PlayerImpl player;
    /**
     * Holder whose surface was the video output when it was destroyed; surfaceCreated restores the
     * output only for this same holder, then clears the field.
     */
    private SurfaceHolder destroyedOutputHolder;

    public PlayerSurfaceListener(PlayerImpl player, ConstructorMarker marker) {
        this.player = player;
    }

    @Override
    public final void onAudioDisabled(DecoderCounters counters) {
        // The collector is notified first; then the cached audio format and counters are set to
        // null, and onAudioEnabled sets the counters again.
        PlayerImpl.eventCollector(this.player).onAudioDisabled(counters);
        PlayerImpl.setAudioFormat(this.player, null);
        PlayerImpl.setAudioCounters(this.player, null);
    }

    @Override
    public final void onDecoderInitialized(String decoderName, long initializedTimestamp, long initializationDuration) {
        PlayerImpl.eventCollector(this.player).onDecoderInitialized(decoderName, initializedTimestamp, initializationDuration);
    }

    @Override
    public final void onVideoEnabled(DecoderCounters counters) {
        // Counters are stored before the collector is notified, the reverse of onVideoDisabled, so
        // they are already in place when the collector runs.
        PlayerImpl.setVideoCounters(this.player, counters);
        PlayerImpl.eventCollector(this.player).onVideoEnabled(counters);
    }

    @Override
    public final void onPositionAdvancing(long position) {
        PlayerImpl.eventCollector(this.player).onPositionAdvancing(position);
    }

    @Override
    public final void onFirstFrameRendered(Object output, long renderTime) {
        PlayerImpl.eventCollector(this.player).onFirstFrameRendered(output, renderTime);
        PlayerImpl player = this.player;
        // Only frames rendered to the current video output raise event 26; frames for an earlier
        // output still reach the collector but are not announced to listeners.
        if (PlayerImpl.getVideoOutput(player) == output) {
            ListenerSet listeners = PlayerImpl.getListeners(player);
            listeners.queueEvent(26, FirstFrameEvent.instance);
            // The queued event is delivered now instead of waiting for a later flush.
            listeners.flushEvents();
        }
    }

    @Override
    public final void onVideoInputFormatChanged(TrackFormat format, FormatHolder holder) {
        PlayerImpl.setVideoFormat(this.player, format);
        PlayerImpl.eventCollector(this.player).onVideoInputFormatChanged(format, holder);
    }

    @Override
    public final void onDroppedFrames(int count, long elapsedMs) {
        PlayerImpl.eventCollector(this.player).onDroppedFrames(count, elapsedMs);
    }

    @Override
    public final void onFrameProcessingOffset(long totalOffset, int frameCount) {
        PlayerImpl.eventCollector(this.player).onFrameProcessingOffset(totalOffset, frameCount);
    }

    @Override
    public final void onSinkError(Exception exception) {
        PlayerImpl.eventCollector(this.player).onSinkError(exception);
    }

    @Override
    public final void onCodecError(Exception exception) {
        PlayerImpl.eventCollector(this.player).onCodecError(exception);
    }

    @Override
    public final void onDecoderReleased(String decoderName) {
        PlayerImpl.eventCollector(this.player).onDecoderReleased(decoderName);
    }

    @Override
    public final void onDecoderCreated(String decoderName, long initializedTimestamp, long initializationDuration) {
        PlayerImpl.eventCollector(this.player).onDecoderCreated(decoderName, initializedTimestamp, initializationDuration);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        PlayerImpl player = this.player;
        // A repeated value returns early, so event 23 is queued only when the flag actually
        // changes.
        if (PlayerImpl.isSkipSilenceEnabled(player) == enabled) {
            return;
        }
        PlayerImpl.setSkipSilenceEnabled(player, enabled);
        ListenerSet listeners = PlayerImpl.getListeners(this.player);
        listeners.queueEvent(23, new SkipSilenceEvent(enabled));
        listeners.flushEvents();
    }

    @Override
    public final void onAudioInputFormatChanged(TrackFormat format, FormatHolder holder) {
        PlayerImpl.setAudioFormat(this.player, format);
        PlayerImpl.eventCollector(this.player).onAudioInputFormatChanged(format, holder);
    }

    @Override
    public final void onVideoDisabled(DecoderCounters counters) {
        PlayerImpl.eventCollector(this.player).onVideoDisabled(counters);
        PlayerImpl.setVideoFormat(this.player, null);
        PlayerImpl.setVideoCounters(this.player, null);
    }

    @Override
    public final void onDecoderError(Exception exception) {
        PlayerImpl.eventCollector(this.player).onDecoderError(exception);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // There is no equality check here, so an unchanged size is still stored and announced as
        // event 25.
        PlayerImpl.setVideoSize(this.player, videoSize);
        ListenerSet listeners = PlayerImpl.getListeners(this.player);
        listeners.queueEvent(25, new VideoSizeEvent(videoSize));
        listeners.flushEvents();
    }

    @Override
    public final void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        PlayerImpl.eventCollector(this.player).onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerImpl.setSurfaceTexture(this.player, surfaceTexture);
        PlayerImpl.updateSurfaceSize(this.player, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // A destroyed texture clears the video output and reports a 0 by 0 size; returning true
        // lets TextureView release the SurfaceTexture.
        PlayerImpl.setVideoOutput(this.player, null);
        PlayerImpl.updateSurfaceSize(this.player, 0, 0);
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerImpl.updateSurfaceSize(this.player, width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onDecoderDestroyed(String decoderName) {
        PlayerImpl.eventCollector(this.player).onDecoderDestroyed(decoderName);
    }

    @Override
    public final void onSleepingChanged(boolean sleeping) {
        // The sleeping flag itself is not passed on; it only makes the player recompute its locks.
        PlayerImpl.updateLocks(this.player);
    }

    @Override
    public final void onAudioEnabled(DecoderCounters counters) {
        PlayerImpl.setAudioCounters(this.player, counters);
        PlayerImpl.eventCollector(this.player).onAudioEnabled(counters);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        PlayerImpl.updateSurfaceSize(this.player, width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A holder never recorded by surfaceDestroyed leaves the output untouched, and a second
        // create for the same holder does nothing because the field is already null.
        if (this.destroyedOutputHolder == surfaceHolder) {
            this.destroyedOutputHolder = null;
            PlayerImpl.setVideoOutput(this.player, surfaceHolder.getSurface());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The output is cleared first so the player stops drawing into the destroyed surface; it is
        // set again when the surface is created anew.
        if (PlayerImpl.getVideoOutput(this.player) == surfaceHolder.getSurface()) {
            this.destroyedOutputHolder = surfaceHolder;
            PlayerImpl.setVideoOutput(this.player, null);
        }
        // The size drops to 0 by 0 even when the destroyed surface was not the current output.
        PlayerImpl.updateSurfaceSize(this.player, 0, 0);
    }
}
