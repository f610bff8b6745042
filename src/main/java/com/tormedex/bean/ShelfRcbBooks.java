/*
 * Maps one shelf recommendation entry, with id, title, subtitle, subtitle colour and image, from
 * JSON keys prefixed "rcb_"; it is Serializable and has no parent bean.
 */
package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 货架推荐书籍内容
 */
public class ShelfRcbBooks implements Serializable {

    public String rcbBookId;
    public String rcbBookTitle;
    public String rcbBookSub;
    public String rcbBookSubColor;
    public String rcbBookImg;

    public ShelfRcbBooks parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input returns null; each missing key becomes an empty string.
            return null;
        }

        rcbBookId = jsonObject.optString("rcb_id");
        rcbBookTitle = jsonObject.optString("rcb_title");
        rcbBookSub = jsonObject.optString("rcb_sub");
        rcbBookSubColor = jsonObject.optString("rcb_sub_color");
        rcbBookImg = jsonObject.optString("rcb_img");
        return this;
    }

}
