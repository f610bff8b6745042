package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer to signing in or binding an account ("pri"): whether it worked ("result" "1") or why
 * not, the user's id, VIP state, level and balance, and the accounts bound to the user, whose JSON
 * is kept (accountString) and read back with parseJSONArray.
 */
public class AccountOperateBeanInfo extends PublicBean<AccountOperateBeanInfo> {
    public String result;
    public String tips;
    public String userId;
    public String avater;
    public String isMergeAccount;
    public int isVip;
    public int isSuperVip;
    public String vipExpiredTime;
    public String superVipExpiredTime;
    public String levelName;
    public String levelNo;
    /** When the shelf was last synced, -1 when the server doesn't say. */
    public long read_time = -1;
    /**
     * Like vouchers, -1 when the server doesn't say, so a real 0 can be told apart from an absent
     * value.
     */
    public int remain = -1;
    public String rUnit;
    public int vouchers = -1;
    public String vUnit;
    /**
     * The bound accounts as JSON text, as parseJSONArray reads them back. It stays null when no
     * answer carried "accountList".
     */
    public String accountString;
    public ArrayList<AccountInfoBean> acountList = new ArrayList<>();

    /** One account bound to the user: its id, the way it signs in (key) and its name. */
    public static class AccountInfoBean implements Serializable {
        public String id;
        public String key;
        public String nickname;

        AccountInfoBean parseJSON(JSONObject json) {
            id = json.optString("id");
            key = json.optString("key");
            nickname = json.optString("nickname");
            return this;
        }
    }

    /**
     * The list is cleared first, so it holds only this array's accounts. A null array leaves it
     * empty, and entries that aren't objects are skipped.
     */
    public AccountOperateBeanInfo parseJSONArray(JSONArray array) {
        acountList.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                acountList.add(new AccountInfoBean().parseJSON(item));
            }
        }
        return this;
    }

    @Override
    public AccountOperateBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // With no "pri", every field keeps its default: null strings, 0 for the VIP flags and -1
        // for the counts.
        if (pri == null) {
            return this;
        }
        result = pri.optString("result");
        tips = pri.optString("tips");
        userId = pri.optString("userId");
        avater = pri.optString("avater");
        isMergeAccount = pri.optString("isMergeAccount");
        // 0 when absent.
        isVip = pri.optInt("isVip");
        isSuperVip = pri.optInt("isSuperVip");
        vipExpiredTime = pri.optString("vipExpiredTime");
        superVipExpiredTime = pri.optString("superVipExpiredTime");
        levelName = pri.optString("levelName");
        levelNo = pri.optString("levelNo");
        read_time = pri.optLong("read_time", -1);
        remain = pri.optInt("remain", -1);
        rUnit = pri.optString("r_unit");
        vouchers = pri.optInt("vouchers", -1);
        vUnit = pri.optString("v_unit");
        // With no "accountList", acountList and accountString keep what they held.
        JSONArray accounts = pri.optJSONArray("accountList");
        if (accounts != null) {
            accountString = accounts.toString();
            parseJSONArray(accounts);
        }
        return this;
    }
}
