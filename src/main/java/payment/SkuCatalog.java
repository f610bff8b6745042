/*
 * Maps SKU names to numeric codes and back from the rows of productTable, filling both lookup maps
 * lazily on first use. Membership tests compare a SKU's code with fixed values. Lookups that fail
 * are logged and reported as 0 or null rather than thrown.
 */
package payment;

import android.text.TextUtils;

import com.torsario.utils.PayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class SkuCatalog {

    public static final String[][] productTable = new String[][]{
            {"GOOGLE_PAY", String.valueOf(22)},
            {"GOOGLE_PAY_V3", String.valueOf(23)},
            {"GOOGLE_PAY_RESTORE", String.valueOf(24)},
            {"GOOGLE_PAY_VIP_SUB", String.valueOf(25)},
            {"GOOGLE_PAY_SUB_RESTORE", String.valueOf(26)}
    };

    /**
     * Both maps are declared before allSkus because static initializers run in textual order, and
     * allSkus calls getSkuByCode during class loading.
     */
    public final static HashMap skuToCode = new HashMap();
    public final static HashMap codeToSku = new HashMap();
    /**
     * Codes with no table row, here 5, 13 and 21, leave null entries in this array.
     */
    public final static String[] allSkus = new String[]{
            getSkuByCode(5),
            getSkuByCode(13),
            getSkuByCode(21),
            getSkuByCode(22),
            getSkuByCode(23),
            getSkuByCode(24),
            getSkuByCode(25),
            getSkuByCode(26)
    };

    public static boolean isKnownSku(String sku) {
        try {
            return isInAppSku(sku) || isSubscriptionSku(sku);
        } catch (Exception e) {
            PayLog.logErrorStack(e);
            return false;
        }
    }

    /**
     * 返回所有支持的SKU
     */
    public static ArrayList getAllSkus() {
        ArrayList list = new ArrayList();
        Collections.addAll(list, allSkus);
        return list;
    }

    /**
     * SKU是否包月充值方式
     */
    public static boolean isSubscriptionSku(String sku) {
        try {
            if (!TextUtils.isEmpty(sku)) {
                // A subscription SKU is one whose code is 5.
                if (getCodeBySku(sku) == 5) {
                    return true;
                }
            }
        } catch (Exception e) {
            PayLog.logException(e);
        }
        return false;
    }

    /**
     * SKU是否一次性充值方式
     */
    public static boolean isInAppSku(String sku) {
        try {
            // A one-time SKU is one whose code is 13.
            return getCodeBySku(sku) == 13 && !TextUtils.isEmpty(sku);
        } catch (Exception e) {
            PayLog.logException(e);
        }
        return false;
    }

    public static synchronized void initTables() {
        for (String[] aProductTable : productTable) {
            // Rows that are not exactly two non-empty strings, or whose second field is not an
            // integer, are skipped without logging.
            if (aProductTable != null && 2 == aProductTable.length &&
                    !TextUtils.isEmpty(aProductTable[0]) && !TextUtils.isEmpty(aProductTable[1])) {
                try {
                    int code = Integer.valueOf(aProductTable[1]);
                    String sku = aProductTable[0];
                    codeToSku.put(code, sku);
                    skuToCode.put(sku, code);
                } catch (Exception e) {
                }
            }
        }
    }

    public static String getSkuByCode(int pubCode) {
        try {
            // Both maps are filled from the same rows in one pass, so an empty map means
            // initTables has not yet run.
            if (codeToSku.isEmpty()) {
                initTables();
            }
            return (String) codeToSku.get(pubCode);
        } catch (Exception e) {
            PayLog.logException(e);
            return null;
        }
    }

    public static int getCodeBySku(String sku) {
        if (sku == null) {
            return 0;
        }
        try {
            // Surrounding whitespace is ignored, so " GOOGLE_PAY " yields 22.
            String sku0 = sku.trim();
            if (TextUtils.isEmpty(sku0)) {
                return 0;
            }
            if (skuToCode.isEmpty()) {
                initTables();
            }
            // An unknown SKU gets null from the map, and unboxing null throws; the catch turns
            // that into 0.
            return (Integer) skuToCode.get(sku0);
        } catch (Exception e) {
            PayLog.logException(e);
            return 0;
        }
    }

}
