/*
 * Detects repeat calls from the same call site within 500 ms, keyed by the caller's source file
 * name joined with its line number.
 */
package payment;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于防快速连续点击
 */
public abstract class ClickThrottle {


    /**
     * 两次调用的最小间隔，单位：毫秒
     */
    private static final long MIN_CLICK_DELAY_TIME = 500L;

    /**
     * 记录用于统计上次的点击时间
     */
    public static Map lastCallTimes = new HashMap();

    /**
     * 判断是否为快速点击
     */
    public static boolean isRapidRepeatCall() {
        boolean flag = false;
        if (lastCallTimes.size() > 1000) {
            lastCallTimes.clear();
        }
        // stack[1] is the direct caller of isRapidRepeatCall, so every call site gets its own key.
        StackTraceElement stack[] = (new Throwable()).getStackTrace();
        StackTraceElement ste = stack[1];
        String key = ste.getFileName() + ste.getLineNumber();
        Long lastCallTime = (Long) lastCallTimes.get(key);
        long currentTime = System.currentTimeMillis();
        lastCallTimes.put(key, Long.valueOf(currentTime));
        // A first call has no stored time, so delta is the whole clock value and the result is
        // false; calls at 1000 and 1300 ms give 300 and return true, and since the time is stored
        // even when flagged, taps 300 ms apart stay blocked.
        long delta = currentTime - (lastCallTime == null ? 0L : lastCallTime.longValue());
        flag = 0L < delta && delta < MIN_CLICK_DELAY_TIME;
        return flag;
    }

}
