package app.common;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AvailabilityHandler extends app.base.BaseHandler {
    public final AvailabilityChecker checker;
    public final Context context;

    public AvailabilityHandler(AvailabilityChecker availabilityChecker, Context context) {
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
        AvailabilityChecker availabilityChecker = this.checker;
        int status = availabilityChecker.getAvailabilityStatus(context);
        if (availabilityChecker.isUserResolvableError(status)) {
            this.checker.showErrorNotification(this.context, status);
        }
    }
}
