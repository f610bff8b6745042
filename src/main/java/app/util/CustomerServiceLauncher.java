package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

/**
 * Opens the customer service: the page whose address the server's switches gave
 * ("dz.facebook.url"); nothing opens while the server has given none.
 */
public final class CustomerServiceLauncher {

    public static void openCustomerService(Context context) {
        String url = AppPreferences.initWithContext(context).getString("dz.facebook.url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ALog.printException(e);
        }
    }

    private CustomerServiceLauncher() {
    }
}
