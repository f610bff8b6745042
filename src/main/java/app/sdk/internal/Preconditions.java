package app.sdk.internal;

import android.os.Looper;

/**
 * Checks of a call's arguments and thread; each failed check throws with the given message.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into "null", so building the exception never
            // fails.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkMainThread(String message) {
        // Loopers are compared by identity; a thread with no looper has myLooper() null, so it
        // fails too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
