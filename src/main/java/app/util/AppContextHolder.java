/*
 * Keeps one process-wide holder of the application Context, created lazily with double-checked
 * locking, plus two methods that return fixed build text. The Context comes from the first
 * non-null argument, so a null on the first call is made good by a later call.
 */
package app.util;

import android.content.Context;

public class AppContextHolder {
    public Context appContext = null;

    /**
     * volatile makes the holder built inside the lock fully visible to threads that read it on the
     * unlocked first check.
     */
    public static volatile AppContextHolder instance;

    public static AppContextHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    AppContextHolder holder = new AppContextHolder();
                    if (context != null) {
                        // Stores the application context rather than the one passed, so an
                        // Activity given here is not held.
                        holder.appContext = context.getApplicationContext();
                    }
                    instance = holder;
                    return holder;
                }
            }
        }

        if (instance.appContext == null && context != null) {
            instance.appContext = context.getApplicationContext();
        }
        return instance;
    }

    public String getVersion(){
        return "2508201629";
    }

    @Override
    public String toString(){
        return  "++ Last Commit ++commit e744faa12697436cb8408c4956feb347fe3c5da2\nMerge: b65876ca2 766fe884d\nAuthor: \u5f00\u53d1\u8005 <developer@mail.example>\nDate:   Wed Aug 20 08:29:39 2025 +0000\n\n    Merge branch 'feature/dev_api_35_app' into 'dev_googleplay_newpackage'\n    \n    \u5347\u7ea7target SDK35\n    \n    See merge request googleplay-android/reader-android!3\n-- Last Commit --    CurrentBranch: * dev_googleplay_newpackage   ";
    }
}
