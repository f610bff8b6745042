package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.image.AppGlobals;

/**
 * Shows short messages with the app's context, from any thread; a new message replaces the one
 * showing.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread, inside the runnables below, so it needs no lock.
     */
    private static Toast current;

    private ToastUtil() {
    }

    private static void showText(final CharSequence text, final int duration) {
        final Context context = AppGlobals.getAppContext();
        // When there is no context or the text is empty, nothing is shown and the current message
        // stays up.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The old message is cancelled first, so the new one replaces it rather than
                // queueing behind it.
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(context, text, duration);
                current.show();
            }
        };
        // On the main thread the message shows at once; other threads post it, and posted messages
        // show in the order they were sent.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static void showRes(int resId, int duration) {
        Context context = AppGlobals.getAppContext();
        if (context != null) {
            // getString throws for an id that is not a string resource.
            showText(context.getString(resId), duration);
        }
    }

    public static void cancel() {
        // Always posted, even from the main thread, so it runs after any show already posted and
        // that message is cancelled too.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                    current = null;
                }
            }
        });
    }

    /**
     * These names all lead to the same two calls; only showLong uses the long duration.
     */
    public static void show(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void show(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showToast(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showToast(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showShort(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showShort(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showLong(CharSequence text) { showText(text, Toast.LENGTH_LONG); }
    public static void showText(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showMessage(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showToastText(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showToastShort(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showToastShort(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showToastMessage(CharSequence text) { showText(text, Toast.LENGTH_SHORT); }
    public static void showRes(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showTextRes(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
    public static void showToastRes(int resId) { showRes(resId, Toast.LENGTH_SHORT); }
}
