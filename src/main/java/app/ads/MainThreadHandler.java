/*
 * Handler whose final dispatchMessage sends each message through an overridable hook, which by
 * default performs normal Handler dispatch.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHandler extends Handler {
    /**
     * Always the main looper, whichever looper the constructor receives.
     */
    public final Looper mainLooper = Looper.getMainLooper();

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message message) {
        superDispatchMessage(message);
    }

    // Subclasses may override this to intercept every dispatched message.
    public void superDispatchMessage(Message message) {
        super.dispatchMessage(message);
    }
}
