/*
 * Holds process-wide static state: a stored Context, account and device values, channel and source
 * tags for statistics, and helpers that read test files in a "dz" folder under the app's files
 * directory. When that folder exists and external storage is mounted, refreshDebugState turns on
 * ALog and PayLog debug output. Through loadTestHostFile and readHostFile it also reads host.txt
 * to override the API host. Both steps run on a background thread, so callers return at once.
 * getImei and getImsi re-read a JSON file in the same folder on each call. setAppContext must run
 * before hasUserConsent or the host override, because both pass the stored context on.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.book.api.ApiHostConfig;
import app.model2.BookRecord;
import app.model3.ReaderSettings;
import app.util.FileUtils2;
import app.util.StorageUtils;
import app.util2.ThreadUtils;

import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.bean.UserRuleBean;
import com.tormedex.lib.utils.ALog;
import com.torsario.utils.PayLog;
import com.melroro.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class AppGlobals {
    /**
     * Marked volatile, as is appContext, so a value written on one thread is seen by reads on
     * other threads; the remaining fields are plain statics.
     */
    public static volatile boolean initialized;
    public static volatile Context appContext;

    public static BookRecord accountInfo;
    public static ShelfRcbBooks recommendBooks;
    /**
     * Starts as the empty string, while userId, uuid, appVersion and lastClipJson start as null,
     * so readers must handle both cases.
     */
    public static String deviceToken = "";

    public static UserRuleBean userRule;

    public static String appVersion;

    public static int sequence;
    public static long startTime;
    public static int retryCount;

    public static int appMode = 1;
    public static String logTag = "";
    /**
     * Raw, untyped map whose entries come out as Object, so readers must cast what they take from
     * it.
     */
    public static HashMap extras = new HashMap();

    public static boolean firstLaunch;

    public static String channel = "";
    public static String channelName = "";
    public static String userId;

    public static String signKey = "YOUR_SIGN_KEY";

    public static String defaultId = "-1";

    public static boolean debugMode;
    public static String uuid;

    public static String hostUrl = "";
    public static String testHost = "";
    public static String deviceKey = "";

    public static int readMode = 0;
    /** The activity that the current recharge or ad came from, for the statistics. */
    public static String actSourceId = "";
    public static String adFreeUserTip = "";
    public static String appKey = "";
    public static String deviceId = "";
    public static String installedFreeApk = "";
    /** The JSON last read from the clipboard. */
    public static String lastClipJson;
    public static long lastShelfSyncTime;
    /** Where the user came into the current book or drama from, for the statistics. */
    public static String entrySource = "";
    public static String playSource = "";

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        AppGlobals.initialized = initialized;
    }

    public static void setAppContext(Context appContext) {
        AppGlobals.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Context.getDir creates the directory when it is absent; Android prefixes the name with
     * "app_" and MODE_PRIVATE keeps it private to the app.
     */
    public static File getGlideCacheDir(Context context) {
        return context.getDir("glide_cache", Context.MODE_PRIVATE);
    }

    public static void setDeviceKey(String deviceKey) {
        AppGlobals.deviceKey = deviceKey;
    }

    public static void setEntrySource(String entrySource) {
        AppGlobals.entrySource = entrySource;
    }

    public static void setPlaySource(String playSource) {
        AppGlobals.playSource = playSource;
    }

    public static void setDeviceToken(String deviceToken) {
        AppGlobals.deviceToken = deviceToken;
    }

    public static String getAppName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    /**
     * @return imei
     */
    public static String getImei() {
        // Returns "" when storage is unmounted, when the file is absent, or when reading or JSON
        // parsing throws; a file that lacks the key also yields "" through optString.
        try {
            if (!hasTestDeviceFile()) {
                return "";
            }
            String testFileStr = FileUtils2.readFileAsString(testDevicePath());
            JSONObject imeiJsonObject = new JSONObject(testFileStr);
            return imeiJsonObject.optString("imei");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * @return imsi
     */
    public static String getImsi() {
        // Follows the same flow as getImei but reads the "imsi" key; the file is re-read and
        // re-parsed on every call.
        try {
            if (!hasTestDeviceFile()) {
                return "";
            }
            String testFileStr = FileUtils2.readFileAsString(testDevicePath());
            JSONObject imeiJsonObject = new JSONObject(testFileStr);
            return imeiJsonObject.optString("imsi");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return "";
    }

    public static String testDevicePath() {
        // Appends "dz" straight onto getFilesDirPath() with no separator added here; if building
        // the path throws, "" is returned and hasTestDeviceFile checks a File made from it.
        try {
            return FileUtils2.getFilesDirPath() + "dz" + File.separator + "dzTestDevice.txt";
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean hasUserConsent() {
        // Uses the stored appContext, so setAppContext must have run first.
        return ReaderSettings.getInstance(appContext).hasUserConsent();
    }

    public static boolean hasTestDeviceFile() {
        // Checks that external storage is mounted first; when it is not, the answer is false
        // without touching the file.
        boolean hasExter = StorageUtils.isExternalStorageMounted();
        if (!hasExter) {
            return false;
        } else {
            return new File(testDevicePath()).exists();
        }
    }

    public static boolean hasDzFolder() {
        boolean hasExternal = StorageUtils.isExternalStorageMounted();
        if (!hasExternal) {
            return false;
        } else {
            // Here File.separator is placed between the files path and "dz".
            String fordlerpath =
                    FileUtils2.getFilesDirPath() + File.separator + "dz";
            return new File(fordlerpath).exists();
        }
    }

    public static void readHostFile(final File hostDir) {
        // Returns at once; the file is read on a background thread, so the host override lands
        // later and callers have no way to wait for it.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // A null or missing directory does nothing; a missing or unreadable host.txt ends
                // in the catch and is only logged.
                if (hostDir != null && hostDir.exists()) {
                    try {
                        String str = FileUtils2.readFileAsString(hostDir.getAbsolutePath() + File.separator + "host.txt");
                        if (!TextUtils.isEmpty(str)) {
                            // Trimmed, so a trailing newline in host.txt does not reach the host
                            // URL; empty content leaves the current host unchanged.
                            ApiHostConfig.setHostUrl(getAppContext(), str.trim(), true);
                            Log.d("tag_wz", "testUrlSet-->" + str);
                        }
                    } catch (Exception e) {
                        ALog.logException(e);
                    }
                }
            }
        });

    }

    public static void setTestHost(String testHost) {
        AppGlobals.testHost = testHost;
    }

    // Turns debug logging on when the "dz" folder exists on external storage, off otherwise.
    public static void refreshDebugState() {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                File mFilesDownloadDir = null;
                boolean hasExter = StorageUtils.isExternalStorageMounted();
                if (hasExter) {
                    String fordlerpath =
                            FileUtils2.getFilesDirPath() + "dz";
                    mFilesDownloadDir = new File(fordlerpath);
                }
                // mFilesDownloadDir stays null when storage is not mounted, so exist is false and
                // the off branch runs.
                boolean exist = mFilesDownloadDir != null && mFilesDownloadDir.exists();
                if (exist) {
                    // loadTestHostFile queues its own background task, so the host read may finish
                    // after the debug modes are set.
                    loadTestHostFile(mFilesDownloadDir);
                    ALog.setDebugMode(true);
                    PayLog.setDebugMode(true);
                } else {
                    // On a debug build, a missing folder leaves both debug modes as they are
                    // instead of switching them off.
                    if (ALog.isDebugBuild()) {
                        return;
                    }
                    ALog.setDebugMode(false);
                    PayLog.setDebugMode(false);
                }
            }
        });
    }

    /**
     * Only forwards to readHostFile, so the host file is read asynchronously here as well.
     */
    public static void loadTestHostFile(File mFilesDownloadDir) {
        //测试网址读取
        readHostFile(mFilesDownloadDir);
    }

}
