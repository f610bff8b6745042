/*
 * Compares the current build time with the one saved at the last check, saves the new time, and
 * caches whether they differed.
 */
package app.util;

import android.content.Context;

/**
 * 版本更新检测
 */
public abstract class BuildTimeChecker {

	/** 是否有更新 */
    public static boolean mBuildChanged;

	/**
     * 比对编译时间
	 */
    public static void checkBuildTime(Context context){
        AppPreferences preferences = AppPreferences.initWithContext(context);

        long newViresion = TimeUtils.getBuildTime();
        long oldVersion = preferences.getLong("app.build.time.last", -1L);

        // Saved on each call, so a repeat call within the same build yields false.
        preferences.putLongValue("app.build.time.last", newViresion);

        mBuildChanged = (newViresion != oldVersion);
    }
	
	/**
	 * 版本是否有更新
	 */
	public static boolean isBuildChanged() {
        return mBuildChanged;
    }

}
