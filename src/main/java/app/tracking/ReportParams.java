/*
 * Builds and enriches string maps of report parameters. getPageParams reads the top of the
 * EventBus2 queue, putGlobalParams merges the JSON kept in OfficialAccountTracker.currentInfo, and
 * the two book methods add book and chapter fields from their arguments or from BookDbHelper
 * lookups. putJsonParams is the shared merge step: each key of a JSON object is copied in as a
 * string and overwrites an existing entry of the same name. The other methods create a map when
 * given null; putBookParams instead returns null.
 */
package app.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.util.BookDbHelper;
import app.util.EventBus2;
import app.util.OfficialAccountTracker;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.model2.QueueBean;

public abstract class ReportParams {
    public static HashMap getPageParams() {
        QueueBean queueBean = EventBus2.getInstance().peekQueue();
        if (queueBean == null) {
            // Returns null, not an empty map, when the queue has nothing to peek.
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("pn", queueBean.queueName);
        // Without a queueMap the result holds only pn; with one, pi and ps are always present, as
        // "" when missing or empty.
        if (queueBean.queueMap != null) {
            String pi = (String) queueBean.queueMap.get("pi");
            if (TextUtils.isEmpty(pi)) {
                pi = "";
            }
            hashMap.put("pi", pi);
            String ps = (String) queueBean.queueMap.get("ps");
            hashMap.put("ps", TextUtils.isEmpty(ps) ? "" : ps);
        }
        return hashMap;
    }

    public static HashMap putGlobalParams(HashMap hashMap) {
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        JSONObject jsonObject = OfficialAccountTracker.currentInfo;
        // Never returns null: when currentInfo is null, the new or given map comes back unchanged.
        return jsonObject != null ? putJsonParams(hashMap, jsonObject.toString()) : hashMap;
    }

    public static HashMap putBookParams(Context context, HashMap hashMap, BookInfo bookInfo, CatelogInfo catelogInfo) {
        if (hashMap == null) {
            return null;
        }
        if (catelogInfo != null) {
            // Chapter fields are put before readerFrom is merged, so a readerFrom key named ispay
            // or cid_numb replaces them.
            hashMap.put("ispay", catelogInfo.ispay);
            int catelogNumb = BookDbHelper.getCatalogIndex(context, catelogInfo.bookid, catelogInfo.id);
            ALog.debug("catelogNumb:" + catelogNumb);
            hashMap.put("cid_numb", "" + catelogNumb);
        }
        if (bookInfo != null) {
            // Merged before bft, src and bpw are set, so those three win over same-named JSON
            // keys.
            hashMap = putJsonParams(hashMap, bookInfo.readerFrom);
            hashMap.put("bft", "" + bookInfo.format);
            int bookFrom = bookInfo.bookfrom;
            // bookfrom 2 gives src "1" and bpw "0"; bookfrom 1 gives bpw "2" and src "2" or "3" by
            // isdefautbook; any other bookfrom, or an isdefautbook other than 1 or 2, leaves the
            // unmatched keys unset.
            if (2 == bookFrom) {
                hashMap.put("src", "1");
                hashMap.put("bpw", "0");
            } else if (1 == bookFrom) {
                hashMap.put("bpw", "2");
                int isDefaultBook = bookInfo.isdefautbook;
                if (2 == isDefaultBook) {
                    hashMap.put("src", "2");
                } else if (1 == isDefaultBook) {
                    hashMap.put("src", "3");
                }
            }
        }
        return hashMap;
    }

    public static HashMap putBookParamsById(Context context, HashMap hashMap, String bookId) {
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        // No database lookup can run without a context, so the map is returned without book
        // fields.
        if (context == null) {
            return hashMap;
        }
        if (!TextUtils.isEmpty(bookId)) {
            BookInfo bookInfo = BookDbHelper.findBook(context, bookId);
            if (bookInfo != null) {
                hashMap = putJsonParams(hashMap, bookInfo.readerFrom);
                // cid and cid_numb are filled only when absent, so values from the caller or from
                // readerFrom take precedence.
                if (!hashMap.containsKey("cid")) {
                    hashMap.put("cid", bookInfo.currentCatelogId);
                }
                if (!hashMap.containsKey("cid_numb")) {
                    // cid_numb is skipped when the current chapter is not found.
                    CatelogInfo catelogInfo = BookDbHelper.findCatalog(context, bookId, bookInfo.currentCatelogId);
                    if (catelogInfo != null) {
                        hashMap.put("cid_numb", "" + BookDbHelper.getCatalogIndex(context, bookId, catelogInfo.id));
                    }
                }
            }
        }
        return hashMap;
    }

    public static HashMap putJsonParams(HashMap hashMap, String json) {
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // Invalid JSON throws here before any key is copied, so after the stack trace the
                // map comes back unchanged.
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> itKeys = jsonObject.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    if (!TextUtils.isEmpty(next) && hashMap.containsKey(next)) {
                        hashMap.remove(next);
                    }
                    // optString stores each value as a string, so the number 3 becomes "3".
                    hashMap.put(next, jsonObject.optString(next));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    // Scheme, authority and path of the URL, without query or fragment.
    public static String cleanUrl(String url) {
        // Empty or null input returns "" without parsing.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
    }
}
