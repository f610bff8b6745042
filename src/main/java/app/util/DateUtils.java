/*
 * Static helpers that turn millisecond timestamps into recency buckets, relative-time labels and
 * formatted strings, and that track through AppPreferences whether the app was opened on a new
 * calendar day. Each formatting call builds its own SimpleDateFormat, which uses the device's
 * default locale and time zone.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 * DateUtils
 *
 */

public abstract class DateUtils {

  /**
   * 根据时间戳距今的天数返回时间级别
   *
   * @param modifyTime 时间戳
   * @return 时间级别
   */
  public static int getRecencyLevel(long modifyTime) {
    try {
      long nowTime = System.currentTimeMillis();
      // Whole days elapsed, truncated toward zero. A timestamp in the future gives a negative
      // value and so level 1. For example, 36 hours gives 1 and level 1, while 8 days gives 8 and
      // level 3.
      long daDiff = (nowTime - modifyTime) / (1000 * 60 * 60 * 24);
      if (daDiff <= 1) {
        return 1;
      } else if (daDiff <= 7) {
        return 2;
      } else if (daDiff <= 30) {
        return 3;
      }
      return 4;
    } catch (Exception e) {
      ALog.iij(e);
    }
    return 0;
  }

  /**
   * 格式化dateTime
   *
   * @param date 时间戳
   * @return yyyy-MM-dd HH:mm:ss 格式的字符串
   */
  public static String formatDateTime(long date) {
    Date dt = new Date(date);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String dateStr = "";
    try {
      dateStr = sdf.format(dt);
    } catch (Exception e) {
      ALog.iij(e);
    }
    return dateStr;
  }

  public static String formatRelativeTime(String time) {
    try {
      // 解析时间戳
      long pastTime = Long.parseLong(time);
      long currentTime = System.currentTimeMillis();
      long difference = currentTime - pastTime;

      // 将时间差转换为天数和不足一天的小时数
      long days = difference / (1000 * 60 * 60 * 24);
      // These are the hours left after whole days are removed. A 25-hour difference gives days 1,
      // so "1天前" is returned. A 90-minute difference gives days 0 and hours 1, so "1小时前" is
      // returned.
      long hours = difference % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

      // 根据时间差计算相对时间
      if (days >= 30) {
        return "很久以前";
      } else if (days >= 1) {
        return days + "天前";
      } else if (hours >= 1) {
        return hours + "小时前";
      } else {
        return "刚刚";
      }
    } catch (Exception e) {
      ALog.iij(e);
    }
    return "未知";
  }

  public static boolean isFirstOpenToday(Context context) {
    AppPreferences appConfig = AppPreferences.initWithContext(context);
    String naturalDay = appConfig.getNewNaturalDay();
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    int year = c.get(Calendar.YEAR);
    int day = c.get(Calendar.DAY_OF_YEAR);
    // Year and day-of-year are joined without a separator to form the stored day key.
    String currentday = String.valueOf(year) + String.valueOf(day);
    ALog.lO("****************year:" + year + " day: " + day + " currentday:" + currentday);

    // Each branch that returns true first stores today's key, so a second call on the same day
    // returns false.
    if (TextUtils.isEmpty(naturalDay)) {
      // APP第一次打开
      appConfig.setNewNaturalDay(currentday);
      return true;
    }
    if (naturalDay.equals(currentday)) {
      // 今天已经不是第一次启动
      return false;
    }

    appConfig.setNewNaturalDay(currentday);
    return true;

  }

  /**
   * 返回当前时间
   *
   * @return yyyy-MM-dd HH:mm:ss
   */
  public static String currentDateTime() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  /**
   * 返回当前时间戳
   *
   * @return yyyyMMddHHmmss
   */
  public static String currentTimestamp() {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  /**
   * 根据参数格式返回时间
   *
   * @param format 时间格式
   * @return 按格式化后的当前时间
   */
  public static String formatCurrentDate(String format) {
    return new SimpleDateFormat(format).format(new Date());
  }


}
