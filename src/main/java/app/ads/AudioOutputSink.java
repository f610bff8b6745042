/*
 * Contract for an audio output sink. Callers configure it with a track format, feed it timestamped
 * byte buffers, and control playback through play, pause, playToEnd, flush, reset and release.
 * Volume, playback parameters, session id, preferred output device, skip-silence and listeners are
 * also set through it. Only configure and writeBuffer declare checked exceptions, each with its
 * own SDK exception type. Format support and encoding are queried per TrackFormat before
 * configuring.
 */
package app.ads;

import android.media.AudioDeviceInfo;

import com.google.android.gms.internal.ads.zzou;
import com.google.android.gms.internal.ads.zzov;

import java.nio.ByteBuffer;

public interface AudioOutputSink {
    AudioBufferInfo createBuffer(TrackFormat format);

    PlaybackSettings getAudioAttributes();

    int getEncoding(TrackFormat format);

    long getPosition(boolean sourceEnded);

    boolean hasPendingData();

    boolean isEnded();

    void play();

    void playToEnd();

    void release();

    void reset();

    void setAuxEffect(PlaybackSettings audioAttributes);

    void setFormat(AudioFormatConfig formatConfig);

    void setListener(AudioSinkListener listener);

    void pause();

    void setPlaybackParams(AudioPlaybackParams playbackParams);

    void setVolume(float volume);

    void setVolumeListener(VolumeListener volumeListener);

    void setPreferredDevice(AudioDeviceInfo device);

    void setSessionId(int id);

    void setSkipSilence(boolean skipSilence);

    boolean supportsFormat(TrackFormat format);

    void configure(TrackFormat format, int bufferSize, int[] channelMap) throws zzou;

    boolean writeBuffer(ByteBuffer buffer, long timeUs, int flush) throws zzov;

    void flush();
}
