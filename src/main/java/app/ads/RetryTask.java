/*
 * Loads app settings for the owner's package after an optional delay and stores them on the owner,
 * even when null. While the result fails any completeness check and the delay is below 4, it asks
 * the owner for another attempt with the delay raised by one second.
 */
package app.ads;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class RetryTask implements Runnable {
    public final AdRequestContext owner;
    public final int delaySeconds;

    public RetryTask(AdRequestContext ownerContext, int delaySeconds, boolean pendingRepeat) {
        owner = ownerContext;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        AdRequestContext ownerContext = owner;

        // An interrupt is ignored and cuts the wait short; loading then goes ahead early.
        if (delaySeconds > 0) {
            try {
                Thread.sleep(delaySeconds * 1000);
            } catch (InterruptedException e) {
                // Ignore
            }
        }

        com.google.android.gms.internal.ads.ll_2 appSettings = null;
        try {
            // Any failure, including a missing package, leaves appSettings null, which counts as
            // incomplete below.
            PackageManager pm = ownerContext.context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ownerContext.context.getPackageName(), 0);
            appSettings = AppSettingsLoader.load(
                    ownerContext.context,
                    ownerContext.context.getPackageName(),
                    Integer.toString(packageInfo.versionCode)
            );
        } catch (Throwable t) {
            // Ignore
        }

        AdRequestContext.setAppInfo(owner, appSettings);

        // Starting at 0, the chain runs with delays 1, 2, 3 and 4 at most, waiting 10 seconds in
        // total; the run with delay 4 never retries.
        boolean needsRetry = delaySeconds < 4 && (
                appSettings == null ||
                !appSettings.wwr() ||
                appSettings.class__3().equals("0000000000000000000000000000000000000000000000000000000000000000") ||
                !appSettings.qwe() ||
                !appSettings.break__3().plb() ||
                appSettings.break__3().O0I() == -2);

        if (needsRetry) {
            owner.retry(delaySeconds + 1, true);
        }
    }
}
