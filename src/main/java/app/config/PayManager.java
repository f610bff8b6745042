/*
 * Singleton front end over PayRequestBuilder for payment calls. The build*Json methods return the
 * builder's response string unchanged. Each parse* method posts one request through the builder,
 * wraps the response in a JSONObject and returns whatever the matching bean's parseJSON yields.
 * Because postRequest returns "" when the post fails, new JSONObject("") throws JSONException, and
 * every parse* method passes that exception to its caller. Only the Context given to the first
 * getInstance call is used.
 */
package app.config;

import android.content.Context;

import com.tormedex.lib.utils.ALog;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.bean.UserRegisterBean;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.netbean.PackBookOrder;
import com.torsario.netbean.PayLotOrderBeanInfo;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.torsario.utils.PayLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import payment.JsonUtils2;

public class PayManager {
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * instance once another thread has published it.
     */
    public static volatile PayManager instance;
    public PayRequestBuilder requestBuilder;

    /**
     * Later calls return the existing instance and ignore their context argument; the lock is
     * taken only while instance is still null.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null)
                    instance = new PayManager(context);
            }
        }
        return instance;
    }

    public PayManager(Context context) {
        // The builder keeps the application context, not the caller's context.
        requestBuilder = new PayRequestBuilder(context);
    }

    // ── Java JSON串方法 ────────────────────────────────────────────────────────────────────────
    public String buildRechargeItemJson(String id, String phoneNum, String source, String rechargeType, String itemId) {
        // Posts call "414"; the result has already been passed through decodeString.
        return requestBuilder.buildRechargeItemRequest(id, phoneNum, source, rechargeType, itemId);
    }
    /**
     * The response is raw and was not passed through decodeString.
     */
    public String buildRechargeExtendJson(String id, String phoneNum, String source, String extend, String h5uid, String campaignId, String tfGroupId, String tfAdId) {
        return requestBuilder.buildRechargeExtendRequest(id, phoneNum, source, extend, h5uid, campaignId, tfGroupId, tfAdId);
    }
    public String buildRechargeJson(String id, String phoneNum, String source, String rechargeType, String h5uid, String campaignId, String tfGroupId, String tfAdId) {
        // Posts call "492" and returns the decoded response.
        return requestBuilder.buildRechargeRequest(id, phoneNum, source, rechargeType, h5uid, campaignId, tfGroupId, tfAdId);
    }

    // ── 以下是解析接口数据 ──────────────────────────────────────────────────
    public OrderNotifyBeanInfo parseOrderNotify(String type, int action, ArrayList list, int googlePayVersion, int paywayType) throws JSONException {
        // Despite its name, request holds the server response returned by postRequest, not the
        // outgoing JSON.
        String request = requestBuilder.buildGooglePayRequest(type, action, list, googlePayVersion, paywayType);

        OrderNotifyBeanInfo orderNotifyBeanInfo = new OrderNotifyBeanInfo();
        // Set on the fresh bean before parseJSON runs. The method returns whatever parseJSON
        // returns, so mapsString reaches the caller only if parseJSON returns this same object.
        orderNotifyBeanInfo.mapsString = JsonUtils2.listToJsonString(list);
        ALog.logWithTag("AbsSdkPay", "OrderNotify JSON=" + request);

        // A response that is not valid JSON, including the "" left by a failed post, throws
        // JSONException here.
        orderNotifyBeanInfo = orderNotifyBeanInfo.parseJSON(new JSONObject(request));
        return orderNotifyBeanInfo;
    }

    public UserRegisterBean parseUserRegister() throws JSONException{
        // Uses call "101", the only request in this class that also forwards errCode true apart
        // from the book-pack order.
        String request = requestBuilder.buildDeviceInfoRequest();

        UserRegisterBean deviceInfoBean = new UserRegisterBean();
        deviceInfoBean = deviceInfoBean.parseJSON(new JSONObject(request));
        return deviceInfoBean;
    }

    public PayLotOrderPageBeanInfo parsePayLotOrderPage(String bookId, String index_chapterId, String marketkey, String turnTime) throws JSONException {
        // The response of call "234" is parsed into a lot-purchase page bean.
        String request = requestBuilder.buildPayPageRequest(bookId, index_chapterId, marketkey, turnTime);

        PayLotOrderPageBeanInfo payLotOrderPageBeanInfo = new PayLotOrderPageBeanInfo();
        payLotOrderPageBeanInfo = payLotOrderPageBeanInfo.parseJSON(new JSONObject(request));
        return payLotOrderPageBeanInfo;
    }

    public PayLotOrderBeanInfo parsePayLotOrder(String bookId, String chapterId, String num, String market_key, String discount_rate, String subSource) throws JSONException {
        // The response of call "238" is parsed into a lot-order bean.
        String request = requestBuilder.buildBuyChapterRequest(bookId, chapterId, num, market_key, discount_rate, subSource);

        PayLotOrderBeanInfo payLotOrderBeanInfo = new PayLotOrderBeanInfo();
        payLotOrderBeanInfo = payLotOrderBeanInfo.parseJSON(new JSONObject(request));
        return payLotOrderBeanInfo;
    }

    public PaySingleOrderBeanInfo parsePaySingleOrder(String bookId, String chapterId, String auto_pay, String confirm_pay, String market_key, String turn_time, String subSource) throws JSONException {
        // The response of call "236" is parsed into a single-order bean.
        String request = requestBuilder.buildSinglePayRequest(bookId, chapterId, auto_pay, confirm_pay, market_key, turn_time, subSource);

        PaySingleOrderBeanInfo paySingleOrderBeanInfo = new PaySingleOrderBeanInfo();
        paySingleOrderBeanInfo = paySingleOrderBeanInfo.parseJSON(new JSONObject(request));
        return paySingleOrderBeanInfo;
    }

    public PackBookOrder parsePackBookOrder(String buy_type, String commodity_id, String originate, ArrayList bookId) throws JSONException {
        String request = requestBuilder.buildBuyBooksRequest(buy_type, commodity_id, originate, bookId);
        // Logs the decoded response of call "240" before it is parsed.
        PayLog.logCmt("json:" + request);
        PackBookOrder bean = new PackBookOrder();
        bean = bean.parseJSON(new JSONObject(request));
        return bean;
    }

    public ComicPayOrderBeanInfo parseComicPayOrder(String bookId, List chapters, String autoPay, String confirmPay) throws JSONException {
        // Uses call "273"; the chapters list is sent but is not part of key_sign.
        String request = requestBuilder.buildComicPayRequest(bookId, chapters, autoPay, confirmPay);

        ComicPayOrderBeanInfo payOrderBeanInfo = new ComicPayOrderBeanInfo();
        payOrderBeanInfo = payOrderBeanInfo.parseJSON(new JSONObject(request));
        return payOrderBeanInfo;
    }

    public ComicPayOrderBeanInfo parseComicConfirmOrder(String bookId, List chapters, String confirmPay) throws JSONException {
        // Uses call "275" and parses into the same bean type as parseComicPayOrder.
        String request = requestBuilder.buildComicConfirmRequest(bookId, chapters, confirmPay);

        ComicPayOrderBeanInfo payOrderBeanInfo = new ComicPayOrderBeanInfo();
        payOrderBeanInfo = payOrderBeanInfo.parseJSON(new JSONObject(request));
        return payOrderBeanInfo;
    }
}
