/*
 * FLAG_IMMUTABLE_COMPAT is FLAG_IMMUTABLE on API 23 and later and 0 before that, so it can be
 * OR-ed into PendingIntent flags on any version.
 */
package app.collect;

import android.app.PendingIntent;
import android.os.Build;

/**
 * 一系列android 系统标签
 */
public abstract class PendingIntentFlags {

    public static final int FLAG_IMMUTABLE_COMPAT = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
