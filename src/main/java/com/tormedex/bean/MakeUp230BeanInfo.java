package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The start's settings in one answer: registration, the new shelf's books, the start picture,
 * award account, tabs, reading labels, update, push counts, ad settings and the subscription
 * offer. A part the server leaves out stays null.
 */
public class MakeUp230BeanInfo extends PublicBean<MakeUp230BeanInfo> {
    public RegisterBean registerBean;
    public BuildInfoBeanInfo buildInfoBeanInfo;
    public OCPCBookBean mOCPCBookBean;
    public UpdateAppBean updateAppBean;
    public LogoPictureBean logoPictureBean;
    public AwardAcountBeanInfo awardAcountBeanInfo;
    public PayDexBeanInfo payDexBeanInfo;
    public MainTabBeanInfo mainTabBeanInfo;
    public ReadLabelBeanInfo readLabelBeanInfo;
    public PushCountVo pushCountVo;
    public String adInfo;
    /**
     * Created with the bean and appended to, so a second parse adds the ads again.
     */
    public List<RewardAdInfo> rewardAdInfoList = new ArrayList<>();
    public String subscribeInfo;

    @Override
    public MakeUp230BeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri" every part stays null and rewardAdInfoList stays empty.
        if (pri == null) {
            return this;
        }
        JSONObject part;
        // Each part is parsed only when its key holds an object; an absent key or a value of
        // another type leaves it null.
        if ((part = pri.optJSONObject("register")) != null) {
            registerBean = new RegisterBean().parseJSON(part);
        }
        if ((part = pri.optJSONObject("buildInfo")) != null) {
            buildInfoBeanInfo = new BuildInfoBeanInfo().parseJSON(part);
        }
        if ((part = pri.optJSONObject("ocpcBook")) != null) {
            mOCPCBookBean = new OCPCBookBean().parseJSON(part);
        }
        if ((part = pri.optJSONObject("updateApp")) != null) {
            updateAppBean = new UpdateAppBean().parseJSON(part);
        }
        if ((part = pri.optJSONObject("logoPicture")) != null) {
            logoPictureBean = new LogoPictureBean().parseJSON(part);
        }
        if ((part = pri.optJSONObject("awardAcount")) != null) {
            awardAcountBeanInfo = new AwardAcountBeanInfo().parseJSON(part);
        }
        if ((part = pri.optJSONObject("payDex")) != null) {
            payDexBeanInfo = new PayDexBeanInfo().parseJSON(part);
        }
        if ((part = pri.optJSONObject("mainTab")) != null) {
            mainTabBeanInfo = new MainTabBeanInfo().parseJSON(part);
        }
        if ((part = pri.optJSONObject("readLabel")) != null) {
            readLabelBeanInfo = new ReadLabelBeanInfo().parseJSON(part);
        }
        if ((part = pri.optJSONObject("pushCount")) != null) {
            pushCountVo = new PushCountVo().parseJSON(part);
        }
        JSONArray ads = pri.optJSONArray("adInfo");
        if (ads != null) {
            // adInfo keeps the whole array as text, including items that are not objects, which
            // rewardAdInfoList skips.
            adInfo = ads.toString();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad != null) {
                    rewardAdInfoList.add(new RewardAdInfo().parseJSON(ad));
                }
            }
        }
        // Unlike the parts above, a missing "subscribeInfo" gives an empty string, not null.
        subscribeInfo = pri.optString("subscribeInfo");
        return this;
    }
}
