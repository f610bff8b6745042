/*
 * Handler that, for a message whose what is 1, asks GoogleApiAvailability whether Play services
 * are usable and shows its error notification when the status is user-resolvable; other messages
 * are only logged as warnings.
 */
package app.common;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

public final class AvailabilityHandler extends android.os.Handler {
    public final GoogleApiAvailability checker;
    public final Context context;

    public AvailabilityHandler(GoogleApiAvailability availabilityChecker, Context context) {
        // Binds to the calling thread's looper, or to the main looper when that thread has none,
        // so construction works from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.checker = availabilityChecker;
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        Context context = this.context;
        GoogleApiAvailability availabilityChecker = this.checker;
        int status = availabilityChecker.isGooglePlayServicesAvailable(context);
        if (availabilityChecker.isUserResolvableError(status)) {
            this.checker.showErrorNotification(this.context, status);
        }
    }
}
