/*
 * Holds one chapter of a comic order and turns its "imgs" array into picture beans. Each picture
 * is given the chapter's cid and the CDN prefix list that the order parser passed in.
 */
package com.torsario.netbean;

import com.torsario.bean.PublicResBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 漫画---章节
 */
public class ComicPayOrderChapterBeanInfo extends PublicResBean {

    public String cid;  // 章节id
    public Integer status;
    public Double cost;

    public List<ComicPayOrderChapterPicsBeanInfo> picsBeanInfos;

    /**
     * The single-argument form sets nothing and returns the bean as it was; chapter data is only
     * filled through the overload that takes the CDN list.
     */
    @Override
    @Deprecated
    public ComicPayOrderChapterBeanInfo parseJSON(JSONObject json) {
        return this;
    }

    public ComicPayOrderChapterBeanInfo parseJSON(JSONObject json, List<String> cdns) {
        if (json != null) {
            cid = json.optString("cid");
            status = json.optInt("status");
            // optDouble gives NaN when "cost" is absent, so a missing cost is not 0.
            cost = json.optDouble("cost");
            JSONArray imgsJsonArr = json.optJSONArray("imgs");
            if (imgsJsonArr != null) {
                picsBeanInfos = new ArrayList<>();
                int len = imgsJsonArr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject picJson = imgsJsonArr.optJSONObject(i);
                    if (picJson != null) {
                        ComicPayOrderChapterPicsBeanInfo info = new ComicPayOrderChapterPicsBeanInfo();
                        picsBeanInfos.add(info.parseJSON(picJson, cdns, cid));
                    }
                }
            }
        }
        return this;
    }


    @Override
    public String toString() {
        return "cid：" + cid + "，status：" + status + "，cost：" + cost;
    }


}
