/*
 * Builds and sends the app's numbered server commands. Most request methods gather device, account
 * and channel fields into a "pub" map, put their own arguments into a "pri" map, and wrap both in
 * one envelope map that request posts through HttpClient to the host from ApiHostConfig. Signing
 * is layered. addSignature writes a "sign" into pub, signParams folds the pri values into that
 * sign, and calcSign or calcSignExtended compute a separate "key_sign" stored inside pri. The
 * boolean passed to request is a further signature flag handed to HttpClient. requestAndLog and
 * requestRaw share the network check, optional gzip decoding, timing log and exception report. The
 * constructor has to run first because it fills the static context and log tag that every other
 * method reads.
 */
package app.book.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.image.AppGlobals;
import app.image.HomeNavigator;
import app.model2.DeviceIdHelper;
import app.http.HttpClient;
import payment.DeviceInfoUtils;
import payment.SignUtils;
import payment.SkuCatalog;
import app.search.SearchRequestBuilder;
import app.tracking.SensorsEventTracker;
import app.util.AppContextHolder;
import app.util.AppPreferences;
import app.util.AppVersionUtils;
import app.util.BookDbHelper;
import app.util.ChannelUtil;
import app.util.DeviceIds;
import app.util.DeviceInfoUtil;
import app.util.DeviceUtils;
import app.util.EventReporter;
import app.util.FileUtils2;
import app.util.NetworkUtils;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.dialog.SwitchNetWorkActivity;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.mapping.UtilDalreren;
import com.tormedex.utils.LoginWayUtils;
import com.iss.httpclient.core.HttpRequestException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Static and shared by every instance and static helper. It stays null until an ApiClient has
     * been constructed, so buildPublicParams, writeLog and the request methods all depend on the
     * constructor having run at least once.
     */
    public static Context context;
    /**
     * Log file prefix derived from the package name in the constructor. It is read only by
     * writeLog, and before construction it is the empty string.
     */
    public static String tag = "";
    /**
     * Only checkNetErrorPage changes this value, and nothing in this class ever sets it back to 0,
     * so it keeps its value across all instances for the life of the process.
     */
    public static int net_error_page_state = 0; // 0-初始；1-收到正常JSON；2-收到网络错误页；3-错误页之后又收到正常JSON

    /**
     * Each construction overwrites the shared static context and tag. It stores the application
     * context rather than the caller's context, which is why showNetHelpIfNeeded has to start its
     * activity with FLAG_ACTIVITY_NEW_TASK.
     */
    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
        tag = DeviceInfoUtil.getPackageName2(context);
        if (tag != null) {
            // String.replace changes every occurrence. A package such as com.example.reader
            // becomes example-reader, and a "com." appearing later in the name is removed as well.
            tag = tag.replace("com.", "").replace(".", "-");
        }
    }
    /**
     * Collects the common request fields into a fresh map each call. Nearly every value is passed
     * through emptyToDefault so that a missing reading becomes "" and the key is still sent. With
     * addSign true, the map also gets a "sign" entry from addSignature computed over everything
     * present at the end.
     */
    public static HashMap buildPublicParams(boolean addSign) {
        String uid = "";
        String appVersion = AppVersionUtils.getVersionName(context);
        AppPreferences appPreferences = AppPreferences.initWithContext(context);

        uid = appPreferences.getUserId();

        HashMap params = new HashMap();
        // The empty default turns null getter results into "", which keeps addSignature from
        // appending the text null for these keys.
        params.put("apiVersion", emptyToDefault(appVersion, ""));
        params.put("userId", emptyToDefault(uid, ""));
        params.put("channelCode", emptyToDefault(DeviceInfoUtil.getAppChannel(context), ""));
        params.put("channelFee", emptyToDefault(appPreferences.getChannelFee(), ""));
        params.put("appCode", emptyToDefault(ChannelUtil.getAppCode(context), ""));
        params.put("model", emptyToDefault(DeviceInfoUtil.getModel(), ""));
        params.put("imsi", emptyToDefault(DeviceInfoUtil.getImsi(context), ""));
        params.put("imei", emptyToDefault(DeviceInfoUtil.getImei(context), ""));
        // The concatenation always contains "x", so the empty default can never apply here. A null
        // width or height shows up in the text instead, for example "nullx1920".
        params.put("screen", emptyToDefault(DeviceInfoUtil.getWindowWidthString(context) + "x" + DeviceInfoUtil.getWindowHeightString(context), ""));

        params.put("os", emptyToDefault(DeviceInfoUtil.getAndroidVersionTag(), ""));
        params.put("pname", emptyToDefault(DeviceInfoUtil.getPackageName2(context), ""));
        params.put("apn", emptyToDefault(NetworkUtils.getNetworkName(context), ""));
        params.put("subPline", "2");
        // Here utdid comes from the advertising id, whereas buildCommonParams fills the same key
        // from DeviceInfoUtil.getUtdid.
        params.put("utdid", emptyToDefault(DeviceIds.getAdvertisingId(), ""));
        //广告第三方id
        params.put("adjustAdid", AppPreferences.getInstance().getAdjustAdid());
        // Prefixing "" turns the int into text such as "0" or "1". The result is never empty, so
        // the default never applies.
        params.put("afu", emptyToDefault("" + appPreferences.getIntDefaultZero("ad_free_user"), ""));
        //en用户广告相关属性
        try {
            String adSdk = ChannelUtil.isAdSdkEnabled() ? "1" : "2";
            JSONObject objEn = new JSONObject();
            objEn.put("adsdk", adSdk);
            String strEn = objEn.toString();
            params.put("en", strEn);
        } catch (Exception e) {
            params.put("en", "{\"adsdk\":\"2\"}");
        }
        // Sends "2" once the stored location time has been reached and "1" otherwise.
        params.put("lsw", appPreferences.isLocationTimeReached() ? "2" : "1");
        // Province and city are URL-encoded here and are later excluded from addSignature. If
        // encoding throws, the error is only logged. The key that failed, and city as well when
        // province is the one that failed, is then missing from the map.
        try {
            params.put("province", URLEncoder.encode(appPreferences.getProvinceInfo(""), "UTF-8"));
            params.put("city", URLEncoder.encode(appPreferences.getCityInfo(""), "UTF-8"));
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        params.put("dalreRenSupport", "2");
        AppContextHolder appContextHolder = AppContextHolder.getInstance(context);
        // clientAgent is added only when a holder exists and it reports a non-empty version. The
        // value is that version prefixed with svnVer_.
        if (appContextHolder != null) {
            if (!TextUtils.isEmpty(appContextHolder.getVersion())) {
                params.put("clientAgent", "svnVer_" + appContextHolder.getVersion());
            }
        }
        params.put("brand", emptyToDefault(DeviceInfoUtil.getBrand(), ""));
        params.put("macAddr", emptyToDefault(DeviceInfoUtil.getMacAddressCached(context), ""));

        params.put("deviceId", emptyToDefault(DeviceIdHelper.getDeviceId(context), ""));//设备唯一性字段
        params.put("cmTel", emptyToDefault(UtilDalreren.getDefault().getPhoneNum(context), ""));
        // uId is present only for a non-empty bound account id. The signed key set, and therefore
        // the signature, differs between bound and unbound users.
        String unionId = LoginWayUtils.getBoundAccountId(context, appPreferences.isBindAccountLogin());
        if (!TextUtils.isEmpty(unionId)) {
            params.put("uId", unionId);//不为空放uId
        }
        params.put("v", "4");//安卓传固定值4
        params.put("p", "68");
        // The stored hour count is converted to milliseconds in long arithmetic before becoming
        // text. For example, 5 hours gives "18000000", and 1000 hours gives 3600000000, which
        // would not fit in an int.
        String installTime = AppPreferences.getInstance().getInstallHour() * 3600000L + "";
        params.put("install_time", installTime);
        params.put("phone_time", HomeNavigator.getPhoneTime());
        params.put("time_zone", HomeNavigator.getTimeZone());
        params.put("lpp", SensorsEventTracker.getInstance().getDeviceInfoJson());
        params.put("chid", emptyToDefault(DeviceInfoUtil.getAppChannel(AppGlobals.getAppContext()), ""));
        params.put("mchid", AppPreferences.getInstance().getVariableChannelCode());
        params.put("mbid", AppPreferences.getInstance().getTfBid());
        // Signing has to stay the last step. addSignature covers only the keys present at that
        // moment, so anything put into the map afterwards, such as a sign replaced by signParams,
        // is not covered by it.
        if (addSign) {
            addSignature(params);
        }
        return params;
    }

    /**
     * Encodes as UTF-8. On any exception, including the NullPointerException from a null input,
     * the argument is returned unchanged, so a null input returns null.
     */
    public static String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, while a string of spaces is returned as
     * it is.
     */
    public static String emptyToDefault(String str, String defStr) {
        if (TextUtils.isEmpty(str)) {
            return defStr;
        }
        return str;
    }

    /**
     * Writes to the files directory plus melroro/.log/<tag>_log.txt, so a tag of example-reader
     * yields example-reader_log.txt. Before construction the empty tag gives _log.txt.
     */
    public static void writeLog(String content) {
        String log_path = FileUtils2.getFilesDirPath() + "melroro/.log/" + tag + "_log.txt";
        ALog.writeToFile(log_path, content);
    }

    /**
     * Computes the "key_sign" value that callers store inside pri. It filters the pri entries,
     * overlays four public fields, sorts the keys, joins them as k=v&, appends the secret and
     * hashes the text through SignUtils.sign. Callers invoke it before putting key_sign into the
     * map, so key_sign never signs itself.
     */
    public static String calcSign(Map params, Map pubParams) {
        HashMap signParams = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Only a non-null Integer or a non-empty String other than the literal "null" is
            // signed. Long, Boolean, List and JSONObject values are skipped silently. For example,
            // a chapter id list or an int wrapped as Long contributes nothing.
            if (value != null && (
                    (value instanceof String && !TextUtils.isEmpty((String) value) && !"null".equals(value)) ||
                            (value instanceof Integer))) {
                signParams.put(key, value + "");
            }
        }
        // These four public values are copied in when non-empty and overwrite a pri entry with the
        // same name. The sign therefore binds the pri data to the user, package, channel and app
        // code.
        String userId = (String) pubParams.get("userId");
        String pname = (String) pubParams.get("pname");
        String channelCode = (String) pubParams.get("channelCode");
        String appCode = (String) pubParams.get("appCode");
        if (!TextUtils.isEmpty(userId)) {
            signParams.put("userId", userId);
        }
        if (!TextUtils.isEmpty(pname)) {
            signParams.put("pname", pname);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            signParams.put("channelCode", channelCode);
        }
        if (!TextUtils.isEmpty(appCode)) {
            signParams.put("appCode", appCode);
        }

        // Keeps only keys whose stored text is non-empty. After the first filter this second pass
        // drops nothing more, but it keeps the key list aligned with the map.
        List<String> keys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) signParams.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                keys.add(key);
            }
        }

        // String.compareTo orders by UTF-16 code units, so the order is case-sensitive and plain
        // lexicographic. For example, book_id sorts before page, which sorts before pname and
        // userId.
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });

        // Worked example: pri {type:"3", page:2} with userId "42" and pname "a.b" builds
        // "page=2&pname=a.b&type=3&userId=42&key=" followed by the secret. That whole text is what
        // gets hashed.
        StringBuffer strBuffer = new StringBuffer();
        for (String k : keys) {
            String v = (String) signParams.get(k);
            strBuffer.append(k).append("=").append(v).append("&");
        }
        // The secret is appended as a final key= pair after the sorted pairs, so it never takes
        // part in the sort.
        strBuffer.append("key=").append(API_SIGN_KEY);
        String signTemp = strBuffer.toString();
        String sign = SignUtils.sign(signTemp, "");
        // The debug line replaces the secret with *** so the key text does not reach the log
        // output.
        ALog.logDebug("MelroroRequest->commonSignTemp:" + signTemp.replace(API_SIGN_KEY, "***"));
        ALog.logDebug("MelroroRequest->finalSign:" + sign);
        return sign;
    }

    /**
     * Adds a "sign" entry to a public parameter map in place. Every key except sign, province,
     * address and city is sorted, joined as k=v&, followed by key= and the secret, and hashed with
     * SignUtils.sign.
     */
    public static void addSignature(Map params) {
        List<String> keys = new ArrayList<>();
        for (String k : (Set<String>) params.keySet()) {
            // Excluding "sign" itself means a map that was already signed can be signed again
            // without its old signature feeding into the new one.
            if (!TextUtils.isEmpty(k) && !"sign".equals(k) &&
                    !TextUtils.equals(k, "province") && !TextUtils.equals(k, "address") && !TextUtils.equals(k, "city")) {
                keys.add(k);
            }
        }
        // The sort is case-sensitive, so "uId" sorts before "userId" because 'I' (73) is below 's'
        // (115). Uppercase letters always come before lowercase ones at the same position.
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });

        StringBuffer strBuffer = new StringBuffer();
        for (String k : keys) {
            // Each value is cast to String, so any non-String value stored in the map raises
            // ClassCastException here. A null value is appended as the text null.
            String v = (String) params.get(k);
            strBuffer.append(k).append("=").append(v).append("&");
        }
        strBuffer.append("key=").append(API_SIGN_KEY);
        String signTemp = strBuffer.toString();
        ALog.logDebug("MelroroRequest->commonSignTemp:" + signTemp.replace(API_SIGN_KEY, "***"));
        // The signature goes into the caller's map, so the map comes back carrying "sign" that
        // callers later read or replace.
        params.put("sign", SignUtils.sign(signTemp, ""));
    }

    /**
     * Variant of the public parameter builder that takes an explicit context. It sends "v" as "1"
     * instead of "4", URL-encodes model and brand, and adds version, userTel, lan, statusBar and
     * rCode. It omits the location, attribution and time fields that buildPublicParams adds.
     */
    public static HashMap buildCommonParams(Context context, boolean addSign) {
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        HashMap params = new HashMap();
        String appVer = AppVersionUtils.getVersionName(context);
        String uuid = appPreferences.getUserId();
        params.put("version", emptyToDefault(AppVersionUtils.getVersionName(context), ""));

        String phone = UtilDalreren.getDefault().getPhoneNum(context);
        // userTel is added only when a phone number is available, so it is absent rather than
        // empty otherwise.
        if (!TextUtils.isEmpty(phone)) {
            params.put("userTel", phone);
        }

        params.put("apiVersion", emptyToDefault(appVer, ""));
        params.put("userId", emptyToDefault(uuid, ""));
        params.put("channelCode", emptyToDefault(DeviceInfoUtil.getAppChannel(context), ""));
        params.put("channelFee", emptyToDefault(appPreferences.getChannelFee(), ""));
        params.put("appCode", emptyToDefault(ChannelUtil.getAppCode(context), ""));
        // Model and brand are URL-encoded here but not in buildPublicParams. If encoding fails,
        // urlEncode returns the raw text and emptyToDefault then maps a null to "".
        params.put("model", emptyToDefault(urlEncode(DeviceInfoUtil.getModel()), ""));
        params.put("imsi", emptyToDefault(DeviceInfoUtil.getImsi(context), ""));
        params.put("imei", emptyToDefault(DeviceInfoUtil.getImei(context), ""));
        params.put("screen", emptyToDefault(DeviceInfoUtil.getWindowWidthString(context) + "x" + DeviceInfoUtil.getWindowHeightString(context), ""));
        params.put("os", emptyToDefault(DeviceInfoUtil.getAndroidVersionTag(), ""));
        params.put("pname", emptyToDefault(DeviceInfoUtil.getPackageName2(context), ""));
        params.put("apn", emptyToDefault(NetworkUtils.getNetworkName(context), ""));
        params.put("dalreRenSupport", "2");
        AppContextHolder appContextHolder = AppContextHolder.getInstance(context);
        if (appContextHolder != null) {
            if (!TextUtils.isEmpty(appContextHolder.getVersion())) {
                params.put("clientAgent", "svnVer_" + appContextHolder.getVersion());
            }
        }
        params.put("brand", emptyToDefault(urlEncode(DeviceInfoUtil.getBrand()), ""));//品牌(厂商)
        params.put("macAddr", emptyToDefault(DeviceInfoUtil.getMacAddressCached(context), ""));
        //设备唯一性字段
        params.put("deviceId", DeviceIdHelper.getDeviceId(context));
        params.put("v", "1");
        params.put("subPline", "2");
        params.put("utdid", emptyToDefault(DeviceInfoUtil.getUtdid(AppGlobals.getAppContext()), ""));
        params.put("p", "68");
        // Reports "sc" for simplified Chinese and "tc" for everything else, including non-Chinese
        // locales.
        String lan = DeviceInfoUtil.isSimplifiedChinese() ? "sc" : "tc";
        params.put("lan", lan);//系统语言
        params.put("statusBar", DeviceInfoUtil.getStatusBarHeight(context) + "");//状态栏高度
        int rCode = AppVersionUtils.getVersionCode(context);
        params.put("rCode", String.valueOf(rCode));
        params.put("chid", emptyToDefault(DeviceInfoUtil.getAppChannel(AppGlobals.getAppContext()), ""));
        params.put("mchid", AppPreferences.getInstance().getVariableChannelCode());
        params.put("mbid", AppPreferences.getInstance().getTfBid());
        if (addSign) {
            addSignature(params);
        }
        return params;
    }

    /**
     * Secret appended as key=... to every string built by calcSign, calcSignExtended and
     * addSignature. The debug logs mask it.
     */
    private static final String API_SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Core POST path used by request and requestWithHost. It checks connectivity, posts through
     * HttpClient, optionally gunzips the result, decodes the body for every command except "244",
     * and always logs the elapsed time and reports the outcome to EventReporter.
     */
    public final String requestAndLog(String host, String method, HashMap params, boolean signature, boolean isGzip, Object tag) throws HttpRequestException {
        // The offline check sits outside the try, so a Net Down failure is never timed, logged or
        // reported.
        if (!NetworkUtils.isNetworkConnected(context)) {
            throw new HttpRequestException(new Exception("Net Down"), 0);
        }
        int length = 0;
        long timeMillis = System.currentTimeMillis();
        String result;
        Exception e = null;
        try {
            result = HttpClient.getInstance().post(host, method, params, signature, tag);
            // decodeGzipString already catches IOException and returns "". This catch therefore
            // only sees runtime failures, and in that case the undecoded text is kept.
            if (isGzip) {
                try {
                    result = decodeGzipString(result);
                } catch (Exception gzipException) {
                    gzipException.printStackTrace();
                }
            }
            // The length is measured after gzip but before command decoding, so the log shows the
            // size as received. A null result throws here and is wrapped by the generic catch
            // below.
            length = result.length();
            // 244 的返回不做解码
            if (!TextUtils.equals(method, "244")) {
                // Any other command's body passes through SearchRequestBuilder.decodeString with
                // mode 0 before being returned.
                result = SearchRequestBuilder.decodeString(result, 0);
            }
        } catch (HttpRequestException e2) {
            e = e2;
            throw e2;
        } catch (Exception e3) {
            e = e3;
            throw new HttpRequestException(e, 0);
        } finally {
            // Runs for success and failure alike. It writes one line such as
            // c117,t=230ms,res=(5120) and one EventReporter call, which receives a null exception
            // on success.
            long j = System.currentTimeMillis() - timeMillis;
            if (e == null) {
                writeLog("c" + method + ",t=" + j + "ms" + ",res=(" + length + ")");
            } else {
                writeLog("c" + method + ",t=" + j + "ms" + ",exception=(" + e + ")");
            }
            EventReporter.reportException(context, host, method, j, length, e);
        }
        return result;
    }

    /*Gzip 解压缩返回数据*/
    public static String decodeGzipString(String str) {
        // Null or empty input is returned as it is, without attempting decompression.
        if (str == null || str.length() <= 0) {
            return str;
        }
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // ISO-8859-1 maps each char 0–255 to exactly one byte, so a response string that
            // carries raw gzip bytes converts back to those bytes without loss.
            byteArrayInputStream = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            // Reads in 20 KB chunks until read returns -1. A zero-length read just writes nothing
            // and the loop continues.
            byte[] data = new byte[20480];
            int count;
            while ((count = gzipInputStream.read(data)) >= 0) {
                outputStream.write(data, 0, count);
            }

            // The decompressed bytes are interpreted as UTF-8 text.
            return outputStream.toString("utf-8");
        } catch (IOException e) {
            ALog.printStackTrace(e);
        } finally {
            FileUtils2.closeQuietly(gzipInputStream, byteArrayInputStream, outputStream);
        }
        // Reached only after an IOException, so corrupt or non-gzip input yields "" rather than
        // the original text.
        return "";
    }

    /**
     * Posts to the configured host with no gzip handling and no tag. Almost every command method
     * below goes through this call.
     */
    public final String request(String method, HashMap params, boolean signature) throws HttpRequestException {
        return requestAndLog(ApiHostConfig.getHostUrl(), method, params, signature, false, null);
    }

    /**
     * Command 223 uses the chained signing pattern. The public map is signed first, then
     * signParams folds the pri values onto that sign and the combined result replaces pub's
     * "sign".
     */
    public String fetchAidType(String type, String aid) throws HttpRequestException {
        String method = "223";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        String sign = (String) pubParams.get("sign");
        ALog.logDebug("MelroroRequest:" + sign);

        params.put("type", type);
        // aid is sent only when non-empty, so it is also absent from the folded signature.
        if (!TextUtils.isEmpty(aid)) {
            params.put("aid", aid);
        }
        // Must run after every pri entry is in place, because signParams reads all keys of params
        // at this moment.
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        // The HttpClient signature flag is false here because the envelope already carries both
        // layers of signing.
        return request(method, priParams, false);
    }

    /**
     * Folds a pri map into an existing signature. It sorts all keys, renders each value, joins
     * them as k=v with & between but not after the last pair, puts the given sign in front and
     * hashes the whole text with SignUtils.sign.
     */
    public final String signParams(HashMap params, String sign) {
        List<String> keys = new ArrayList<>();
        // Every key is taken, including a key_sign already stored in params. Any key_sign
        // therefore has to be added before this call to be covered.
        for (Object key : params.keySet()) {
            keys.add((String) key);
        }
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = params.get(key);
            String valueStr = "";
            // A String is used as it is and an ArrayList becomes JSON array text such as
            // ["a","b"]. Anything else, including Integer, Boolean, another List type or null,
            // contributes an empty value, so "n=" is written.
            if (value instanceof String) {
                valueStr = (String) value;
            } else if (value instanceof ArrayList) {
                JSONArray valuesArray = new JSONArray();
                ArrayList valuesList = (ArrayList) value;
                if (valuesList != null) {
                    if (valuesList.size() > 0) {
                        for (int j = 0; j < valuesList.size(); j++) {
                            valuesArray.put(valuesList.get(j));
                        }
                    }
                }
                valueStr = valuesArray.toString();
            }
            // No & follows the last pair, unlike calcSign, and no secret is appended. The only
            // other input is the prefixed sign.
            if ((keys.size() - 1) == i) {
                strBuffer.append(key).append("=").append(valueStr);
            } else {
                strBuffer.append(key).append("=").append(valueStr).append("&");
            }
        }
        // Worked example: pub sign "abc" with pri {bookIds:"1,2", type:"x"} gives
        // "abcbookIds=1,2&type=x", which is then hashed.
        strBuffer.insert(0, sign);
        String signString = strBuffer.toString();
        ALog.logDebug("MelroroRequest->getSignByPriParams signString:" + signString);
        String finalSignString = SignUtils.sign(signString, "");
        ALog.logDebug("MelroroRequest->getSignByPriParams finalSignString:" + finalSignString);
        return finalSignString;
    }

    /**
     * Command 161 sends an unsigned public map and relies on the HttpClient signature flag
     * instead.
     */
    public String fetchListPage(String listValue, String index, String totalNum, String listType) throws HttpRequestException {
        String method = "161";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("listValue", listValue);
        priParams.put("index", index);
        priParams.put("totalNum", totalNum);
        priParams.put("listType", listType);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 144. The fresh response is stored as a cache row keyed "144" with the current epoch
     * milliseconds.
     */
    public String fetchCachedConfig() throws HttpRequestException {
        String method = "144";
        boolean z = false;
        Map pubParams = buildPublicParams(z);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        z = true;
        // z is true by this point, so the request is posted with the HttpClient signature flag on,
        // while the public map itself was built unsigned.
        String result = request(method, params, z);
        HttpCacheInfo htinfo = new HttpCacheInfo();
        htinfo.url = "144";
        htinfo.response = result;
        htinfo.gmt_create = System.currentTimeMillis() + "";
        // The cache write happens only after a successful request, because a thrown exception
        // skips it.
        BookDbHelper.saveHttpCache(this.context, htinfo);
        return result;
    }

    /**
     * Command 282 passes its three arguments straight through into pri without signing.
     */
    public String fetchConsumeRecord(String index, String consumeId, String bookId) throws HttpRequestException {
        String method = "282";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("index", index);
        priParams.put("consumeId", consumeId);
        priParams.put("bookId", bookId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 280 sends only the index in pri.
     */
    public String fetchIndexedItem(String index) throws HttpRequestException {
        String method = "280";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("index", index);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 260. labes is sent as the list object inside pri, and no key_sign is computed.
     */
    public String submitUserLabels(ArrayList labes) throws HttpRequestException {
        String method = "260";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        //获取性别
        AppPreferences preferences = AppPreferences.initWithContext(context);
        Integer sex = preferences.getKeyPersonRead();
        // A stored value of -1 is sent as 0, so the server never receives a negative sex value
        // from this method.
        if (sex.intValue() == -1) {
            sex = 0;
        }
        priParams.put("sex", sex);
        priParams.put("labes", labes);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 270. The variable names are reversed here: priParams is the envelope and params
     * holds the private fields.
     */
    public String fetchSubCategory(String parentId, String id, String page, String pageSize, int needRankData) throws HttpRequestException {
        String method = "270";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);

        params.put("parent_id", parentId);
        params.put("sub_id", id);
        params.put("page", page);
        params.put("page_size", pageSize);
        // need_rank_data is stored as an Integer, not as text.
        params.put("need_rank_data", needRankData);

        return request(method, priParams, true);
    }

    /**
     * Command 262 sends an empty pri map.
     */
    public String fetchSettings() throws HttpRequestException {
        String method = "262";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 267 maps tabName to the "type" key in pri.
     */
    public String fetchBookPage(String bookId, String tabName, String page, String pageSize) throws HttpRequestException {
        String method = "267";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        priParams.put("book_id", bookId);
        priParams.put("type", tabName);
        priParams.put("page", page);
        priParams.put("page_size", pageSize);

        return request(method, params, true);
    }

    /**
     * Command 117 sends only bookId.
     */
    public String fetchBookIntro(String bookId) throws HttpRequestException {
        String method = "117";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("bookId", bookId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 257. key_sign is computed from pri before it is inserted, so pri {type:"2"} is
     * signed as "type=2" plus the four public fields.
     */
    public String fetchByType(String type) throws HttpRequestException {
        String method = "257";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        priParams.put("type", type);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 415 sends only "pub" and has no "pri" key at all.
     */
    public String fetchInfo415() throws HttpRequestException {
        String method = "415";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        return request(method, params, true);
    }

    //url 145 的命令的处理
    public String fetchByTypeAndId(String type, String id) throws HttpRequestException {
        String method = "145";
        Map pubParams = buildPublicParams(false);
        Map params = new HashMap();
        params.put("type", type);
        params.put("id", id);
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 156 sends the book id unsigned, with the HttpClient signature flag on.
     */
    public String fetchBookInfo(String bookId) throws HttpRequestException {
        String method = "156";
        Map pubParams = buildPublicParams(false);
        Map params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("bookId", bookId);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 136 repeats imsi and imei inside pri even though the public map already contains
     * them.
     */
    public String fetchByCid(String cid) throws HttpRequestException {
        String method = "136";
        Map pubParams = buildPublicParams(false);
        Map params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("cid", cid);
        params.put("imsi", DeviceInfoUtil.getImsi(context));
        params.put("imei", DeviceInfoUtil.getImei(context));

        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * @param ids bookIds
     */
    public String fetchBooksDetail(String ids) throws HttpRequestException {
        Map pubParams = buildPublicParams(true);
        String sign = (String) pubParams.get("sign");
        HashMap params = new HashMap();
        params.put("bookIds", ids);
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request("214", priParams, true);
    }

    /**
     * Command 213 uses the chained signing pattern. Page "1" responses are also cached.
     */
    public String fetchAndCacheShelf(String pIndex, String totalNum) throws HttpRequestException {
        Map pubParams = buildPublicParams(true);
        String sign = (String) pubParams.get("sign");
        HashMap params = new HashMap();
        params.put("pIndex", pIndex);
        params.put("totalNum", totalNum);
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        // params is already referenced by priParams, so signing it after wrapping still reads the
        // complete pri data.
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        String result = request("213", priParams, false);
        // 第一页的结果写入缓存
        if (TextUtils.equals(pIndex, "1")) {
            AppPreferences appPreferences = AppPreferences.initWithContext(this.context);
            appPreferences.setCloudSelfCacheEnabled(true);
            HttpCacheInfo htinfo = new HttpCacheInfo();
            htinfo.url = "213";
            htinfo.response = result;
            htinfo.gmt_create = System.currentTimeMillis() + "";
            BookDbHelper.saveHttpCache(context, htinfo);
        }
        return result;
    }

    public String fetchList264() throws HttpRequestException {
        String method = "264";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 274. The chapter_id list is skipped by calcSign because only Strings and Integers
     * are signed, so key_sign covers book_id, auto_pay, paydex_time and the public fields.
     */
    public String purchaseChapters(String bookId, List chapterId, String auto_pay) throws HttpRequestException {
        String method = "274";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        priParams.put("auto_pay", auto_pay);
        priParams.put("paydex_time", UtilDalreren.getDefault().getPayDexTime());
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 198. action is included only for a non-empty condition, so an empty one also leaves
     * it out of key_sign.
     */
    public String fetchExpandInfo(String type, String expand, String condition) throws HttpRequestException {
        String method = "198";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("type", type);
        priParams.put("expand", expand);
        if (!TextUtils.isEmpty(condition)) {
            priParams.put("action", condition);
        }
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 376. click_num is an Integer and is therefore part of key_sign. The server's
     * response is discarded, so only exceptions reach the caller.
     */
    public void reportClick(String bookId, int clickNum) throws HttpRequestException {
        String method = "376";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("click_num", clickNum);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        request(method, params, false);
    }


    /**
     * Command 373 sends page as an Integer and coupon_status as text, unsigned.
     */
    public String fetchCoupons(int page, String couponStatus) throws HttpRequestException {
        String method = "373";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("page", page);
        priParams.put("coupon_status", couponStatus);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 388 passes the url through unchanged.
     */
    public String fetchNativeConfig(String url) throws HttpRequestException {
        String method = "388";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("url", url);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 377 sends the rule text unsigned.
     */
    public String fetchRuleInfo(String rule) throws HttpRequestException {
        String method = "377";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("rule", rule);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 381 sends only book_id.
     */
    public String fetchBookStatus(String bookId) throws HttpRequestException {
        String method = "381";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 232. Here priParams is the envelope, pri is empty, and the verbose log prints the
     * whole public map.
     */
    public String fetchLotsBookDetail() throws HttpRequestException {
        String method = "232";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);

        ALog.logVerbose("getLotsBookDetailInfoRequest:" + "pub:" + pubParams.toString());
        return request(method, priParams, true);
    }

    /**
     * Command 375 sends act_id and product_ids unsigned.
     */
    public String fetchActivityProducts(String actId, String productIds) throws HttpRequestException {
        String method = "375";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        priParams.put("act_id", actId);
        priParams.put("product_ids", productIds);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 406. pri is empty when key_sign is computed, so key_sign covers only the four public
     * fields. The app-signature value stored as "sign" afterwards is not covered by it.
     */
    public String fetchSignStatus() throws HttpRequestException {
        String method = "406";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        SkuCatalog.getAllSkus();
        priParams.put("key_sign", calcSign(priParams, pubParams));
        priParams.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 407 uses the same layout as 406 without the SKU lookup.
     */
    public String fetchSignInfo() throws HttpRequestException {
        String method = "407";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("key_sign", calcSign(priParams, pubParams));
        priParams.put("sign", DeviceInfoUtils.getAppSignatureMd5(context));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 255. Both page values are Integers and so are part of key_sign.
     */
    public String fetchPagedList(int pageSize, int page) throws HttpRequestException {
        String method = "255";
        boolean z = false;
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("page_size", pageSize);
        priParams.put("page_index", page);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        z = true;
        return request(method, params, z);
    }

    //获取评论列表
    public String fetchCommentPage(String bookId, int page, int pageSize) throws HttpRequestException {
        // Command 251. Book id and the two int paging values are all signed into key_sign.
        String method = "251";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("page_index", page);
        priParams.put("page_size", pageSize);
        priParams.put("key_sign", calcSign(priParams, pubParams));

        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 254. type is an Integer and is signed together with the two ids.
     */
    public String operateComment(int type, String bookId, String commentId) throws HttpRequestException {
        String method = "254";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("type", type);
        priParams.put("book_id", bookId);
        priParams.put("comment_id", commentId);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 253. Null or empty text fields, such as a missing comment_id, are dropped from
     * key_sign but still sent in pri.
     */
    public String submitComment(String bookId, String content, int score, String bookName, int type, String commentId) throws HttpRequestException {
        String method = "253";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("comment_content", content);
        priParams.put("comment_score", score);
        priParams.put("book_name", bookName);
        priParams.put("type", type);
        priParams.put("comment_id", commentId);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 215 uses the chained signing pattern over bookId, chapterId and operateDur.
     */
    public String reportReadDuration(String bookId, String chapterId, String operateDur) throws HttpRequestException {
        String method = "215";
        Map pubParams = buildPublicParams(true);
        String sign = (String) pubParams.get("sign");
        HashMap params = new HashMap();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("operateDur", operateDur);
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 372. Without a book id, pri is sent empty.
     */
    public String fetchBookBrief(String bookId) throws HttpRequestException {
        String method = "372";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        if (!TextUtils.isEmpty(bookId)) {
            priParams.put("bookId", bookId);
        }
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * 购买章节
     *
     * @param bookId
     * @param chapterIds
     * @param autoBuy
     * @return
     */
    public String buyChapters(String bookId, ArrayList chapterIds, String autoBuy, String source) throws HttpRequestException {
        String method = "237";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_ids", chapterIds);
        priParams.put("auto_pay", autoBuy);
        priParams.put("source", source);
        // market_key is always the fixed text "123".
        priParams.put("market_key", "123");
        priParams.put("paydex_time", UtilDalreren.getDefault().getPayDexTime());
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return showNetHelpIfNeeded(request(method, params, false));
    }

    /**
     * 提交意见反馈
     *
     * @param feedbacktype feedback
     * @param constents    反馈内容
     * @param type         类型
     * @param desc         描述
     * @param phone
     * @return
     */
    public String submitFeedback(String feedbacktype, String constents, String type, JSONObject desc, String phone, String fileName) throws HttpRequestException {
        String method = "116";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("feedBackType", feedbacktype);
        priParams.put("constents", constents);
        priParams.put("type", type == null ? "" : type);
        priParams.put("desc", desc == null ? "" : desc);
        priParams.put("phone", phone);
        priParams.put("feedbackfile", fileName);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 411 reports the user agent obtained from DeviceUtils.
     */
    public String reportUserAgent() throws HttpRequestException {
        String method = "411";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("ua", DeviceUtils.getUserAgent());
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * 书城反馈接口
     *
     * @param feedback_num
     * @param feedback_hope_content
     * @param feedback_content
     * @param feedback_lastkey
     * @param feedback_male_female_type 反馈的男女频道
     * @return
     */
    public String submitFeedbackContent(String feedback_num, String feedback_hope_content, String feedback_content, String feedback_lastkey, String feedback_male_female_type) throws HttpRequestException {
        String method = "245";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("feedback_num", feedback_num);
        priParams.put("feedback_hope_content", URLEncoder.encode(feedback_hope_content));
        priParams.put("feedback_content", URLEncoder.encode(feedback_content));
        priParams.put("feedback_lastkey", URLEncoder.encode(feedback_lastkey));
        priParams.put("sex", feedback_male_female_type);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 402. adCampaignName and deepLink are sent only when non-empty.
     */
    public String reportAppEvent(String appToken, String eventToken, String channelCode, String adCampaignName, String deepLink) throws HttpRequestException {
        String method = "402";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("app_token", appToken);
        priParams.put("event_token", eventToken);
        priParams.put("channel_code", channelCode);
        if (!TextUtils.isEmpty(adCampaignName)) {
            priParams.put("adCampaignName", adCampaignName);
        }
        if (!TextUtils.isEmpty(deepLink)) {
            priParams.put("deepLink", deepLink);
        }
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 243 sends the avatar, sex and birthday values unsigned.
     */
    public String updateUserInfo(String avater, String sex, String birthday) throws HttpRequestException {
        String method = "243";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        HashMap priParams = new HashMap();
        priParams.put("avater", avater);
        priParams.put("sex", sex);
        priParams.put("birthday", birthday);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 281 sends index, type and nextId unsigned.
     */
    public String fetchNextPage(String index, String type, String nextId) throws HttpRequestException {
        String method = "281";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("index", index);
        priParams.put("type", type);
        priParams.put("nextId", nextId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }


    /**
     * Command 239. The public map is signed but no key_sign is computed, and the response is not
     * checked for an error page.
     */
    public String buyChapter(String bookId, String chapterId, String source) throws HttpRequestException {
        String method = "239";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        priParams.put("market_key", "123");
        priParams.put("source", source);
        priParams.put("paydex_time", UtilDalreren.getDefault().getPayDexTime());
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 241 signs the public map only.
     */
    public String fetchChapterInfo(String bookId, String chapterId) throws HttpRequestException {
        String method = "241";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 242 sends an empty pri map.
     */
    public String fetchStatus() throws HttpRequestException {
        String method = "242";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 410 sends email and actSourceId unsigned.
     */
    public String bindEmail(String email, String actSourceId) throws HttpRequestException {
        String method = "410";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("email", email);
        priParams.put("actSourceId", actSourceId);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * app激活监测上报接口
     */
    public String reportActivation(String reportString) throws HttpRequestException {
        // Appends reportString and the IMEI to the query without URL-encoding them, then issues a
        // plain GET with no pub/pri envelope.
        String reportBxmSfUrl = "https://api.bianxianmao.com/dting/monitor/appActivate?bxmId=" + reportString + "&imei=" + DeviceInfoUtil.getImei(this.context);
        return requestRaw(reportBxmSfUrl, false, false, null);
    }

    /**
     * Fetches an arbitrary URL by GET and runs the body through the same decodeString mode 0 used
     * for POST commands.
     */
    public String fetchUrlDecoded(String url) throws HttpRequestException {
        return SearchRequestBuilder.decodeString(requestRaw(url, false, false, null), 0);
    }

    /**
     * Resolves a path against the configured host and returns the raw GET body without decoding.
     */
    public String fetchByPath(String path) throws HttpRequestException {
        return requestRaw(ApiHostConfig.resolveUrl(path), false, false, null);
    }

    /**
     * GET counterpart of requestAndLog. It shares the offline check, optional gzip decoding,
     * timing log and EventReporter report. It never calls decodeString, and it passes byPost
     * through to HttpClient.get.
     */
    public final String requestRaw(String reportBxmSfUrl, boolean byPost, boolean isGzip, Object tag) throws HttpRequestException {
        if (!NetworkUtils.isNetworkConnected(context)) {
            throw new HttpRequestException(new Exception("Net Down"), 0);
        }
        int length = 0;
        long timeMillis = System.currentTimeMillis();
        String result;
        Exception exception = null;
        try {
            result = HttpClient.getInstance().get(reportBxmSfUrl, byPost, tag);
            if (isGzip) {
                try {
                    result = decodeGzipString(result);
                } catch (Exception gzipException) {
                    // 解压失败时保留原始结果
                }
            }
            // A null body throws here and is wrapped with code 0 by the generic catch.
            length = result.length();
        } catch (HttpRequestException httpRequestException) {
            exception = httpRequestException;
            throw httpRequestException;
        } catch (Exception exception1) {
            exception = exception1;
            throw new HttpRequestException(exception, 0);
        } finally {
            long j = System.currentTimeMillis() - timeMillis;
            if (exception == null) {
                // The log line carries no command code, for example ",t=120ms,res=(42)", while the
                // report passes the URL as host and "get request" as method.
                writeLog("," + "t=" + j + "ms" + ",res=(" + length + ")");
            } else {
                writeLog("," + "t=" + j + "ms" + ",exception=(" + exception + ")");
            }
            EventReporter.reportException(context, reportBxmSfUrl, "get request", j, length, exception);
        }

        return result;
    }

    /**
     * Command 252. key_sign is computed over book_id and the public fields, then stored alongside
     * them in pri.
     */
    public String fetchBookDetail(String id) throws HttpRequestException {
        String method = "252";
        Map pubParams = buildPublicParams(false);
        Map params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("book_id", id);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 322. Both int flags are converted to text before sending.
     */
    public String fetchChapterVideo(String bookId, String chapterId, int is_all, int is_video) throws HttpRequestException {
        String method = "322";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        priParams.put("chapter_index", is_all + "");
        priParams.put("is_video", is_video + "");
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 244. requestAndLog skips decodeString for this command, so the body is returned
     * exactly as received.
     */
    public String fetchChapterContent(String bookId, String chapterId) throws HttpRequestException {
        String method = "244";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 222 uses the chained signing pattern. signParams serialises the list to JSON only
     * when it is an ArrayList, and any other List type is folded in as an empty value.
     */
    public String submitList(List buyInfos) throws HttpRequestException {
        String method = "222";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        String sign = (String) pubParams.get("sign");
        params.put("list", buyInfos);
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 259. key_sign covers id, tab_id and readpref whenever they are non-empty Strings.
     */
    public String fetchTabPage(String readPref, String catId, String bookPref) throws HttpRequestException {
        String method = "259";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("id", readPref);
        params.put("tab_id", catId);
        params.put("readpref", bookPref);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    public String fetchModulePage(String module_id, String page, String page_size) throws HttpRequestException {
        String method = "369";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("module_id", module_id);
        priParams.put("page", page);
        priParams.put("page_size", page_size);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Sends exactly the same command 259 request as fetchTabPage.
     */
    public String fetchTabPageByKey(String readPref, String catId, String bookPref) throws HttpRequestException {
        String method = "259";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("id", readPref);
        params.put("tab_id", catId);
        params.put("readpref", bookPref);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 263 signs the single code value into key_sign.
     */
    public String fetchCodeInfo(String code) throws HttpRequestException {
        String method = "263";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("code", code);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 365. sex is sent as text without the -1 to 0 mapping used elsewhere, and the
     * response is cached under "365".
     */
    public String fetchSexRecommend() throws HttpRequestException {
        String method = "365";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("v", "1");
        //获取性别
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        Integer sex = appPreferences.getKeyPersonRead();
        params.put("sex", "" + sex);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        String result = request(method, priParams, true);
        HttpCacheInfo htinfo = new HttpCacheInfo();
        htinfo.url = "365";
        htinfo.response = result;
        htinfo.gmt_create = System.currentTimeMillis() + "";
        BookDbHelper.saveHttpCache(this.context, htinfo);
        return result;
    }

    /**
     * Command 258. A negative sex becomes "0", so -1 is sent as "0" and 1 as "1". The result goes
     * into key_sign as text.
     */
    public String fetchChannelList(String channelId, int sex, String index) throws HttpRequestException {
        String method = "258";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("channel_id", channelId);
        params.put("readpref", sex < 0 ? (sex = 0) + "" : sex + "");
        params.put("type", index);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 384. page is stored as an Integer and the other fields as text, without key_sign.
     */
    public String fetchStatusList(String type, String sort, String tid, int page, String cid) throws HttpRequestException {
        String method = "384";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("type", type);
        params.put("status", sort);
        params.put("flag", tid);
        params.put("index", page);
        params.put("size", cid);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 371. position is omitted when it is 0 and bookId when it is empty. isLogin is sent
     * as a Boolean object rather than "1" or "2".
     */
    public String fetchWechatInfo(int position, String bookId) throws HttpRequestException {
        String method = "371";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        if (position != 0) {
            params.put("position", position);
        }
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookId", bookId);
        }
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("sign", sign);
        //微信版本
        String wechatVersion = DeviceInfoUtils.getWechatVersion(context);
        params.put("wechatVesion", wechatVersion);
        // The install-state result is turned into text by concatenation before storing.
        String shareChannelInstallStates = DeviceInfoUtils.getPayAppsInstallState(context, wechatVersion) + "";
        params.put("isinstallaw", shareChannelInstallStates);
        //登录
        AppPreferences appPreferences = AppPreferences.getInstance();
        Boolean isbind = appPreferences.isBindAccountLogin();
        params.put("isLogin", isbind);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 374. The shelf id list and the int size are sent unsigned.
     */
    public String fetchShelfRecommend(List shelfIds, String rcbId, String sex, int size) throws HttpRequestException {
        String method = "374";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("shelf_ids", shelfIds);
        priParams.put("rcb_id", rcbId);
        priParams.put("sex", sex);
        priParams.put("size", size);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 230. It collects app, device, login and stored clipboard-related values into pri and
     * signs them with calcSignExtended. The public map is also signed, but its sign is not chained
     * with pri.
     */
    public String fetchAppConfig(String msgTypes) throws HttpRequestException {
        String method = "230";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        int rCode = AppVersionUtils.getVersionCode(context);
        params.put("rCode", String.valueOf(rCode));
        String paydexTime = UtilDalreren.getDefault().getPayDexTime();
        params.put("payDexTime", paydexTime);
        params.put("czip", "0");
        params.put("vtv", "9");
        // bidReqCount is added only when msgTypes contains "f9", so a null msgTypes throws
        // NullPointerException here.
        if (msgTypes.contains("f9")) {
            AppPreferences appPreferences = AppPreferences.initWithContext(this.context);
            int reqCount = appPreferences.nextOcpcReqCount();
            params.put("bidReqCount", reqCount);
        }

        params.put("apkversion", "1");
        params.put("sourceIp", ApiHostConfig.getHostUrl());
        params.put("imeibak", DeviceIds.getDeviceId());
        params.put("v", "1");
        AppPreferences prefences = AppPreferences.initWithContext(context);
        String installHour = prefences.getInstallHourDiff() + "";
        params.put("installHours", installHour);
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("appSign", sign);
        ArrayList supportLoginWay = LoginWayUtils.getLoginWayNames();
        // supportLoginWay is an ArrayList, so calcSignExtended leaves it out of key_sign.
        params.put("supportLoginWay", supportLoginWay);
        String sadu = ChannelUtil.getSadu();
        params.put("sadu", sadu);
        params.put("android_id", DeviceInfoUtil.getAndroidId(context));
        String fStr = msgTypes;
        params.put("f", fStr);
        String utdid = DeviceInfoUtil.getUtdid(AppGlobals.getAppContext());
        params.put("utd_id", emptyToDefault(utdid, ""));
        //华为ID插件是否安装
        params.put("isInsHwSevice", DeviceInfoUtil.isHuaweiIdInstalled(context));
        boolean isbind = prefences.isBindAccountLogin();
        // Sends "1" for a bound-account login and "2" otherwise.
        params.put("isLogin", !isbind ? "2" : "1");
        AppPreferences global = AppPreferences.initWithContext(AppGlobals.getAppContext());
        String value = global.getClipStr();
        params.put("clip_info", value);
        params.put("search_key", global.getStringNoDefault("dz.sp.clip.searchKey"));
        String bookHero = global.getStringNoDefault("dz.sp.clip.bookHero");
        params.put("bookHero", bookHero);

        params.put("os_version", DeviceInfoUtil.getOsVersion());
        params.put("locale", DeviceInfoUtil.getLocaleString());
        params.put("device", DeviceInfoUtil.getDeviceModel());
        params.put("os_build", DeviceInfoUtil.getBuildId());

        // key_sign is computed after every pri field is set, so it covers all of their String,
        // Integer and Long values.
        params.put("key_sign", calcSignExtended(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, false);
    }

    /**
     * Command 594. key_sign is added before signParams runs, so the chained pub sign covers
     * key_sign as well as appSign.
     */
    public String fetchAppSignConfig() throws HttpRequestException {
        String method = "594";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("appSign", sign);
        String appSign = (String) pubParams.get("sign");
        params.put("key_sign", calcSign(params, pubParams));
        appSign = signParams(params, appSign);
        pubParams.put("sign", appSign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * 任务状态提交
     *
     * @param taskId
     * @param bookId
     * @param chapterId
     * @param type
     * @return
     */
    public String submitTask(String taskId, String bookId, String chapterId, int type) throws HttpRequestException {
        String method = "379";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("task_id", taskId);
        priParams.put("book_id", bookId);
        priParams.put("chapter_id", chapterId);
        priParams.put("type", type);
        priParams.put("key_sign", calcSign(priParams, pubParams));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 408 with position "video_unlock". The order is the same as fetchAppSignConfig:
     * key_sign first, then chained signing over all pri keys.
     */
    public String unlockVideoChapter(String bookId, String chapterId) throws HttpRequestException {
        String method = "408";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("position", "video_unlock");
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("appSign", sign);

        String appSign = (String) pubParams.get("sign");
        params.put("key_sign", calcSign(params, pubParams));
        appSign = signParams(params, appSign);
        pubParams.put("sign", appSign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);

        return request(method, priParams, true);
    }

    /**
     * Also command 408, but with a caller-supplied position and the bookId argument sent as
     * taskId.
     */
    public String fetchTaskReward(String taskType, String bookId) throws HttpRequestException {
        String method = "408";
        Map pubParams = buildPublicParams(true);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("position", taskType);
        params.put("taskId", bookId);
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("appSign", sign);

        String appSign = (String) pubParams.get("sign");
        params.put("key_sign", calcSign(params, pubParams));
        appSign = signParams(params, appSign);
        pubParams.put("sign", appSign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);

        return request(method, priParams, true);
    }

    /**
     * Command 219 uses the chained signing pattern without key_sign. Optional email and nickname
     * are added only when non-empty, and supportLoginWay is folded in as JSON array text.
     */
    public String bindAccount(String type, String bindId, String accountType, String phoneNum, String verify, String smsFlag, String binding_item_id, String binding_item_name, String nickname, boolean is_first_time_binding, String email) throws HttpRequestException {
        String method = "219";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("type", type);
        params.put("bindId", bindId);
        params.put("accountType", accountType);
        params.put("phoneNum", phoneNum);
        params.put("verify", verify);
        params.put("sms", smsFlag);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        params.put("binding_item_id", emptyToDefault(binding_item_id, ""));
        params.put("binding_item_name", emptyToDefault(binding_item_name, ""));
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        // Sends "1" for a first-time binding and "2" otherwise.
        params.put("is_first_time_binding", is_first_time_binding ? "1" : "2");
        String sign = DeviceInfoUtils.getAppSignatureMd5(context);
        params.put("appSign", sign);
        ArrayList supportLoginWay = LoginWayUtils.getLoginWayNames();
        params.put("supportLoginWay", supportLoginWay);

        String appSign = (String) pubParams.get("sign");
        appSign = signParams(params, appSign);
        pubParams.put("sign", appSign);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);

        return request(method, priParams, true);
    }

    /**
     * 请求登录
     *
     * @param loginParam
     * @return
     */
    public String login(Map loginParam) throws HttpRequestException {
        String method = "128";
        Map pubParams = buildPublicParams(false);
        Map priParams = new HashMap();
        HashMap params = new HashMap();
        String cookies = (String) loginParam.get("cookies");
        String password = (String) loginParam.get("password");

        priParams.put("cookies", cookies);
        priParams.put("password", password);
        UtilDalreren.getDefault();
        priParams.put("simCardNum", DeviceInfoUtil.getImsi(context));

        params.put("pub", pubParams);
        params.put("pri", priParams);

        return request(method, params, false);
    }

    /**
     * Command 387. bookIds is placed into pri as whatever object the caller passes, with no
     * signing.
     */
    public String fetchBookList(Object bookIds) throws HttpRequestException {
        String method = "387";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("bookList", bookIds);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);

    }

    /**
     * Command 391. The phone number comes from the stored "user.bind.phone.num" preference, and
     * isLogin is "1" for a bound account and "2" otherwise.
     */
    public String fetchBindPhoneInfo(String phoneNum, String type, String flag, int vt) throws HttpRequestException {
        String method = "391";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        boolean isLogin = appPreferences.isBindAccountLogin();
        String logoinParams = "";
        if (isLogin) {
            logoinParams = "1";
        } else {
            logoinParams = "2";
        }
        String bindPhoneNum = appPreferences.getStringNoDefault("user.bind.phone.num");
        params.put("phoneNum", bindPhoneNum);
        String sGParam = DeviceInfoUtils.getAppSignatureMd5(context);//MD5
        params.put("sign", sGParam);
        params.put("vt", "1");
        params.put("isLogin", logoinParams);

        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 148 also sends the IMEI inside pri.
     */
    public String uploadIntroduction(String type, String introduction) throws HttpRequestException {
        String method = "148";
        Map pubParams = buildPublicParams(false);
        Map priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("type", type);
        priParams.put("introduction", introduction);
        priParams.put("imei", DeviceInfoUtil.getImei(context));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 265 passes the filter values through into pri unsigned.
     */
    public String fetchFilteredList(String sort, String tid, String status, String cid, String flag, String index, String size) throws HttpRequestException {
        String method = "265";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("sort", sort);
        priParams.put("tid", tid);
        priParams.put("status", status);
        priParams.put("sort", sort);
        priParams.put("cid", cid);
        priParams.put("flag", flag);
        priParams.put("index", index);
        priParams.put("size", size);
        params.put("pub", pubParams);
        params.put("pri", priParams);

        return request(method, params, false);
    }

    /**
     * Command 9000. The caller's pri text is nested as the "pri" field inside the envelope's pri
     * map.
     */
    public String callRemote(String callNo, String pri) throws HttpRequestException {
        String method = "9000";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        priParams.put("callNo", callNo);
        priParams.put("pri", pri);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 137 reports the configured host URL back as sourceIp.
     */
    public String fetchSourceIp() throws HttpRequestException {
        String method = "137";
        Map pubParams = buildPublicParams(false);
        Map priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("sourceIp", ApiHostConfig.getHostUrl());

        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 278 sends only the index.
     */
    public String fetchByIndex(String index) throws HttpRequestException {
        String method = "278";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("index", index);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 279 has the same layout as 278 with a different command code.
     */
    public String fetchByIndexList(String index) throws HttpRequestException {
        String method = "279";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("index", index);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Command 110. book must be non-null because its id and default-book flag are read directly.
     * The default-book flag is sent as text via String.valueOf.
     */
    public String fetchChapterByInfo(BookInfo book, String maketId, String refer, String chapterIds, String marketId, String chapterStatus) throws HttpRequestException {
        String method = "110";
        Map pubParams = buildPublicParams(false);
        Map params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("bookId", book.bookid);
        params.put("marketId", maketId);
        params.put("chapterId", refer);
        params.put("chapterStatus", chapterIds);
        params.put("defbook", String.valueOf(book.isdefautbook));
        params.put("vtv", "9");
        params.put("v", "2");
        params.put("chapterEndId", marketId);
        params.put("needBlockList", chapterStatus);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 153. "pri" is the caller's list itself rather than a map.
     */
    public String fetchBatchInfo(ArrayList batchBooks) throws HttpRequestException {
        String method = "153";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        params.put("pub", pubParams);
        params.put("pri", batchBooks);
        return request(method, params, true);
    }

    /**
     * Command 276. pubParas here is the envelope, not a parameter map.
     */
    public String fetchChapterList(String bookId, String bllid, String count, String isAllFatch, String isFreeFatch, String isNewReq) throws HttpRequestException {
        String method = "276";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap pubParas = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("is_all", bllid);
        priParams.put("chapter_start_id", count);
        priParams.put("chapter_count", isAllFatch);
        priParams.put("chapter_end_id", isFreeFatch);
        priParams.put("need_block_list", isNewReq);
        pubParas.put("pub", pubParams);
        pubParas.put("pri", priParams);
        return request(method, pubParas, false);
    }

    /**
     * Command 266. priParams is the envelope and params holds book_id.
     */
    public String fetchBookById(String bookId) throws HttpRequestException {
        String method = "266";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        priParams.put("pub", pubParams);
        params.put("book_id", bookId);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 269 sends the keyword as it is, unlike 368, which URL-encodes it.
     */
    public String searchBooks(String keyword) throws HttpRequestException {
        String method = "269";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        params.put("keyword", keyword);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 368. The keyword is URL-encoded with the default charset. The response, already run
     * through decodeString inside requestAndLog, is decoded once more here.
     */
    public String fetchSearchBookResult(String keyword, String fromsource, String index, String size, String refer_type) throws HttpRequestException {
        String method = "368";
        Map pubParams = buildPublicParams(false);
        HashMap priParams = new HashMap();
        HashMap params = new HashMap();
        params.put("keyword", URLEncoder.encode(keyword));
        params.put("index", index);
        params.put("size", size);
        params.put("refer_type", refer_type);
        params.put("search_type", fromsource);
        //获取性别
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        Integer sex = appPreferences.getKeyPersonRead();
        params.put("sex", "" + sex);
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return SearchRequestBuilder.decodeString(request(method, priParams, true), 0);
    }

    /**
     * Command 216 uses the chained signing pattern. chapterId is sent only when index is
     * non-empty, and totalNum becomes text.
     */
    public String fetchAndCacheChapters(String chapterId, String id, String index, int batchChapterCount) throws HttpRequestException {
        String method = "216";
        Map pubParams = buildPublicParams(true);
        String sign = (String) pubParams.get("sign");
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(index)) {
            params.put("chapterId", index);
        }
        params.put("bookId", id);
        params.put("type", chapterId);
        params.put("totalNum", batchChapterCount + "");
        sign = signParams(params, sign);
        pubParams.put("sign", sign);
        HashMap priParams = new HashMap();
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        String result = request(method, priParams, false);
        // A non-empty response overwrites the shared "213" cache slot and sets the cloud-shelf
        // cache flag to false, the opposite of fetchAndCacheShelf.
        if (!TextUtils.isEmpty(result)) {
            AppPreferences appPreferences = AppPreferences.initWithContext(this.context);
            appPreferences.setCloudSelfCacheEnabled(false);
            HttpCacheInfo hinfo = new HttpCacheInfo();
            hinfo.url = "213";
            hinfo.response = result;
            hinfo.gmt_create = System.currentTimeMillis() + "";
            BookDbHelper.saveHttpCache(context, hinfo);
        }
        return result;
    }

    /**
     * Command 378. is_sdk is an Integer 1 or 0 and is therefore part of key_sign.
     */
    public String fetchWebPage(String webUrl, String bookId, String categoryId, boolean isSdkWebUrl, String localConfigInfo) throws HttpRequestException {
        String method = "378";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        params.put("conf_id", webUrl);
        params.put("book_id", bookId);
        params.put("chapter_id", categoryId);
        params.put("is_sdk", isSdkWebUrl ? 1 : 0);
        params.put("web_params", localConfigInfo);
        params.put("key_sign", calcSign(params, pubParams));
        priParams.put("pub", pubParams);
        priParams.put("pri", params);
        return request(method, priParams, true);
    }

    /**
     * Command 386. chapter_index is sent only when non-empty, and page_type as an Integer.
     */
    public String fetchBookPageInfo(String bookId, int pageType, String chapterIndex) throws HttpRequestException {
        String method = "386";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("page_type", pageType);
        if (!TextUtils.isEmpty(chapterIndex)) {
            priParams.put("chapter_index", chapterIndex);
        }
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 409 sends the refer text unsigned.
     */
    public String reportRefer(String refer) throws HttpRequestException {
        String method = "409";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("refer", refer);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Command 403 passes the seven attribution and context values through into pri unsigned.
     */
    public String reportAttribution(String fbc, String fbp, String fbUrl, String campaign, String ua, String enterScript, String encParams) throws HttpRequestException {
        String method = "403";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("fbc", fbc);
        priParams.put("fbp", fbp);
        priParams.put("fbUrl", fbUrl);
        priParams.put("campaign", campaign);
        priParams.put("ua", ua);
        priParams.put("encParams", encParams);
        priParams.put("enter_script", enterScript);
        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, true);
    }

    /**
     * Returns result unchanged in every case. When it looks like an HTML page, the network-switch
     * screen is also scheduled.
     */
    public final String showNetHelpIfNeeded(String result) {
        //检测是否是网络错误页面
        boolean isNetError = checkNetErrorPage(result);
        if (isNetError) {
            ALog.logInfo("showNetHelpIfNeed->" + result);
            // Posting to the main looper lets this run from a network thread, and the launch
            // happens about 500 ms later, after this method has already returned.
            new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent networkAcitvitiIntent = new Intent(context,
                            SwitchNetWorkActivity.class);
                    // context holds the application context, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    networkAcitvitiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(networkAcitvitiIntent);
                }
            }, 500);
        }
        return result;
    }


    /*
        * 检测网络页面是否正常
        * @param result
        * @return
        */
    public final boolean checkNetErrorPage(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        // A leading byte-order mark is removed so that the "<" or "{" checks see the real first
        // character.
        if (result.startsWith("\uFEFF")) {
            result = result.substring(1);
        }
        // Trimming happens only when the text starts with a newline. A body starting with spaces,
        // such as "  <html>", is therefore not classified as HTML.
        if (result.startsWith("\n")) {
            result = result.trim();
        }
        //判断是html格式，识别 错误页面
        boolean isNetErrorPage = (result.startsWith("<") && (result.contains("<html") || result.contains("href")));
        // HTML always sets 2. JSON moves 0 to 1 and 2 to 3, and leaves 1 and 3 unchanged. Any
        // other body leaves the state as it is.
        if (isNetErrorPage) {
            net_error_page_state = 2;
        } else if (result.startsWith("{")) {
            if (net_error_page_state == 0) {
                net_error_page_state = 1;
            } else if (net_error_page_state == 2) {
                net_error_page_state = 3;
            }
        }
        return isNetErrorPage;
    }

    /**
     * Command 231. It adds the last recommended book id and the current sex, with -1 sent as 0,
     * plus several fixed values, and computes key_sign with calcSignExtended so Long values are
     * included. The public map is signed but not chained.
     */
    public String fetchSexRecommend(String idStrs, String f, int signData, int index) throws HttpRequestException {
        String method = "231";
        Map pubParams = buildPublicParams(true);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        if (!TextUtils.isEmpty(idStrs)) {
            // idStrs is sent only when non-empty.
            priParams.put("idStrs", idStrs);
        }
        priParams.put("vtv", "9");

        priParams.put("v", "10");
        priParams.put("f", f);
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        String assignmentCache = appPreferences.getShelfRcmBookId();
        priParams.put("last_rcmbook_id", assignmentCache);
        //获取性别
        Integer sex = appPreferences.getKeyPersonRead();
        if (sex == -1) {
            sex = 0;
        }
        priParams.put("sex", sex);

        priParams.put("index", index);
        priParams.put("sign_data", signData);
        priParams.put("installedFreeApk", AppGlobals.installedFreeApk);
        priParams.put("is_sdk", 2 + "");

        priParams.put("key_sign", calcSignExtended(priParams, pubParams));

        params.put("pub", pubParams);
        params.put("pri", priParams);
        return request(method, params, false);
    }

    /**
     * Same scheme as calcSign, except that Long values are also accepted and utdid, imsi and imei
     * from the public map can join the signed set. This keeps int-like fields that arrive as Long
     * part of the signature.
     */
    public String calcSignExtended(Map params, Map pubParams) {
        HashMap signParams = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // For example, a Long 5 and an Integer 5 both sign as "5", whereas calcSign would drop
            // the Long.
            if (value != null && (
                    (value instanceof String && !TextUtils.isEmpty((String) value) && !"null".equals(value)) ||
                            (value instanceof Integer) || (value instanceof Long))) {
                signParams.put(key, value + "");
            }
        }
        String userId = (String) pubParams.get("userId");
        String pname = (String) pubParams.get("pname");
        String channelCode = (String) pubParams.get("channelCode");
        String appCode = (String) pubParams.get("appCode");
        String utdid = (String) pubParams.get("utdid");
        String imsi = (String) pubParams.get("imsi");
        String imei = (String) pubParams.get("imei");
        if (!TextUtils.isEmpty(userId)) {
            signParams.put("userId", userId);
        }
        if (!TextUtils.isEmpty(pname)) {
            signParams.put("pname", pname);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            signParams.put("channelCode", channelCode);
        }
        if (!TextUtils.isEmpty(appCode)) {
            signParams.put("appCode", appCode);
        }
        if (!TextUtils.isEmpty(appCode)) {
            signParams.put("utdid", utdid);
        }
        if (!TextUtils.isEmpty(appCode)) {
            signParams.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(appCode)) {
            signParams.put("imei", imei);
        }

        // This pass drops any entry whose value is empty or null, so a missing utdid, imsi or imei
        // copied in above never reaches the signed text.
        List<String> keys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) signParams.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                keys.add(key);
            }
        }

        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });

        // The result has the form "a=1&appCode=x&...&userId=42&key=" followed by the secret, with
        // the keys in case-sensitive lexicographic order.
        StringBuffer strBuffer = new StringBuffer();
        for (String k : keys) {
            String v = (String) signParams.get(k);
            strBuffer.append(k).append("=").append(v).append("&");
        }
        strBuffer.append("key=").append(API_SIGN_KEY);
        String signTemp = strBuffer.toString();
        String sign = SignUtils.sign(signTemp, "");
        ALog.logDebug("MelroroRequest->commonSignTemp:" + signTemp.replace(API_SIGN_KEY, "***"));
        ALog.logDebug("MelroroRequest->finalSign:" + sign);
        return sign;
    }

    /**
     * 获取图书详情接口
     *
     * @param bookId
     * @return
     */
    public String fetchBookInfoWithWx(String bookId, int adId, Object objectTag) throws HttpRequestException {
        String method = "277";
        Map pubParams = buildPublicParams(false);
        HashMap params = new HashMap();
        HashMap priParams = new HashMap();
        priParams.put("book_id", bookId);
        priParams.put("wx_sign", DeviceInfoUtils.getAppSignatureMd5(context));
        priParams.put("def_book", String.valueOf(adId));
        params.put("pub", pubParams);
        params.put("pri", priParams);
        //检测是否是网络错误页面
        return showNetHelpIfNeeded(requestWithHost(method, params, true, objectTag));
    }

    /**
     * Same as request, but it forwards a caller-supplied tag to HttpClient.
     */
    public final String requestWithHost(String method, HashMap params, boolean sign, Object objectTag) throws HttpRequestException {
        return requestAndLog(ApiHostConfig.getHostUrl(), method, params, sign, false, objectTag);
    }


}
