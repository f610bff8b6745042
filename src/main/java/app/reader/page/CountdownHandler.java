/*
 * A Handler that repeats message 1. Each delivery calls listener.invalidateAnim() unless paused,
 * then reschedules itself after intervalMillis, so the loop keeps running while paused. pause()
 * drops the pending tick and resume() restarts the loop. clearPauseFlag and setPauseFlag change
 * only the flag and leave the queue as it is.
 */
package app.reader.page;

import android.os.Handler;
import android.os.Message;

public class CountdownHandler extends Handler {

	public PageAnim listener;
	public int intervalMillis;
	public boolean paused;

	public CountdownHandler(PageAnim listener, int intervalMillis) {
		this.listener = listener;
		this.intervalMillis = intervalMillis;
	}

	public void pause() {
		paused = true;
		removeMessages(1);
	}

	public void resume() {
		paused = false;
		removeMessages(1);
		sendEmptyMessageDelayed(1, intervalMillis);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			if (paused == false) {
				listener.invalidateAnim();
			}
			removeMessages(1);
			sendEmptyMessageDelayed(1, intervalMillis);
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void clearPauseFlag() {
		paused = false;
	}

	public void setPauseFlag() {
		paused = true;
	}
}
