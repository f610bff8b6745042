/*
 * Receives audio focus changes from AudioManager and reposts each one to the given Handler as an
 * AudioFocusChangeTask, so handling runs on that handler's thread instead of the caller's.
 */
package app.ads;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;
    public final Handler handler;

    public AudioFocusDispatcher(AudioFocusController controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.handler.post(new AudioFocusChangeTask(this, focusChange));
    }
}
