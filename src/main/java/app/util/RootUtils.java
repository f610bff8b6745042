/*
 * Detects root by checking two fixed su binary paths, and shows a warning toast once, recording in
 * preferences that the warning was given.
 */
package app.util;

import android.content.Context;

import com.tormedex.lib.utils.ALog;

import java.io.File;

import app.toast.ToastUtil;

/**
 * @description Root工具类
 */
public abstract class RootUtils {

    /**
     * 是否root
     */
    public static boolean isRooted() {
        boolean isRooted = false;
        try {
            isRooted = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        } catch (Exception e) {
            ALog.debug("isRoot：：Exception" + e.getMessage());
        }
        return isRooted;
    }

    /**
     * 是否root提示
     */
    public static void checkRoot(Context context) {
        //如果尚未提示过，并且当前手机获取了root权限的话，就弹出toast
        if (!(AppPreferences.initWithContext(context).isRoot())) {
            if (isRooted()) {
                ToastUtil.show("检测到您的手机获取了Root权限，在使用中可能会造成不可知的数据丢失等风险，请知悉。");
                // The flag is set only after the toast is shown, so unrooted devices are checked
                // again on later calls.
                AppPreferences.initWithContext(context).markRoot();
            }
        }
    }

}
