/*
 * Parses a single-book order reply. The superclass reads the envelope, the raw JSON is kept when
 * pubStatus is "0", and the "pri" object fills the book, status and ad-count fields. It also
 * builds an optional OrderPageBean with its OrderActiveBean, a list of PlayLetRechargeBean items
 * and the chapter list, marking the first recharge item selected while parsing. resetTime writes
 * into the nested activity bean, so it only takes effect after parseJSON has created orderPage and
 * its openObj.
 */
package com.torsario.netbean;

import com.torsario.bean.BaseBean;
import com.torsario.bean.PublicResBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单本订阅
 */
public class PaySingleOrderBeanInfo extends PublicResBean {

    public String bookId; // 下单成功的bookid
    public Integer status;
    public Integer preloadNum;   // 单个章节加载到本地缓存成功后预加载下一章的数量
    /**
     * Read from the "target" key with a default of 0, and exposed only through getTargetPage.
     */
    private int targetPage; // 目标订阅页
    public String vipDesc; // vip说明
    public int validity;
    public int bookType; // 4 表示短剧
    public String message;

    public String coverWap;

    public String jsonStr;

    public String payDexUrl;
    public String payDexTime;
    public int can_watch_ad_count; // 是指今天还能看几次广告
    public int watch_ad_day_count; // 是指今天的总看广告的次数

    public int count_down; // 订阅倒计时，

    public List<PlayLetRechargeBean> rechargeList;

    // chapter 相关的
    public ArrayList<PayOrderChapterBeanInfo> chapterInfos;
    public OrderPageBean orderPage;   //  开关订阅提示页面

    private int isOrderRetain;

    public int getTargetPage() {
        return targetPage;
    }

    public boolean isPlayLet() {
        return bookType == 4;
    }

    public boolean needOrderRetain() {
        // is_order_retain defaults to 1, so this is true only when the server sends 2.
        return isOrderRetain == 2;
    }


    /**
     * 设置倒计时的时间
     */
    public void resetTime(long countDown) {
        // Does nothing when the order page or its activity object was absent from the response.
        if (orderPage != null) {
            if (orderPage.openObj != null) {
                orderPage.openObj.time = countDown;
            }
        }
    }


    @Override
    public PaySingleOrderBeanInfo parseJSON(JSONObject rootJson) {
        super.parseJSON(rootJson);
        if ("0".equals(pubStatus)) {
            jsonStr = rootJson.toString();
        }
        JSONObject priJson = rootJson.optJSONObject("pri");
        if (priJson != null) {
            bookId = priJson.optString("book_id");
            status = priJson.optInt("status");
            // The key is camel-case "bookType", unlike the snake-case keys around it. A missing
            // key gives 0, so isPlayLet is false.
            bookType = priJson.optInt("bookType");
            preloadNum = priJson.optInt("preload_num");
            message = priJson.optString("message");
            payDexUrl = priJson.optString("paydex_url");
            payDexTime = priJson.optString("paydex_time");
            coverWap = priJson.optString("cover_wap");
            isOrderRetain = priJson.optInt("is_order_retain", 1);
            targetPage = priJson.optInt("target", 0);
            JSONObject orderPageJson = priJson.optJSONObject("order_page");
            if (orderPageJson != null) {
                orderPage = new OrderPageBean();
                orderPage.parseJSON(orderPageJson);
            }
            // 充值列表，默认选中第一项
            JSONArray packJson = priJson.optJSONArray("payList");
            // An empty or absent payList leaves rechargeList unchanged (null on a fresh bean)
            // rather than creating an empty list.
            if (packJson != null && packJson.length() > 0) {
                rechargeList = new ArrayList<>();
                int len = packJson.length();
                for (int index = 0; index < len; index++) {
                    JSONObject rechargeJson = packJson.optJSONObject(index);
                    if (rechargeJson != null) {
                        PlayLetRechargeBean bean = new PlayLetRechargeBean();
                        // Selection is tied to array position 0. If that entry is not an object,
                        // no item is marked; for example, [null, {...}] gives one unselected item.
                        if (index == 0) bean.isSelected = true;
                        rechargeList.add(bean.parseJSON(rechargeJson));
                    }
                }
            }

            // These counters fall back to 0 when absent.
            count_down           = priJson.optInt("count_down");
            can_watch_ad_count   = priJson.optInt("can_watch_ad_count");
            watch_ad_day_count   = priJson.optInt("watch_ad_day_count");
            vipDesc              = priJson.optString("vipDesc");
            validity             = priJson.optInt("validity");


            // chapter_info
            JSONArray chapterArr = priJson.optJSONArray("chapter_info");
            if (chapterArr != null) {
                chapterInfos = new ArrayList<>();
                int len = chapterArr.length();
                for (int index = 0; index < len; index++) {
                    JSONObject chapterJson = chapterArr.optJSONObject(index);
                    if (chapterJson != null) {
                        PayOrderChapterBeanInfo info = new PayOrderChapterBeanInfo();
                        chapterInfos.add(info.parseJSON(chapterJson));
                    }
                }

            }
        }
        return this;
    }


