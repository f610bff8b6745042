/*
 * Read-through caches over the SharedPreferences returned by SharedPrefsProvider, with one
 * in-memory map per value type, each guarded by synchronizing on that map. Getters answer from the
 * cache first, then fall back to the stored value or the default, and cache whatever they return.
 * Setters update the cache, then apply the change to storage. The named helpers wrap these with
 * fixed keys for app code, user id, URL base, channel fee, location and per-book switch times.
 */
package com.dalreren.utils;

import prefs.SharedPrefsProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class PreferenceUtils
{
  /**
   * The three maps are separate, so the same key read as int and as String is cached
   * independently. Entries are never removed, so a cached value is returned even after storage is
   * changed outside these setters.
   */
  private static final HashMap<String, Long> longHashMap = new HashMap();
  private static final HashMap<String, Integer> integerHashMap = new HashMap();
  private static final HashMap<String, String> stringHashMap = new HashMap();
  private static final String CM_BOOK_SWITCH_DZ_TIME = "cm_book_switch_dz_time_";
  private static final String CLIENT_IP_INFO = "sp.sdk.client.ip.info";
  private static final String CLIENT_PROVINCE_INFO = "sp.sdk.client.province.info";
  private static final String CLIENT_CITY_INFO = "sp.sdk.client.city.info";
  public static final String SVN_RELATIVE_URL = "svn.info.relative.url";
  public static final String SVN_REVISION = "svn.info.revision";
  public static final String LONG_REQ_TIME_210 = "long.req.time.210";
  public static final String IS_ALERT_COMMENT = "is_alert_comment";
  public static final String IS_SDK_SHOW_LOGIN = "is_sdk_show_login";
  
  /**
   * Defaults to -1 when no time has been stored for bookId; the key is the fixed prefix followed
   * by the id.
   */
  public static long getBookSwitchTime(Context context, String bookId)
  {
    return getPrefLong(context, "cm_book_switch_dz_time_" + bookId, -1L);
  }

  /**
   * apply writes in the background and returns at once, so a failed write is not reported to the
   * caller.
   */
  private static void commit(SharedPreferences.Editor editor) {
    editor.apply();
  }
  
  public static String getAppCode(Context context) {
    return getPrefString(context, "req.app.code", "melroro");
  }

    public static String getChannelFee(Context context) {
        return getPrefString(context, "reqChannelFee", "");
    }

    public static String getDalreRenSupport(Context context) {
        return getPrefString(context, "reqRechargeSupport", "");
    }


  
  public static String getCity(Context context) {
    return getPrefString(context, CLIENT_CITY_INFO, "");
  }
  
  /**
   * A key is cached on its first read together with the default used then. If the first call
   * passes 0 and nothing is stored, a later call with default 5 still returns 0. With a null
   * context, an uncached key returns the default without caching it.
   */
  public static int getPrefInt(Context context, String key, int defaultValue)
  {
    if (TextUtils.isEmpty(key)) return defaultValue;
    synchronized (integerHashMap) {
      if (integerHashMap.containsKey(key)) return (integerHashMap.get(key)).intValue();
      if (context == null) return defaultValue;
      
      int i = SharedPrefsProvider.getSharedPreferences(context).getInt(key, defaultValue);
      integerHashMap.put(key, i);
      return i;
    }
  }
  
  /**
   * Same cache-first lookup as getPrefInt, for long values.
   */
  public static long getPrefLong(Context context, String key, long defaultValue) {
    if (TextUtils.isEmpty(key)) return defaultValue;
    synchronized (longHashMap) {
      if (longHashMap.containsKey(key)) return (longHashMap.get(key)).longValue();
      if (context == null) return defaultValue;
      
      long l = SharedPrefsProvider.getSharedPreferences(context).getLong(key, defaultValue);
      longHashMap.put(key, l);
      return l;
    }
  }

  /**
   * Same cache-first lookup as getPrefInt, for strings; a cached stored default is returned even
   * if a later caller passes another default.
   */
  public static String getPrefString(Context context, String key, String defaultValue) {
    if (TextUtils.isEmpty(key)) return defaultValue;
    synchronized (stringHashMap) {
      if (stringHashMap.containsKey(key)) return (String)stringHashMap.get(key);
      if (context == null) return defaultValue;
      
      String str = SharedPrefsProvider.getSharedPreferences(context).getString(key, defaultValue);
      stringHashMap.put(key, str);
      return str;
    }
  }
  
  public static String getProvince(Context context) {
    return getPrefString(context, CLIENT_PROVINCE_INFO, "");
  }

  /**
   * Two-step lookup: the stored url_base, or the built-in default, is itself used as a key, and a
   * non-empty value saved under it wins; otherwise the base is returned. The cmtDebug call only
   * returns a level check and writes nothing.
   */
  public static String getUrlBase(Context context) {
    String key = getPrefString(context, "url_base", "203.0.113.1:80");

    String value = getPrefString(context, key, "");
    PayLog.cmtDebug("httpDnsPrepare-ip:" + value);
    return !TextUtils.isEmpty(value) ? value : key;
  }

  public static String getUserId(Context context) {
    return getPrefString(context, "userId", "");
  }
  
  public static void setAppCode(Context context, String appCode) {
    setPrefString(context, "req.app.code", appCode);
  }

    public static void setChannelFee(Context context, String channelFee) {

        setPrefString(context, "reqChannelFee", channelFee);
    }

    public static void setDalreRenSupport(Context context, String support) {
        setPrefString(context, "reqRechargeSupport", support);
    }


  
  /**
   * The prefix is prepended to both keys, so getProvince and getCity, which read the bare keys,
   * see these values only when prefix is empty.
   */
  public static void setClientLocation(Context context, String prefix, String province, String city) {
    setPrefString(context, prefix + CLIENT_PROVINCE_INFO, province);
    setPrefString(context, prefix + CLIENT_CITY_INFO, city);
  }
  
  public static void setIp(Context context, String ip) {
    setPrefString(context, "sp.sdk.client.ip.info", ip);
  }
  
  /**
   * The cache is updated even when context is null, so the value is visible to later reads in this
   * process but is not persisted.
   */
  public static void setPrefInt(Context context, String key, int value) {
    if (TextUtils.isEmpty(key)) return;
    synchronized (integerHashMap) {
      integerHashMap.put(key, Integer.valueOf(value));
    }
    if (context != null)
        commit(SharedPrefsProvider.getSharedPreferences(context).edit().putInt(key, value));

  }
  
  /**
   * Same cache-then-apply order as setPrefInt, for long values.
   */
  public static void setPrefLong(Context context, String key, long value) {
    if (TextUtils.isEmpty(key)) return;
    synchronized (longHashMap) {
      longHashMap.put(key, Long.valueOf(value));
    }
    if (context != null)
        commit(SharedPrefsProvider.getSharedPreferences(context).edit().putLong(key, value));

  }

  /**
   * A null value is stored as an empty string, so a later read returns "" rather than the caller's
   * default.
   */
  public static void setPrefString(Context context, String key, String value) {
    if (TextUtils.isEmpty(key)) return;
    if (value == null) value = "";
    synchronized (stringHashMap) {
      stringHashMap.put(key, value);
    }
    if (context != null)
        commit(SharedPrefsProvider.getSharedPreferences(context).edit().putString(key, value));

  }

  public static void setUrlBase(Context context, String urlBase) {
    setPrefString(context, "url_base", urlBase);
  }

  public static void setUserId(Context context, String userId) {
    setPrefString(context, "userId", userId);
  }
}
