package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

/**
 * Opens the customer service: the Facebook page whose id the server's switches gave
 * ("dz.facebook.url"), in Facebook's app when it is installed, else on the web, as the personal
 * center's Facebook row does; nothing opens while the server has given none.
 */
public final class CustomerServiceLauncher {

    public static void openCustomerService(Context context) {
        String url = AppPreferences.initWithContext(context).getString("dz.facebook.url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri page = Uri.parse("https://www.facebook.com/" + url + "/");
        try {
            // Only a probe: an exception means Facebook's app is missing, and the web page stays.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            page = Uri.parse("fb://page/" + url);
        } catch (Exception e) {
            // no Facebook app: the page on the web
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, page);
        // The context may be no activity, such as the application, and starting an activity from
        // one needs a new task.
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
