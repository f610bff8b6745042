/*
 * Builds and sends payment requests. Each request is a map with a "pub" entry holding common
 * parameters from buildCommonParams and a "pri" entry holding call-specific parameters.
 * postRequest posts that map under a numeric call code and returns the response text. The pub map
 * can be signed by signParams, which adds "sign". Most pri maps instead get the app signature MD5
 * under "sign" or "md5_sign", or a "key_sign" from signRequest, which covers the pri values plus
 * four pub fields. key_sign must be put after every other pri entry, because it covers only what
 * the map holds at that moment.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.http.HttpClient;

import com.torsario.utils.PayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import payment.DeviceInfoUtils;
import payment.JsonUtils2;
import payment.SignUtils;
import app.search.SearchRequestBuilder;

public class PayRequestBuilder {

    /**
     * Holds the application context, so a caller's Activity is not retained by the singleton that
     * owns this builder.
     */
    public Context context;

    public PayRequestBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns s2 when s1 is null or empty, for example ("wifi", "") gives "wifi" and (null, "")
     * gives "". If both are empty, s2 is returned as it is, null included.
     */
    public static String firstNonEmpty(String s1, String s2) {
        return TextUtils.isEmpty(s1) ? s2 : s1;
    }

    /**
     * Collects every non-empty key except "sign", so a map that already carries a signature can be
     * signed again without signing the old one. It sorts the keys with String.compareTo, so
     * uppercase sorts before lowercase, and joins them as key=value&. For {b:"2", a:"1"} this
     * gives "a=1&b=2&" followed by the key suffix. The signature is then stored in params under
     * "sign", replacing any earlier one.
     */
    public static void signParams(Map<String, String> params) {
        List<String> keys = new ArrayList<>();
        for (String key : params.keySet()) {
            if (!TextUtils.isEmpty(key) && !"sign".equals(key)) {
                keys.add(key);
            }
        }

        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        StringBuffer temp = new StringBuffer();
        // A null value is appended by StringBuffer as the text "null".
        for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = params.get(key);
            temp.append(key).append("=").append(value).append("&");
        }
        String secretKey = "key=YOUR_SIGN_KEY";
        String signTemp = temp.append(secretKey).toString();

        String value = SignUtils.sign(signTemp, "");
        params.put("sign", value);
        // The key suffix is masked before the signing input is logged.
        PayLog.logDebugRecharge("RechargeRequest sign temp:" + signTemp.replace(secretKey, "key=***"));
        PayLog.logDebugRecharge("RechargeRequest sign temp:" + value);
    }


    /**
     * Any exception is logged and leaves result as "". Every call except "392" then passes through
     * SearchRequestBuilder.decodeString. errCode is forwarded to HttpClient, and useSSL is not read here.
     */
    public final String postRequest(String call, HashMap json, boolean useSSL, boolean errCode) {

        String result = "";
        // The start time feeds the duration in the compact log line below.
        long start_t = System.currentTimeMillis();
        try {
            String url = PortalConfig.getServiceUrl();
            PayLog.logDebugRecharge(url + "?json=" + JsonUtils2.toJsonString(json) + "&call=" + call);

            // This call can throw; the catch below then logs the exception and result stays "".
            result = HttpClient.getInstance().post(url, call, json, errCode, null);

            PayLog.logDebugRecharge("call=" + call + " result=" + result);

            // Length in bytes in the platform default charset, 0 for a null or empty result; for
            // example, call 236 taking 120 ms with a 512-byte reply logs "c236,t=120ms,res=(512)".
            int len = TextUtils.isEmpty(result) ? 0 : result.getBytes().length;
            StringBuilder log = new StringBuilder();
            log.append("c").append(call).append(",t=")
                    .append((System.currentTimeMillis() - start_t))
                    .append("ms,res=(").append(len).append(")");
            PayLog.tryLogDebug(log.toString());

        } catch (Exception e) {
            PayLog.logException(e);
        }

        // This step runs after the try block, so decodeString also receives the "" left by a
        // failed post.
        if (!TextUtils.equals(call, "392")) {
            result = SearchRequestBuilder.decodeString(result, 0);
        }
        return result;
    }

    /**
     * The keys from apiVersion to p, plus install_time through mbid, are always present, although
     * their values may be null. uId, clientAgent and subPline are added only when their config
     * values are non-empty. With sign true, signParams runs last, so the "sign" value covers every
     * entry put before it; with sign false the pub map has no "sign" key.
     */
    public HashMap buildCommonParams(boolean sign) {
        HashMap map = new HashMap();
        String sessionId = PortalConfig.getSessionId();
        map.put("apiVersion", PortalConfig.getApiVersion());
        map.put("userId", sessionId);
        map.put("channelCode", PortalConfig.getUserId());
        map.put("channelFee", PortalConfig.getDeviceToken());
        map.put("appCode", PortalConfig.getAccountId());
        map.put("model", PortalConfig.getAppKey());
        map.put("imsi", PortalConfig.getChannel());
        map.put("imei", PortalConfig.getAppId());
        map.put("screen", PortalConfig.getProductId());
        map.put("os", PortalConfig.getAppVersion());
        map.put("pname", PortalConfig.getLanguage());
        // firstNonEmpty with "" turns a null network type, utdid or adjust id into an empty
        // string.
        map.put("apn", firstNonEmpty(DeviceInfoUtils.getNetworkType(context), ""));
        map.put("dalreRenSupport", "2");
        map.put("utdid", firstNonEmpty(PortalConfig.getUtdid(), ""));
        map.put("adjustAdid", firstNonEmpty(PortalConfig.getAdjustAdid(), ""));//adjust
        map.put("p", PortalConfig.getVersionP());

        if (!TextUtils.isEmpty(PortalConfig.getUnidId()))
            map.put("uId", PortalConfig.getUnidId());
        if (!TextUtils.isEmpty(PortalConfig.getRegion()))
            map.put("clientAgent", PortalConfig.getRegion());
        if (!TextUtils.isEmpty(PortalConfig.getSubPline()))
            map.put("subPline", PortalConfig.getSubPline());
        map.put("install_time", PortalConfig.getInstallTime());
        map.put("phone_time", PortalConfig.getPhoneTime());
        map.put("time_zone", PortalConfig.getTimeZone());
        map.put("lpp", PortalConfig.getLpp());
        map.put("chid", PortalConfig.getChid());
        map.put("mchid", PortalConfig.getMchid());
        map.put("mbid", PortalConfig.getMbid());

        // Signing must stay the last step, because any key added after it would not be covered by
        // "sign".
        if (sign)
            signParams(map);
        return map;
    }

    public String buildRechargeRequest(
            String id,
            String phoneNum,
            String source,
            String rechargeType,
            String h5uid,
            String campaignId,
            String tfGroupId,
            String tfAdId) {

        // The pub map is unsigned. The only "sign" here is the app signature MD5 in pri, not a
        // computed request signature.
        HashMap publicParamMap = buildCommonParams(false);

        Map privateParamMap = new HashMap();
        // id, phoneNum and source are sent as "" when null or empty. recharge_type is sent as
        // given, even if it is null.
        privateParamMap.put("id", TextUtils.isEmpty(id) ? "" : id);
        privateParamMap.put("phoneNum", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        privateParamMap.put("source", TextUtils.isEmpty(source) ? "" : source);
        privateParamMap.put("recharge_type", rechargeType);// 支付类型
        // The tracking fields are omitted entirely when empty, not sent as "".
        if (!TextUtils.isEmpty(h5uid)) {
            privateParamMap.put("h5uid", h5uid);
        }
        if (!TextUtils.isEmpty(campaignId)) {
            privateParamMap.put("campaignId", campaignId);
        }
        if (!TextUtils.isEmpty(tfGroupId)) {
            privateParamMap.put("tf_group_id", tfGroupId);
        }
        if (!TextUtils.isEmpty(tfAdId)) {
            privateParamMap.put("tf_ad_id", tfAdId);
        }

        //　签名
        privateParamMap.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));

        HashMap json = new HashMap();
        json.put("pub", publicParamMap);
        json.put("pri", privateParamMap);

        // Call "492": the useSSL argument is not read by postRequest, and errCode false is
        // forwarded to HttpClient.
        return postRequest("492", json, true, false);
    }

    /**
     * Same as buildRechargeJson but sends "extend" instead of recharge_type. It uses call "392",
     * whose response skips decodeString.
     */
    public String buildRechargeExtendRequest(
            String id,
            String phoneNum,
            String source,
            String extend,
            String h5uid,
            String campaignId,
            String tfGroupId,
            String tfAdId) {

        HashMap publicParamMap = buildCommonParams(false);

        Map privateParamMap = new HashMap();
        privateParamMap.put("id", TextUtils.isEmpty(id) ? "" : id);
        privateParamMap.put("phoneNum", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        privateParamMap.put("source", TextUtils.isEmpty(source) ? "" : source);
        // Unlike recharge_type in the sibling builders, extend is normalised to "" when null or
        // empty.
        privateParamMap.put("extend", TextUtils.isEmpty(extend) ? "" : extend);
        if (!TextUtils.isEmpty(h5uid)) {
            privateParamMap.put("h5uid", h5uid);
        }
        if (!TextUtils.isEmpty(campaignId)) {
            privateParamMap.put("campaignId", campaignId);
        }
        if (!TextUtils.isEmpty(tfGroupId)) {
            privateParamMap.put("tf_group_id", tfGroupId);
        }
        if (!TextUtils.isEmpty(tfAdId)) {
            privateParamMap.put("tf_ad_id", tfAdId);
        }

        //　签名
        privateParamMap.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));

        HashMap json = new HashMap();
        json.put("pub", publicParamMap);
        json.put("pri", privateParamMap);

        return postRequest("392", json, true, false);
    }

    public String buildRechargeItemRequest(String id, String phoneNum, String source, String rechargeType, String itemId) {

        // Same shape as the recharge request, without tracking fields but with an itemId that
        // defaults to "".
        HashMap publicParamMap = buildCommonParams(false);

        Map privateParamMap = new HashMap();
        privateParamMap.put("id", TextUtils.isEmpty(id) ? "" : id);
        privateParamMap.put("itemId", TextUtils.isEmpty(itemId) ? "" : itemId);
        privateParamMap.put("phoneNum", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        privateParamMap.put("source", TextUtils.isEmpty(source) ? "" : source);
        privateParamMap.put("recharge_type", rechargeType);// 支付类型
        //　签名
        privateParamMap.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));

        HashMap json = new HashMap();
        json.put("pub", publicParamMap);
        json.put("pri", privateParamMap);

        return postRequest("414", json, true, false);
    }

    public String buildGooglePayRequest(String type, int action, ArrayList list, int googlePayVersion, int paywayType) {

        // The pub map is signed before the private map exists, so "sign" covers only the common
        // parameters.
        HashMap publicParamMap = buildCommonParams(true);
        Map privateParamMap = new HashMap();
        privateParamMap.put("type", type);
        // An action of 0 leaves the key out of the request.
        if (action != 0) {
            privateParamMap.put("action", action);
        }
        // The list and the two ints are stored as objects; their JSON form depends on the
        // serializer used by HttpClient.
        privateParamMap.put("list", list);
        privateParamMap.put("googlePayVersion", googlePayVersion);
        privateParamMap.put("paywayType", paywayType);
        // version 2
        privateParamMap.put("v", "2");
        privateParamMap.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));

        HashMap request = new HashMap();
        request.put("pub", publicParamMap);
        request.put("pri", privateParamMap);

        return postRequest("193", request, true, false);
    }

    public String buildDeviceInfoRequest() {

        // The pub map is unsigned and the pri map has no signature entry.
        HashMap publicParamMap = buildCommonParams(false);
        HashMap request = new HashMap();

        HashMap map = new HashMap();
        map.put("rCode", PortalConfig.getRCode());
        map.put("brand", DeviceInfoUtils.getBrand());
        map.put("model", PortalConfig.getAppKey());
        map.put("screenWidth", DeviceInfoUtils.getScreenWidth(context));
        map.put("screenHeight", DeviceInfoUtils.getScreenHeight(context));
        map.put("osVersion", PortalConfig.getAppVersion());
        // A null or empty channel is sent as "" under imsi.
        if (TextUtils.isEmpty(PortalConfig.getChannel())) {
            map.put("imsi", "");
        } else {
            map.put("imsi", PortalConfig.getChannel());
        }
        map.put("channelCode", PortalConfig.getUserId());
        map.put("channelFee", PortalConfig.getDeviceToken());
        map.put("imei", PortalConfig.getAppId());
        map.put("macAddr", DeviceInfoUtils.getWifiMacAddress(context));
        map.put("deviceId", DeviceInfoUtils.getDeviceId2(context));
        map.put("apkversion", "1");

        request.put("pub", publicParamMap);
        request.put("pri", map);

        // errCode true is forwarded to HttpClient for this device registration call.
        return postRequest("101", request, true, true);
    }

    public String buildPayPageRequest(String bookId, String index_chapterId, String marketkey, String turnTime) {

        // The pub map is signed; in pri, "sign" holds only the app signature MD5, and there is no
        // key_sign.
        HashMap cMap = buildCommonParams(true);
        HashMap pMap = new HashMap();
        pMap.put("book_id", bookId);
        pMap.put("index_chapter_id", index_chapterId);
        pMap.put("market_key", marketkey);
        pMap.put("turn_time", turnTime);
        pMap.put("paydex_time", PortalConfig.getPayDexTime());
        pMap.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));
        HashMap json = new HashMap();

        json.put("pub", cMap);
        json.put("pri", pMap);
        return postRequest("234", json, true, false);
    }

    public String buildSinglePayRequest(String bookId, String chapterId, String auto_pay, String confirm_pay, String market_key, String turn_time, String subSource) {

        // The pub map is signed here, but signRequest reads only userId, pname, channelCode and
        // appCode from it, so the pub "sign" itself is not part of key_sign.
        HashMap publicMap = buildCommonParams(true);
        HashMap pMap = new HashMap();
        pMap.put("book_id", bookId);
        pMap.put("chapter_id", chapterId);
        pMap.put("auto_pay", auto_pay);
        pMap.put("confirm_pay", confirm_pay);
        pMap.put("market_key", market_key);
        pMap.put("turn_time", turn_time);
        pMap.put("paydex_time", PortalConfig.getPayDexTime());
        pMap.put("source", subSource);
        // Stored as md5_sign, not sign. Because it is a non-empty String, it is included in
        // key_sign.
        pMap.put("md5_sign", DeviceInfoUtils.getAppSignatureMd5(context));
        //　用户信息加密参数
        pMap.put("key_sign", signRequest(pMap, publicMap));

        HashMap json = new HashMap();

        json.put("pub", publicMap);
        json.put("pri", pMap);
        return postRequest("236", json, true, false);
    }

    /**
     * Builds key_sign from pMap and cMap. From pMap it keeps only entries with a non-empty key
     * whose value is either an Integer or a non-empty String other than the literal "null"; Lists
     * and other types are skipped. It then adds userId, pname, channelCode and appCode from cMap
     * when non-empty, overwriting pri keys of the same name. For pri {book_id:"12", num:"3",
     * source:""} and only userId "u1" set, the input is "book_id=12&num=3&userId=u1&" plus the key
     * suffix.
     */
    public String signRequest(Map pMap, Map cMap) {

        HashMap params = new HashMap();
        for (Iterator it = pMap.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object value = pMap.get(key);
            if (null == value) {
                continue;
            }
            if (((value instanceof String) && (!TextUtils.isEmpty((String) value))
                    && (!"null".equals(value)))
                    || (value instanceof Integer)) {
                params.put(key, "" + value);
            }
        }

        String userId = (String) cMap.get("userId");
        String pname = (String) cMap.get("pname");
        String channelCode = (String) cMap.get("channelCode");
        String appCode = (String) cMap.get("appCode");
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(pname)) {
            params.put("pname", pname);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            params.put("channelCode", channelCode);
        }
        if (!TextUtils.isEmpty(appCode)) {
            params.put("appCode", appCode);
        }

        // Keys are filtered again on non-empty values; every entry of params is already a
        // non-empty string, so this keeps every key.
        List<String> keys = new ArrayList<>();
        for (String key : (java.util.Set<String>) params.keySet()) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty((String) params.get(key))) {
                keys.add(key);
            }
        }

        // Same ordering as signParams (String.compareTo), so both sides must build the string in
        // exactly this order.
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        StringBuffer temp = new StringBuffer();

        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            String value = (String) params.get(key);
            temp.append(key).append("=").append(value).append("&");
        }

        String signStr = "key=YOUR_SIGN_KEY";
        String signTemp = temp.append(signStr).toString();
        // The signed value is returned to the caller and not stored in either map.
        String signPlain = SignUtils.sign(signTemp, "");

        PayLog.logDebugRecharge("RechargeRequest sign temp:" + signTemp.replace(signStr, "key=***"));
        PayLog.logDebugRecharge("RechargeRequest sign temp:" + signPlain);

        return signPlain;
    }

    public String buildBuyChapterRequest(String bookId, String chapterId, String num, String market_key, String discount_rate, String subSource) {
        // The pub map is signed. In key_sign, an empty source ("") and any null argument are left
        // out.
        HashMap pubParams = buildCommonParams(true);
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        priParams.put("num", num);
        priParams.put("market_key", market_key);
        priParams.put("discount_rate", discount_rate);
        priParams.put("source", TextUtils.isEmpty(subSource) ? "" : subSource);
        priParams.put("key_sign", signRequest(priParams, pubParams));
        HashMap json = new HashMap();
        json.put("pub", pubParams);
        json.put("pri", priParams);
        return postRequest("238", json, true, false);
    }

    public String buildBuyBooksRequest(String buy_type, String commodity_id, String originate, ArrayList bookId) {

        // The pub map is signed, and pri has neither sign nor key_sign. errCode true is forwarded
        // for call "240".
        HashMap cMap = buildCommonParams(true);
        HashMap pMap = new HashMap();
        pMap.put("commodity_id", commodity_id);
        pMap.put("originate", originate);
        // The book ids go in as an ArrayList under the key bookIds.
        pMap.put("bookIds", bookId);
        pMap.put("buy_type", buy_type);
        HashMap json = new HashMap();
        json.put("pub", cMap);
        json.put("pri", pMap);
        return postRequest("240", json, true, true);
    }

    public String buildComicPayRequest(String bookId, List chapters, String autoPay, String confirmPay) {
        // The pub map is unsigned. The chapters list is not a String or Integer, so signRequest
        // leaves it out of key_sign.
        HashMap publicParamMap = buildCommonParams(false);
        HashMap pMap = new HashMap();
        pMap.put("book_id", bookId);
        pMap.put("chapters", chapters);
        pMap.put("auto_pay", autoPay);
        pMap.put("confirm_pay", confirmPay);
        pMap.put("paydex_time", PortalConfig.getPayDexTime());
        pMap.put("key_sign", signRequest(pMap, publicParamMap));

        HashMap json = new HashMap();
        json.put("pub", publicParamMap);
        json.put("pri", pMap);
        return postRequest("273", json, true, false);
    }

    public String buildComicConfirmRequest(String bookId, List chapters, String confirmPay) {
        // Same as the comic pay request without auto_pay, and it is sent as call "275".
        HashMap publicParamMap = buildCommonParams(false);
        HashMap pMap = new HashMap();
        pMap.put("book_id", bookId);
        pMap.put("chapters", chapters);
        pMap.put("confirm_pay", confirmPay);
        pMap.put("paydex_time", PortalConfig.getPayDexTime());
        pMap.put("key_sign", signRequest(pMap, publicParamMap));

        HashMap json = new HashMap();
        json.put("pub", publicParamMap);
        json.put("pri", pMap);
        return postRequest("275", json, true, false);
    }

}
