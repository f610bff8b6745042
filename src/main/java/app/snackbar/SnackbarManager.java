/*
 * Keeps one shared manager reached through getInstance, with a lock held by dismiss, pause and
 * resume, and a main-looper Handler that turns a message with what 0 into a dismiss call on the
 * DismissCallback in message.obj.
 */
package app.snackbar;

import androidx.core.util.Preconditions;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager {
    public static SnackbarManager instance;
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning false for any other what lets the Handler fall back to its own
            // handleMessage.
            if (message.what != 0) {
                return false;
            }
            SnackbarManager snackbarManager = SnackbarManager.this;
            // A what-0 message without obj fails here rather than passing null to dismiss.
            Preconditions.checkNotNull(message.obj);
            snackbarManager.dismiss((DismissCallback) message.obj);
            return true;
        }
    });
    public final Object lock = new Object();

    public static abstract class DismissCallback {
    }

    public interface TouchListener {
    }

    public static SnackbarManager getInstance() {
        // The instance is created on the first call and the same one is returned after that.
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public void dismiss(DismissCallback dismissCallback) {
        synchronized (this.lock) {
            // Runs under lock, passing the fixed value 2 with the callback.
            dispatchDismiss(dismissCallback, 2);
        }
    }

    public final boolean dispatchDismiss(DismissCallback dismissCallback, int i) {
        throw null;
    }

    public final boolean isPaused(TouchListener touchListener) {
        return false;
    }

    public void pause(TouchListener touchListener) {
        synchronized (this.lock) {
            if (isPaused(touchListener)) {
                throw null;
            }
        }
    }

    public void resume(TouchListener touchListener) {
        synchronized (this.lock) {
            if (isPaused(touchListener)) {
                throw null;
            }
        }
    }
}
