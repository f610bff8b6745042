/*
 * Turns one JSON object into a shelf pendant record. parseJSON copies the flat fields, keeps the
 * whole object as text in json, and builds the nested hitVo from the "hitVo" child; absent keys
 * give an empty string or 0 through the org.json opt methods.
 */
package com.tormedex.bean.shelf;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

public class ShelfPendant extends PublicBean<ShelfPendant> {
    private static final long serialVersionUID = -2314937647344157992L;
    public String json;
    public String image;
    public String name;
    public String url;
    public int type;
    public int id;
    public int immersiveStatus;
    public HitVo hitVo;

    @Override
    public ShelfPendant parseJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            json = jsonObject.toString();
            image = jsonObject.optString("image");
            name = jsonObject.optString("name");
            url = jsonObject.optString("url");
            type = jsonObject.optInt("type");
            id = jsonObject.optInt("id");
            immersiveStatus = jsonObject.optInt("immersiveStatus");
            JSONObject jsonOb = jsonObject.optJSONObject("hitVo");
            this.hitVo = new HitVo().parseJSON(jsonOb);
            return this;
        } else {
            // A null input returns null instead of this, so callers must check the result.
            return null;
        }
    }
}
