/*
 * Parses a comic order and payment reply. parseJSON first lets the superclass read the shared
 * envelope and keeps the raw JSON when isSuccess() holds, then fills the fields from the "pri"
 * object. The CDN prefixes are read before the chapter list because each
 * ComicPayOrderChapterBeanInfo gets the same cdns list and passes it on to build picture URLs. The
 * status helpers only read the parsed status, so they mean something only after parseJSON has run.
 */
package com.torsario.netbean;

import android.text.TextUtils;

import com.torsario.bean.PublicResBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 漫画支付
 */
public class ComicPayOrderBeanInfo extends PublicResBean {

    /**
     * Once "pri" is present, a missing status key becomes 0 through optInt, and 0 matches none of
     * the helpers below.
     */
    public Integer status;   // 1-成功，2、3-无需付费，4、5-需去订购，6-黑名单
    public String message;

    public String bookId;   // 下单成功的bookid
    public String jsonStr;

    public Integer preloadNum;   // 单个章节加载到本地缓存成功后预加载下一章的数量
    public List<String> cdns;   // cdn信息
    public ArrayList<ComicPayOrderChapterBeanInfo> chapterInfos;   // 章节信息
    public ComicOrderPageBean orderPage;   //  开关订阅提示页面
    public String payDexUrl;
    public String payDexTime;

    // 单一章节校验
    public boolean singleCheckIsSuccess() {
        // A status not yet filled by parseJSON reads as false; the same holds for every
        // status check below.
        return status != null && (status == 1 || status == 2 || status == 3);
    }

    public boolean singleCheckIsGoToOrder() {
        return status != null && (status == 4 || status == 5);
    }

    public boolean isBlackList() {
        return status != null && status == 6;
    }

    /**
     * 订阅状态是否满足加入书架要求
     */
    public boolean isAddBookShelf() {
        // Unlike the success checks, status 2 is left out here; only 1 and 3 count.
        return status != null && (status == 1 || status == 3);
    }

    /**
     * 批量已订阅，已购买，免费
     */
    public boolean lotIsNotNeedPay() {
        // Accepts the same statuses as singleCheckIsSuccess, 1 to 3.
        return status != null && (status == 1 || status == 2 || status == 3);
    }

    public boolean isPaySuccess() {
        return status != null && status == 1;
    }


    @Override
    public ComicPayOrderBeanInfo parseJSON(JSONObject rootJson) {
        super.parseJSON(rootJson);
        if (isSuccess()) {
            jsonStr = rootJson.toString();
        }
        // Without a "pri" object every field below keeps its prior value.
        JSONObject priJson = rootJson.optJSONObject("pri");
        if (priJson != null) {
            bookId = priJson.optString("book_id");
            status = priJson.optInt("status");
            // optInt yields 0 when the key is absent, so a missing preload count reads as zero.
            preloadNum = priJson.optInt("preload_num");
            message = priJson.optString("message");
            payDexUrl = priJson.optString("paydex_url");
            payDexTime = priJson.optString("paydex_time");
            JSONObject orderPageJson = priJson.optJSONObject("order_page");
            if (orderPageJson != null) {
                orderPage = new ComicOrderPageBean();
                orderPage.parseJSON(orderPageJson);
            }
            // cdn
            JSONArray cdnJsonArr = priJson.optJSONArray("cdns");
            // This must run before chapter_info is parsed. If the array is absent, cdns keeps its
            // prior value (null on a fresh bean) and the pictures get no URLs. Empty entries are
            // dropped, so ["", "a/"] yields just ["a/"], and "a/" becomes the primary prefix.
            if (cdnJsonArr != null) {
                cdns = new ArrayList<>();
                int len = cdnJsonArr.length();
                for (int ii = 0; ii < len; ++ii) {
                    String cdn = cdnJsonArr.optString(ii);
                    if (!TextUtils.isEmpty(cdn))
                        cdns.add(cdn);
                }
            }
            // chapter_info
            JSONArray chapterArr = priJson.optJSONArray("chapter_info");
            if (chapterArr != null) {
                chapterInfos = new ArrayList<>();
                int len = chapterArr.length();
                for (int index = 0; index < len; index++) {
                    JSONObject chapterJson = chapterArr.optJSONObject(index);
                    if (chapterJson != null) {
                        ComicPayOrderChapterBeanInfo bean = new ComicPayOrderChapterBeanInfo();
                        // Each chapter gets the shared cdns list so its pictures can prepend the
                        // prefixes.
                        chapterInfos.add(bean.parseJSON(chapterJson, cdns));
                    }
                }

            }


        }
        return this;
    }


    /**
     * Inner (non-static) class, so it is created through an instance of the outer bean, as
     * parseJSON does.
     */
    public class ComicOrderPageBean extends PublicResBean {

        public String chapterId;
        public String chapterName;
        public String bookName;
        public String action; // 1-直接充值
        public String actionTips; // 充值提示
        public String noticeInfo;

        public String price;
        public String unit;
        public String select_num;
        public String free_num;
        public String discount;
        public String vUnit;
        public String rUnit;

        public int remain;
        public int vouchers;

        /**
         * 直接充值
         */
        public boolean isDirectPay() {
            // TextUtils.equals tolerates null, so an action that was never parsed gives false
            // rather than throwing.
            return TextUtils.equals(action, "1");
        }

        /**
         * 按照话算钱
         */
        public boolean isSingleBook() {
            return TextUtils.equals(unit, "1");
        }

        @Override
        public ComicOrderPageBean parseJSON(JSONObject json) {
            if (json != null) {
                chapterId = json.optString("chapter_id");
                chapterName = json.optString("chapter_name");
                bookName = json.optString("book_name");
                action = json.optString("action");
                actionTips = json.optString("action_tips");
                noticeInfo = json.optString("notice_info");

                price = json.optString("price");
                unit = json.optString("unit");
                select_num = json.optString("select_num");
                free_num = json.optString("free_num");
                discount = json.optString("discount");
                vUnit = json.optString("v_unit");
                rUnit = json.optString("r_unit");
                // -1 marks an absent balance so it can be told apart from a real 0.
                remain = json.optInt("remain", -1);
                vouchers = json.optInt("vouchers", -1);

            }
            return this;
        }
    }

}
