package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Which experiment a shown item belongs to (layer, group, operation and scene), as the server
 * tags it, so its exposure and clicks are reported against it.
 */
public class HitVo implements Serializable {
    public String layerId;
    public String layerName;
    public String groupId;
    public String groupName;
    public String operateId;
    public String operateName;
    public String sceneTypeName;

    /**
     * A null object leaves every field null; a present object turns each missing key into an empty
     * string. Ids are kept as text, so numeric ids arrive in their string form.
     */
    public HitVo parseJSON(JSONObject json) {
        if (json != null) {
            layerId = json.optString("layerId");
            layerName = json.optString("layerName");
            groupId = json.optString("groupId");
            groupName = json.optString("groupName");
            operateId = json.optString("operateId");
            operateName = json.optString("operateName");
            sceneTypeName = json.optString("sceneTypeName");
        }
        return this;
    }
}
