package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The user's award account: what is owned and given, and the award for each way of logging in (-1 when the server names none).
 */
public class AwardAcountBeanInfo implements Serializable {
    public String ownAmount;
    public String dzTicketAmount;
    public String appraisalAmount;
    public String doTaskAmount;
    public int loginWxAward = -1;
    public int loginQQAward = -1;
    public int loginSinaAward = -1;
    public int loginOppoAward = -1;
    public int loginPhoneAward = -1;
    public int loginCmccAward = -1;
    public int loginGoogleAward = -1;
    public int loginFacebookAward = -1;
    public int loginLineAward = -1;

    public AwardAcountBeanInfo parseJSON(JSONObject json) {
        // A null object leaves the amounts null and every award -1.
        if (json == null) {
            return this;
        }
        // Amounts are kept as the text the server sent.
        ownAmount = json.optString("ownAmount");
        dzTicketAmount = json.optString("dzTicketAmount");
        appraisalAmount = json.optString("appraisalAmount");
        doTaskAmount = json.optString("doTaskAmount");
        // Each award is -1 when its key is missing or not a number.
        loginWxAward = json.optInt("loginWxAward", -1);
        loginQQAward = json.optInt("loginQQAward", -1);
        loginSinaAward = json.optInt("loginSinaAward", -1);
        loginOppoAward = json.optInt("loginOppoAward", -1);
        loginPhoneAward = json.optInt("loginPhoneAward", -1);
        loginCmccAward = json.optInt("loginCmccAward", -1);
        loginGoogleAward = json.optInt("loginGoogleAward", -1);
        loginFacebookAward = json.optInt("loginFacebookAward", -1);
        loginLineAward = json.optInt("loginLineAward", -1);
        return this;
    }
}
