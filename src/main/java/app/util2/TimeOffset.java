/*
 * Keeps one shared millisecond offset that is added to the system clock to give an adjusted
 * current time; an offset of 5000 puts every reading 5 seconds ahead.
 */
package app.util2;

import com.tormedex.lib.utils.ALog;

import java.text.SimpleDateFormat;

/**
 * Description：时间工具类
 */
public abstract class TimeOffset {

    /**
     * Read by both getters without synchronization; it is zero until setOffset is called.
     */
    public static long offset = 0;

    /**
     * 设置时间偏移量 单位毫秒
     *
     * @param time 偏移量
     */
    public static void setOffset(long time) {
        offset = time;
    }

    /**
     * 获得偏移量之后的系统时间字符串
     *
     * @return 偏移后的系统时间
     */
    public static String formatCurrentTime() {
        // A new formatter is built on each call, using the default locale and time zone, so no
        // formatter instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = format.format(System.currentTimeMillis() + offset);
        ALog.d("UtilTimeOffset time = (" + offset + ")" + currentTime);
        return currentTime;
    }

    /**
     * 获得偏移量之后的系统时间  单位毫秒
     *
     * @return 偏移后的系统时间
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
