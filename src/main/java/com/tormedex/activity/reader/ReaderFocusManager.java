/*
 * Connects Android audio focus to the reader presenter's voice reading. requestAudioFocus
 * registers this object as the listener for music-stream focus. The system then calls
 * onAudioFocusChange, which stops, pauses or resumes playback through the presenter.
 * abandonAudioFocus removes the listener. A flag records a transient loss, so regaining focus
 * restarts playback only after that kind of loss.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.media.AudioManager;

import app.presenter.ReaderPresenter;

/**
 * 阅读器 焦点 音频焦点管理类
 */

public class ReaderFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    /**
     * Set only on a transient loss and cleared on every gain, so it tells a gain whether playback
     * should be restarted.
     */
    private boolean isPausedByFocusLossTransient;

    private ReaderPresenter presenter;

    public ReaderFocusManager(ReaderPresenter presenter, Context context) {
        this.presenter = presenter;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    //释放焦点
    public void abandonAudioFocus() {
        this.audioManager.abandonAudioFocus(this);
    }

    //焦点变化会触发的事件
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            //长期失去焦点
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss stops reading instead of pausing it and does not set the flag,
                // so a later gain will not call playVoice.
                presenter.stopVoiceRead(4);
                break;
            //暂时失去焦点
            //例如有来电
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                presenter.toggleVoice(true);
                isPausedByFocusLossTransient = true;
                break;
            //重新获得焦点
            case AudioManager.AUDIOFOCUS_GAIN:
                // Only a transient pause triggers playVoice; toggleVoice(false) and the flag reset
                // run on every gain.
                if (isPausedByFocusLossTransient) {
                    presenter.playVoice();
                }
                presenter.toggleVoice(false);
                isPausedByFocusLossTransient = false;
                break;
            //暂时失去 AudioFocus，但是可以继续播放，不过要在降低音量
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking pauses like a transient loss but leaves the flag unset, so the next gain
                // only un-toggles and does not call playVoice.
                presenter.toggleVoice(true);
                break;
            default:
                break;
        }
    }

    //获得焦点
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this,
                                                    AudioManager.STREAM_MUSIC,
                                                    AudioManager.AUDIOFOCUS_GAIN);
        // Returns false whenever focus is not granted, and the listener stays unregistered with
        // the system.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

}
