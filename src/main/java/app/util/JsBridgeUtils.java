/*
 * Builds JavaScript call strings for a web view and appends timestamped lines to a log file.
 * buildJsCall quotes each argument through escapeJsParam, and writeLog is independent of both.
 */
package app.util;

import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.TimeOffset;

/**
 * @description H5交互工具类
 */
public abstract class JsBridgeUtils {

    public static String JS_PREFIX = "javascript:";

    /**
     * 构建js调用方法
     */
    public static String buildJsCall(String method, String... params) {
        String paramsStr = "";
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                if (i == 0) {
                    paramsStr = "'" + escapeJsParam(params[i]) + "'";
                } else {
                    paramsStr += ",'" + escapeJsParam(params[i]) + "'";
                }
            }
        }
        // For example, buildJsCall("show", "a", "it's") gives javascript:show('a','it\'s'), and
        // with no arguments it gives javascript:show().
        return JS_PREFIX + method + "(" + paramsStr + ")";
    }

    /**
     * 转义参数中的反斜杠和单引号，避免破坏js字符串
     */
    private static String escapeJsParam(String param) {
        if (param == null) {
            // A null argument comes back null and is concatenated as the text null inside quotes.
            return null;
        }
        // Backslashes are doubled before quotes are escaped. The reverse order would also double
        // the backslash just added before each quote.
        return param.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static boolean writeLog(String content) {
        FileOutputStream fOut = null;
        boolean isSuccess = false;
        try {
            if (TextUtils.isEmpty(content)) return isSuccess;
            // The file name carries a minute stamp taken from TimeOffset, while each line's stamp
            // uses the device clock.
            String filePathString = FileUtils2.getFilesDirPath()
                    + "melroro/.log/HTML"
                    + new SimpleDateFormat("yy-MM-dd_HH-mm").format(new Date(TimeOffset.getCurrentTime()))
                    + ".txt";

            File filePath = new File(filePathString.substring(0, filePathString.lastIndexOf("/")));
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File file = new File(filePathString);

            // An existing file for the same minute is removed first, so the file holds only the
            // latest line.
            if (file.exists()) {
                file.delete();
                file = new File(filePathString);
            }

            fOut = new FileOutputStream(file, true);
            String time = new SimpleDateFormat("[yy/MM/dd_HH:mm:ss] ").format(new Date(System.currentTimeMillis()));
            fOut.write((time + content + "\n").getBytes());
            fOut.flush();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            ALog.printStackTrace(e);
        } finally {
            FileUtils2.closeQuietly(fOut);
        }
        return isSuccess;
    }
}
