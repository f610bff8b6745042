/*
 * Builds the common parameter map sent with requests and can sign it with an MD5 digest.
 * getCommonParamMap refills one static map that is reused across calls, so a key put by an earlier
 * call stays unless it is overwritten. Such keys include province, city, clientAgent and sign.
 * sign orders the keys and joins them as key=value pairs ending in a fixed key suffix. It then
 * stores the digest of that string under "sign" in the same map it was given.
 */
package com.dalreren.netbean;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.dualsim.UtilSim;
import com.dalreren.utils.StringUtils;
import com.dalreren.utils.PayLog;
import com.dalreren.utils.PreferenceUtils;
import com.dalreren.utils.StringUtils;
import com.dalreren.utils.SystemUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DzRequestLib {
    public static final String CALL_PARAMS_SET = "210";
    /**
     * Single map shared by every caller and returned by reference, not copied.
     */
    static HashMap<String, String> mPubMap;

    public static HashMap<String, String> getCommonParamMap(Context context, boolean locate) {
        return getCommonParamMap(context, locate, false);
    }

    /**
     * Mutates and returns the same map instance.
     */
    public static HashMap<String, String> sign(HashMap<String, String> hashMap) {
        // 1 得到所有的参数key,并且排除sign字段和address,city,province
        Set<String> keys = hashMap.keySet();
        List<String> keyList = new ArrayList<String>();
        for (String key : keys) {
            // Excluding "sign" keeps an earlier signature out of the new digest; the excluded
            // location keys are not covered by the signature.
            if (!TextUtils.isEmpty(key) && !"sign".equals(key) && !TextUtils.equals(key, "province") && !TextUtils.equals(key, "address") && !TextUtils.equals(key, "city")) {
                keyList.add(key);
            }
        }

        // 2 对key进行升序排序后
        Collections.sort(keyList, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                // Case-sensitive natural order, so "Z" sorts before "a".
                return s.compareTo(t1);
            }
        });

        // 3 进行字符串拼接,并且最终加上&key=xxxx
        StringBuffer sb = new StringBuffer();
        for (String key : keyList) {
            String value = hashMap.get(key);
            // For {b=2, a=1} this builds "a=1&b=2&" before the key suffix; a null value is
            // appended as "null".
            sb.append(key).append("=").append(value).append("&");
        }
        String originStr = sb.append("key=YOUR_SIGN_KEY").toString();

        String sign = StringUtils.getMD5Str(originStr, "");
        hashMap.put("sign", sign);
        return hashMap;
    }

    public static HashMap<String, String> getCommonParamMap(Context context, boolean locate, boolean isSign) {

        // Created once and then reused, so values from earlier calls persist.
        if (mPubMap == null) {
            mPubMap = new HashMap<String, String>();
        }
        String apiVersion = SystemUtils.getAppVersionName(context);
        mPubMap.put("apiVersion", apiVersion);
        // clientHash is the MD5 of apiVersion plus a fixed suffix, then Base64-encoded.
        String md5Str = apiVersion + "123456";
        String clientHash = StringUtils.getMD5Str(md5Str, md5Str);
        clientHash = StringUtils.base64Encode(clientHash);
        mPubMap.put("clientHash", clientHash);
        mPubMap.put("userId", PreferenceUtils.getUserId(context));
        mPubMap.put("channelCode", SystemUtils.getChannelCode(context));
        mPubMap.put("channelFee", PreferenceUtils.getChannelFee(context));
        mPubMap.put("appCode", PreferenceUtils.getAppCode(context));
        mPubMap.put("model", SystemUtils.getModel());
        // Formatted as width x height, for example "1080x1920".
        mPubMap.put("screen", SystemUtils.getWidth(context) + "x" + SystemUtils.getHeight(context));
        mPubMap.put("os", SystemUtils.getOsVersion());
        mPubMap.put("pname", SystemUtils.getPackName(context));
        mPubMap.put("cmTel", UtilSim.getPhoneNum(context));
        mPubMap.put("dalreRenSupport", PreferenceUtils.getDalreRenSupport(context));
        String clientAgent = SystemUtils.getSvnRevision(context);
        // When no revision is available, any clientAgent from a previous call remains.
        if (!TextUtils.isEmpty(clientAgent)) {
            clientAgent = "svnVer_" + clientAgent;
            mPubMap.put("clientAgent", clientAgent);
        }
        if (locate) {
            mPubMap.put("lsw", "2");
            // If the province or city is null, encoding throws; the exception is logged, and "lsw"
            // stays set without fresh location values.
            try {
                String provice = PreferenceUtils.getProvince(context);
                String city = PreferenceUtils.getCity(context);
                mPubMap.put("province", URLEncoder.encode(provice, "UTF-8"));
                mPubMap.put("city", URLEncoder.encode(city, "UTF-8"));
            } catch (Exception e) {
                PayLog.printStackTrace(e);
            }
        }

        // Signing writes "sign" into the shared map, so later unsigned calls still carry it.
        if (isSign) {
            mPubMap = sign(mPubMap);
        }
        return mPubMap;
    }
}
