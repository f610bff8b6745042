package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The notices that the shelf and the store show over their page: an activity, a recharge offer or
 * a book, each with its picture and the link it opens.
 */
public class ShelfNotificationBean implements Serializable {
    public List<ShelfNotification> shelfNotificationList;

    /**
     * A null array gives an empty list, never null; entries that are not objects are skipped.
     */
    public ShelfNotificationBean parseJSON(JSONArray array) {
        shelfNotificationList = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                shelfNotificationList.add(new ShelfNotification().parseJSON(item));
            }
        }
        return this;
    }

    public static class ShelfNotification implements Serializable {
        public String id;
        public String title;
        public String strId;
        public String strTitle;
        public String description;
        public String imageUrl;
        public String url;
        public String noticeType;
        public String isRecharge;
        public String p_type;
        /** The notice's text in the shelf's marquee, and its colour ("#rrggbb"). */
        public String noticeInfo;
        public String color;
        public int controlShow;
        public HitVo hitVo;
        public CellRechargeBean cellRechargeBean;

        /** An activity notice, as against a book or a recharge offer. */
        public boolean isNewActivity() {
            // Only the exact string "1"; a missing "noticeType" is empty and never matches.
            return "1".equals(noticeType);
        }

        /**
         * json must not be null.
         */
        public ShelfNotification parseJSON(JSONObject json) {
            id = json.optString("id");
            title = json.optString("title");
            strId = json.optString("strId");
            strTitle = json.optString("strTitle");
            description = json.optString("description");
            imageUrl = json.optString("imageUrl");
            url = json.optString("url");
            noticeType = json.optString("noticeType");
            isRecharge = json.optString("isRecharge");
            p_type = json.optString("p_type");
            noticeInfo = json.optString("noticeInfo");
            color = json.optString("color");
            // 0 when "controlShow" is missing or not a number.
            controlShow = json.optInt("controlShow");
            JSONObject hit = json.optJSONObject("hitVo");
            // hitVo and cellRechargeBean stay null when their blocks are missing, so check them
            // before use.
            if (hit != null) {
                hitVo = new HitVo().parseJSON(hit);
            }
            JSONObject cell = json.optJSONObject("cellRecharge");
            if (cell != null) {
                // The block is read under "cellRecharge" and through parse, not parseJSON.
                cellRechargeBean = new CellRechargeBean().parse(cell);
            }
            return this;
        }
    }
}
