/*
 * Stores order ids in a SharedPreferences file named "order" through one static preferences object
 * and editor shared by all callers. getInstance must first be called with a non-null Context,
 * which creates them. Until then, reads return "" and writes throw inside saveString, where the
 * exception is printed. Succeeded ids build up as one comma-joined string, while only the latest
 * failed id is kept.
 */
package payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class OrderStore {

    public static final OrderStore INSTANCE = new OrderStore();
    public static Context appContext;
    public static volatile SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    /**
     * Each non-null context replaces appContext, but the preferences and editor are created only
     * once.
     */
    public static OrderStore getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (prefs == null) {
            synchronized (OrderStore.class) {
                if (prefs == null && appContext != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("order", 0);
                    editor = sharedPreferences.edit();
                    prefs = sharedPreferences;
                }
            }
        }
        return INSTANCE;
    }

    public void saveString(String key, String val) {
        try {
            saveStringWithMode(key, val, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStringWithMode(String key, String val, boolean commit) {
        if (commit) {
            // commit writes synchronously and reports success, while apply queues the write and
            // returns at once.
            editor.putString(key, val).commit();
        } else {
            editor.putString(key, val).apply();
        }
    }

    /**
     * 返回 key 对应的值，不存在时返回默认值；未初始化时返回 ""
     *
     * @param key      键
     * @param defValue 默认值
     * @return value
     */
    public String getStringOrDefault(String key, String defValue) {
        // Before initialization, defValue is ignored and "" is returned.
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, defValue);
    }

    /**
     * 保存失败的订单
     */
    public void addFailedOrderId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Overwrites the single stored id, so each call replaces the previous failed order.
        saveString("gp.order.fail.id", id);
    }

    public String getFailedOrderIds() {
        return getStringOrDefault("gp.order.fail.id", "");
    }

    /**
     * 返回 key对应的String字段，如果不存在或者发生异常，返回 "" 字符串
     *
     * @param key 键
     * @return value
     */
    public String getStringOrEmpty(String key) {
        try {
            return getStringOrDefault(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存成功交易的订单，用于去重
     *
     * @param id id
     */
    public void addSucceededOrderId(String id) {
        // Ids are appended with commas, so "a" then "b" stores "a,b". An id that a substring test
        // already finds in the string is not added again.
        String ids = getStringOrEmpty("gp.order.id");
        if (TextUtils.isEmpty(ids)) {
            saveString("gp.order.id", id);
        } else if (!ids.contains(id)) {
            saveString("gp.order.id", ids + "," + id);
        }
    }

    public boolean isOrderSucceeded(String orderId) {
        String ids = getStringOrEmpty("gp.order.id");
        Log.e("已有 succeededIds", "=" + ids);
        return !TextUtils.isEmpty(ids) && ids.contains(orderId);
    }

}
