/*
 * Parses an ad-loading config response. After the base parse, and only when isSuccess() holds, it
 * copies the read, common and splash strings from the "pri" object; absent keys become empty
 * strings.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 广告加载配置
 *
 */
public class AdConfigInfo extends PublicBean<AdConfigInfo> {

    public String read;
    public String common;
    public String splash;

    @Override
    public AdConfigInfo parseJSON(JSONObject object) {
        super.parseJSON(object);
        if (isSuccess()) {
            JSONObject jsonObject = object.optJSONObject("pri");
            if (jsonObject != null) {
                read = jsonObject.optString("read");
                common = jsonObject.optString("common");
                splash = jsonObject.optString("splash");
            }
        }
        return this;
    }
}
