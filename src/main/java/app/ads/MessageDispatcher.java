/*
 * Abstraction over a message queue bound to a Looper: messages are obtained by integer id,
 * optionally with two ints or an object, then sent at once or sent by id after a delay in
 * milliseconds, and can be queried or removed by id or tag.
 */
package app.ads;

import android.os.Looper;

public interface MessageDispatcher {
    boolean hasMessages(int msg);

    DispatchMessage obtainMessage(int id);

    DispatchMessage obtainMessageWithArgs(int id, int at, int drop);

    DispatchMessage obtainMessageWithObject(int id, Object payload);

    void removeCallbacks(Object tag);

    boolean hasMessagesOfType(int msg);

    void removeMessages(int id);

    boolean post(Runnable runnable);

    boolean sendMessage(DispatchMessage msg);

    boolean sendMessageDelayed(int id, long delayMs);

    Looper getLooper();
}
