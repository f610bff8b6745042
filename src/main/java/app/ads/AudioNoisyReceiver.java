/*
 * Listens for the broadcast that audio output is about to become noisy. For that action only, it
 * posts itself to the stored handler, so that its run method executes on the handler's thread
 * instead of inside onReceive.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioNoisyReceiver extends BroadcastReceiver implements Runnable {

  public final AudioNoisyManager audioBecomingNoisy;
  public final Handler handler;
  public final AudioNoisyListener callback;

  public AudioNoisyReceiver(
      AudioNoisyManager audioBecomingNoisy,
      Handler handler,
      AudioNoisyListener callback) {
    super();
    this.audioBecomingNoisy = audioBecomingNoisy;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Every other action is ignored, and a null action also fails this equals check.
    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
      this.handler.post(this);
    }
  }

  @Override
  public final void run() {}
}
