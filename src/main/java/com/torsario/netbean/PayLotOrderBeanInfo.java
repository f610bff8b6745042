/*
 * Parses a batch order reply. After the superclass reads the envelope, the raw JSON is kept when
 * pubStatus is "0". The "pri" object then supplies the book id, status, message and one
 * PayOrderChapterBeanInfo per chapter entry.
 */
package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayLotOrderBeanInfo extends PublicResBean {

    public Integer status;
    public String message;
    public String bookId;
    public ArrayList<PayOrderChapterBeanInfo> chapterInfos;

    /**
     * Starts as an empty string, so it is not null when pubStatus differs from "0".
     */
    public String jsonStr = "";

    public PayLotOrderBeanInfo() {
    }

    @Override
    public PayLotOrderBeanInfo parseJSON(JSONObject rootJson) {
        super.parseJSON(rootJson);
        if ("0".equals(pubStatus)) {
            jsonStr = rootJson.toString();
        }
        JSONObject priJson = rootJson.optJSONObject("pri");
        if (priJson != null) {
            bookId = priJson.optString("book_id");
            status = priJson.optInt("status");
            message = priJson.optString("message");
            JSONArray chapterArr = priJson.optJSONArray("chapter_info");
            if (chapterArr != null) {
                chapterInfos = new ArrayList<>();
                int len = chapterArr.length();
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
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


}
