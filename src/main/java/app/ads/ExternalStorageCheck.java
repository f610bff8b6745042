/*
 * Wraps the check as a Callable that can be handed to an executor, and INSTANCE is one shared
 * object.
 */
package app.ads;

import android.os.Environment;

import java.util.concurrent.Callable;

// Reports whether external storage is currently mounted.
public final class ExternalStorageCheck implements Callable {
    public static final ExternalStorageCheck INSTANCE = new ExternalStorageCheck();

    @Override
    public final Object call() {
        // The literal-first comparison turns a null state into false.
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
