/*
 * Opens an app's store page by trying a list of store packages in order and starting the first one
 * that can handle the details link. It returns whether any store was started.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.util.List;

public abstract class MarketUtils {
    /**
     * 打开应用商店
     */
    public static boolean launchMarket(Context activity, String appPkgName, List<String> marketPackages) {
        ALog.info("LaunchAppDetail : ");
        for (String marketPkgName : marketPackages) {
            try {
                // An empty app package returns false on the first pass; with an empty store list
                // the loop never runs and false is returned.
                if (TextUtils.isEmpty(appPkgName)) {
                    return false;
                }
                PackageManager pm = activity.getPackageManager();
                Uri uri = Uri.parse("market://details?id=" + appPkgName);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
                // An empty entry leaves the intent unrestricted, so any installed handler of the
                // market link may resolve it.
                if (!TextUtils.isEmpty(marketPkgName)) {
                    marketIntent.setPackage(marketPkgName);
                }
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addCategory(Intent.CATEGORY_DEFAULT);
                ComponentName resolveInfo = marketIntent.resolveActivity(pm);
                if (resolveInfo != null) {
                    ALog.info("marketIntent.resolveActivity return " + resolveInfo.toString() + " packageName = " + resolveInfo.getPackageName());
                    activity.startActivity(marketIntent);
                    ALog.info(marketPkgName + " launched.");
                    return true;
                } else {
                    ALog.info("marketIntent.resolveActivity return null " + marketPkgName);
                }
            } catch (Exception e) {
                // The exception is logged and the loop moves on to the next store package.
                ALog.error(e.getMessage());
            }
        }
        return false;
    }
}