    /**
     * Inner class created by the outer parseJSON. When keys are missing, its fields become empty
     * strings and its balances become -1.
     */
    public class OrderPageBean extends PublicResBean {
        public String chapterId;
        public String chapterName;
        public String bookName;
        public String chapterText;
        public String priceUnit;

        public String unit;

        public String turnTips;
        public String lotsTips;
        public String noticeInfo;

        public String action;
        public String actionTips;
        public String price;
        public String vipTips;
        public String vipDiscountTips;
        public String vipDiscount;
        public String chapter_img;
        public OrderActiveBean openObj;  //   活动
        public String vUnit;
        public String rUnit;

        public int remain;
        public int vouchers;

        public String lotsDiscountTips;
        public String superVipTips;

        @Override
        public OrderPageBean parseJSON(JSONObject json) {
            if (json != null) {
                chapterId = json.optString("chapter_id");
                chapterName = json.optString("chapter_name");
                bookName = json.optString("book_name");
                chapterText = json.optString("chapter_text");
                lotsTips = json.optString("lots_tips");
                action = json.optString("action");
                actionTips = json.optString("action_tips");
                turnTips = json.optString("turn_tips");
                noticeInfo = json.optString("notice_info");
                priceUnit = json.optString("price_unit");
                price = json.optString("price");
                unit = json.optString("unit");
                vipTips = json.optString("vip_tips");
                vipDiscountTips = json.optString("vip_discount_tips");
                vipDiscount = json.optString("vip_discount");
                chapter_img = json.optString("chapter_img");
                vUnit = json.optString("v_unit");
                rUnit = json.optString("r_unit");
                // -1 marks a missing balance so it can be told from a real 0.
                remain = json.optInt("remain", -1);
                vouchers = json.optInt("vouchers", -1);
                lotsDiscountTips = json.optString("lots_discount_tips");
                // Read from the camel-case key "superVipTips", unlike the snake-case keys around
                // it.
                superVipTips = json.optString("superVipTips");

                JSONObject openJson = json.optJSONObject("open_obj");
                // openObj stays unchanged when "open_obj" is absent, which is the case resetTime
                // guards against.
                if (openJson != null) {
                    openObj = new OrderActiveBean();
                    openObj.parseJSON(openJson);
                }

            }
            return this;
        }
    }

    /**
     * Holds activity data with countdown values; time is the field that resetTime overwrites.
     */
    public class OrderActiveBean extends BaseBean<OrderActiveBean> {

        public int type;
        public String title;
        public long time;
        public String freeReadTips;
        public String confId;
        public long totalTime;

        public int unlockStatus; // 解锁状态
        public String unlockTips; // 解锁提示文案

        @Override
        public OrderActiveBean parseJSON(JSONObject json) {
            if (json != null) {
                type = json.optInt("type");
                title = json.optString("title");
                // optLong falls back to 0 for a missing time or total_time.
                time = json.optLong("time");
                freeReadTips = json.optString("free_read_tips");
                confId = json.optString("conf_id");
                totalTime = json.optLong("total_time");
                unlockStatus = json.optInt("unlock_status");
                unlockTips = json.optString("unlock_tips");
            }
            return this;
        }
    }

}
