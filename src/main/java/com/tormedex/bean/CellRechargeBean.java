/*
 * Holds a popup prompt filled by parse, which keeps the raw JSON text in json, copies the display
 * and action fields, and parses hitVo. For type 32, the url string is itself parsed as JSON to
 * read two time limits. The type helpers then classify the prompt: types 13 and 32 are recharge
 * types, and 32 alone is order retain.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * CellRechargeBean
 */
public class CellRechargeBean extends PublicBean<CellRechargeBean> {

    private static final long serialVersionUID = -1374213012930816606L;
    private String imgUrl;
    private String title;
    private String message;
    private String actionStr;
    private String url;
    /**
     * Both stay -1 unless the url of a type 32 prompt parses as JSON.
     */
    public int freeLimitTime = -1;
    public int readExpireDuration = -1;
    private String topicId;
    private String actionId;
    public String layerId;
    private int type;
    private int tag;//标记
    public int showTime;

    //活动样式
    public int bottomType;
    public HitVo hitVo;

    //精准弹窗数据
    public String json;

    public int immersiveStatus;

    /**
     * Not an override of parseJSON, so the base class parse does not run. Returns null for null
     * input and this otherwise; each call overwrites the fields it reads.
     */
    public CellRechargeBean parse(JSONObject jsonObj) {
        if (jsonObj != null) {
            json = jsonObj.toString();
            imgUrl = jsonObj.optString("img_url");
            title = jsonObj.optString("title");
            message = jsonObj.optString("message");
            actionStr = jsonObj.optString("action");
            url = jsonObj.optString("url");
            topicId = jsonObj.optString("topic_id");
            actionId = jsonObj.optString("action_id");
            layerId = jsonObj.optString("layerId");
            type = jsonObj.optInt("type");
            tag = jsonObj.optInt("tag");
            bottomType = jsonObj.optInt("bottomType");
            immersiveStatus = jsonObj.optInt("immersiveStatus");
            JSONObject hitVoJson = jsonObj.optJSONObject("hitVo");
            hitVo = new HitVo().parseJSON(hitVoJson);
            // For type 32, url holds JSON text: {"free_limit_time":30} gives freeLimitTime 30 and
            // readExpireDuration 0. If url is not valid JSON, the exception is printed and both
            // keep their previous values.
            if (type == 32) {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    freeLimitTime = jsonObject.optInt("free_limit_time");
                    readExpireDuration = jsonObject.optInt("read_expire_time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showTime = jsonObj.optInt("show_time");
            return this;
        }
        return null;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActionStr() {
        return actionStr;
    }

    public void setActionStr(String actionStr) {
        this.actionStr = actionStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type 32 satisfies both this check and isOrderRetain.
     */
    public boolean isRechargeType() {
        return type == 13 || type == 32;
    }

    public boolean isOrderRetain() {
        return type == 32;
    }

    public int getTag() {
        return tag;
    }
}
